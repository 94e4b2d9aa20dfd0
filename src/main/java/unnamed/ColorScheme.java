/*
 * The wizard's colours, from the look and feel's.
 */
package unnamed;

import java.awt.Color;
import javax.swing.UIManager;

public class ColorScheme {
  /**
   * These read the current look and feel, so the colours follow it when it changes.
   */
  public static Color getListBackground() {
    return UIManager.getColor("List.background");
  }

  public static Color getListForeground() {
    return UIManager.getColor("List.foreground");
  }

  public static Color getDisabledBackground() {
    // A disabled list takes the panel's colour, so it blends with the panel.
    return UIManager.getColor("Panel.background");
  }
}
