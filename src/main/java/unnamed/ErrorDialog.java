/*
 * A modal error message with a label, a narrative and an OK button.
 */
package unnamed;

import java.awt.Frame;
import javax.swing.JOptionPane;

public class ErrorDialog extends AlertDialog {
  public ErrorDialog(Frame owner, String title, String label, String narrative) {
    super(owner, title, label, narrative, JOptionPane.ERROR_MESSAGE);
  }
}
