/*
 * The panel's header text, wrapped at word ends to the panel's width.
 */
package unnamed;

import java.awt.ComponentOrientation;
import java.awt.Label;
import javax.swing.JTextArea;

public class HeaderTextPanel extends JTextArea {
  /**
   * The alignment is Label.LEFT or Label.RIGHT.
   */
  public HeaderTextPanel(String text, int alignment) {
    super(text);
    this.setLineWrap(true);
    this.setWrapStyleWord(true);
    this.setEditable(false);
    this.setFocusable(false);
    this.setOpaque(false);
    this.setComponentOrientation(alignment == Label.RIGHT
        ? ComponentOrientation.RIGHT_TO_LEFT : ComponentOrientation.LEFT_TO_RIGHT);
  }

  public void setHeaderText(String text) {
    this.setText(text);
  }
}
