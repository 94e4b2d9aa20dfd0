/*
 * Asks for the folder to search for Java VMs.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.Frame;
import javax.swing.JOptionPane;

public class SearchLocationDialog {
  private final Frame owner;

  public SearchLocationDialog(Frame owner) {
    this.owner = owner;
  }

  /**
   * The text typed, or null when cancelled.
   */
  public String showAndGetPath() {
    return JOptionPane.showInputDialog(this.owner,
        IAResourceBundle.getValue("SearchLocationDialog.prompt"),
        IAResourceBundle.getValue("SearchLocationDialog.title"), JOptionPane.QUESTION_MESSAGE);
  }
}
