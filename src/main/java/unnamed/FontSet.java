/*
 * The wizard's fonts.
 */
package unnamed;

import java.awt.Font;

public class FontSet {
  /**
   * The fields are public and not final, so any code can replace a font.
   */
  public static Font controlFont = new Font(Font.DIALOG, Font.PLAIN, 12);

  public static Font headerFont = new Font(Font.DIALOG, Font.BOLD, 13);

  public static Font smallFont = new Font(Font.DIALOG, Font.PLAIN, 10);
}
