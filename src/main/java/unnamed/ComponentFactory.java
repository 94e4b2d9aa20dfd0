/*
 * Makes the wizard's widgets.
 */
package unnamed;

public class ComponentFactory {
  public static RadioGroup createButtonGroup() {
    return new RadioGroup();
  }

  public static RadioButton createRadioButton(String label) {
    return new RadioButton(label);
  }

  public static ItemList createList() {
    return new ItemList();
  }

  /**
   * A button as wide as the widest of the labels, so that swapping among them keeps its size.
   */
  public static SizedButton createButton(String label, String[] labels) {
    return new SizedButton(label, labels);
  }

  public static TextLabel createLabel(String text) {
    return new TextLabel(text);
  }
}
