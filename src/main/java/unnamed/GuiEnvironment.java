/*
 * Which toolkit the wizard's dialogs use.
 */
package unnamed;

public class GuiEnvironment {
  /**
   * 2 for Swing, 1 for plain AWT.
   */
  public static int getToolkitType() {
    return PlatformFlags.swingEnabled ? 2 : 1;
  }
}
