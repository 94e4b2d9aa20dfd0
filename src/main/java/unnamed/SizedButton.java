/*
 * A button sized to the widest of a set of labels.
 */
package unnamed;

import java.awt.Dimension;
import javax.swing.JButton;

public class SizedButton extends JButton {
  public SizedButton(String label, String[] labels) {
    Dimension widest = new Dimension();
    for (String each : labels) {
      this.setText(each);
      Dimension size = this.getPreferredSize();
      widest.setSize(Math.max(widest.width, size.width), Math.max(widest.height, size.height));
    }
    this.setText(label);
    this.setPreferredSize(widest);
  }
}
