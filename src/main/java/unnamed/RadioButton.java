/*
 * A radio button of the wizard. As in an AWT radio group, only the button that becomes selected
 * reports the change to its item listeners.
 */
package unnamed;

import java.awt.event.ItemEvent;
import javax.swing.JRadioButton;

public class RadioButton extends JRadioButton {
  public RadioButton(String label) {
    super(label);
  }

  protected void fireItemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED) {
      super.fireItemStateChanged(event);
    }
  }
}
