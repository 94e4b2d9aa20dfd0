/*
 * A modal message with a label, a narrative and an OK button.
 */
package unnamed;

import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class AlertDialog extends JDialog {
  protected AlertDialog(Frame owner, String title, String label, String narrative,
      int messageType) {
    // The dialog is modal, so the call that shows it blocks until the dialog is closed.
    super(owner, title, true);
    // The two-element message shows the label and the narrative one above the other.
    JOptionPane pane = new JOptionPane(new Object[] {label, narrative}, messageType);
    // The pane is used directly as the content pane, so nothing else closes the dialog; setting
    // the value, as pressing OK does, disposes it.
    pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, event -> this.dispose());
    this.setContentPane(pane);
    this.pack();
    this.setLocationRelativeTo(owner);
  }

  public static AlertDialog create(Frame owner, String title, String label, String narrative) {
    // Warning type; ErrorDialog passes the error type instead.
    return new AlertDialog(owner, title, label, narrative, JOptionPane.WARNING_MESSAGE);
  }
}
