/*
 * The wizard frame: the current panel above the navigation bar.
 */
package com.zerog.ia.installer;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The frame has no Previous or Next handler of its own; Installer.start adds the panel and the
 * Next listener after getting the frame from AAMgr.
 */
public class AAFrame extends JFrame {
  private final NavigationBar navigationBar = new NavigationBar();

  AAFrame() {
    ((JPanel) this.getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    this.getContentPane().add(this.navigationBar, BorderLayout.SOUTH);
    this.setSize(600, 450);
    this.setLocationRelativeTo(null);
    // Closing the window ends the whole Java VM, not just the wizard.
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  public NavigationBar getNavigationBar() {
    return this.navigationBar;
  }
}
