/*
 * Radio buttons of which one at a time is selected.
 */
package unnamed;

import javax.swing.ButtonGroup;

public class RadioGroup extends ButtonGroup {
  public void addRadioButton(RadioButton button) {
    this.add(button);
  }
}
