/*
 * A line of text in the wizard.
 */
package unnamed;

import java.awt.Component;
import javax.swing.JLabel;

public class TextLabel extends JLabel {
  public TextLabel(String text) {
    super(text);
  }

  /**
   * Makes this label the description of the component.
   */
  public void attachTo(Component component) {
    this.setLabelFor(component);
  }
}
