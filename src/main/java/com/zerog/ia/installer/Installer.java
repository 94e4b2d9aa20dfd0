/*
 * Holds the installer's state, here the Java VM the user chose, and starts the wizard on the
 * Choose Java VM panel.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.ChooseJavaVMAction;
import com.zerog.ia.installer.installpanels.ChooseJavaVMActionPanel;

import java.awt.BorderLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import unnamed.InstallLog;
import unnamed.PlatformFlags;

public class Installer {
  /**
   * Stays null until something sets it; the Next handler logs a null value as "No Java VM chosen".
   */
  private String vmSelectedByUser;

  public void setVMSelectedByUser(String vmPath) {
    this.vmSelectedByUser = vmPath;
  }

  public String getVMSelectedByInstallerOrUser() {
    return this.vmSelectedByUser;
  }

  /**
   * Usage: [settings-file] [-i swing|awt|console|silent].
   */
  public static void main(String[] args) throws IOException {
    start(args);
  }

  /**
   * Returns the panel shown, or null when the mode skips it.
   */
  public static ChooseJavaVMActionPanel start(String[] args) throws IOException {
    Properties settings = new Properties();
    // The bundled defaults load first, and each settings file named on the command line loads over
    // them, so its keys replace the defaults and a later file wins over an earlier one.
    try (InputStream in = Installer.class.getResourceAsStream("/ChooseJavaVMAction.properties")) {
      settings.load(in);
    }
    for (int index = 0; index < args.length; index++) {
      // "-i" takes the next argument as the mode, and every other argument is read as a settings
      // file; for "a.properties -i awt", a.properties loads, silent and console stay false and
      // Swing is turned off.
      if (args[index].equals("-i") && (index + 1 < args.length)) {
        String mode = args[++index];
        PlatformFlags.silentMode = mode.equals("silent");
        PlatformFlags.consoleMode = mode.equals("console");
        PlatformFlags.swingEnabled = !mode.equals("awt");
      } else {
        try (InputStream in = new FileInputStream(args[index])) {
          settings.load(in);
        }
      }
    }
    final Installer installer = new Installer();
    final ChooseJavaVMActionPanel panel = new ChooseJavaVMActionPanel(
        new ChooseJavaVMAction(installer, settings));
    // No proxy is passed. When commitPanel returns false the method ends before any frame exists,
    // so AAMgr never makes one and no window opens.
    if (!panel.commitPanel(null)) {
      InstallLog.log("Silent or console mode: the Choose Java VM panel was skipped");
      return null;
    }
    final AAFrame frame = AAMgr.getInstance().getAAFrame();
    // The listener is added before the frame shows. When applySelectedVM returns false the frame
    // stays open, so the user can change the choice and press Next again.
    frame.getNavigationBar().getNextButton().addActionListener(event -> {
      if (panel.applySelectedVM()) {
        String vmPath = installer.getVMSelectedByInstallerOrUser();
        InstallLog.log(vmPath != null ? "Java VM chosen: " + vmPath
            : "No Java VM chosen: one will be installed for the application");
        frame.dispose();
      }
    });
    // CENTER, because the frame's constructor already put the navigation bar in SOUTH.
    frame.getContentPane().add(panel.contentPanel, BorderLayout.CENTER);
    frame.setTitle(panel.getTitleProxy());
    frame.setVisible(true);
    // Runs only after setVisible, with the frame already on screen.
    panel.onPanelShown();
    return panel;
  }
}
