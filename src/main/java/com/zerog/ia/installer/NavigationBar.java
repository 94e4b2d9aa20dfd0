/*
 * The wizard's Previous and Next buttons.
 */
package com.zerog.ia.installer;

import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class NavigationBar extends JPanel {
  private final JButton previousButton = new JButton("< Previous");

  private final JButton nextButton = new JButton("Next >");

  NavigationBar() {
    super(new FlowLayout(FlowLayout.TRAILING));
    // The wizard starts on its first panel, which has nothing before it.
    this.previousButton.setEnabled(false);
    this.add(this.previousButton);
    this.add(this.nextButton);
  }

  public JButton getPreviousButton() {
    return this.previousButton;
  }

  public JButton getNextButton() {
    return this.nextButton;
  }
}
