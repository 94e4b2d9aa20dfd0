/*
 * The AWT file dialog, used when Swing is off.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.Frame;

public class FileOpenDialog extends FileDialog {
  public FileOpenDialog(Frame owner, String title, int mode) {
    super(owner, title, mode);
  }
}
