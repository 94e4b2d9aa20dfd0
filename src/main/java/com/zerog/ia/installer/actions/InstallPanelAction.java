/*
 * An install action that shows a wizard panel.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Installer;

public class InstallPanelAction {
  private final Installer installer;

  public InstallPanelAction(Installer installer) {
    this.installer = installer;
  }

  public Installer getInstaller() {
    return this.installer;
  }
}
