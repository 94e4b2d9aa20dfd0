/*
 * Base of the wizard's install panels: keeps the panel's action and the content panel that the
 * subclass fills in setupPanel.
 */
package com.zerog.ia.api.priv;

import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public abstract class ZGInstallPanelProxy {
  protected InstallPanelAction panelAction;

  protected boolean panelBuilt = false;

  /**
   * Public so that the wizard frame can show it.
   */
  public final ContentPanel contentPanel = new ContentPanel();

  public ZGInstallPanelProxy(InstallPanelAction action) {
    this.panelAction = action;
  }

  public abstract void setupPanel();

  public void initPanel() {
    this.setupPanel();
  }

  public static class ContentPanel extends JPanel {
    ContentPanel() {
      super(new GridBagLayout());
    }

    public void addConstrained(Component component, int x, int y, int width, int height, int fill,
        Insets insets, int anchor, double weightx, double weighty) {
      this.add(component, new GridBagConstraints(x, y, width, height, weightx, weighty, anchor,
          fill, insets, 0, 0));
    }
  }
}
