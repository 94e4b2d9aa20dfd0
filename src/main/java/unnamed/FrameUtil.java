/*
 * Finds the frame that holds a component.
 */
package unnamed;

import java.awt.Component;
import java.awt.Frame;
import javax.swing.SwingUtilities;

public class FrameUtil {
  /**
   * The Frame that holds the component, or null.
   */
  public static Frame getParentFrame(Component component) {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, component);
  }
}
