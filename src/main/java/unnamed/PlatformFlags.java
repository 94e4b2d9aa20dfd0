/*
 * How the installer runs, set from the command line's "-i" mode.
 */
package unnamed;

public class PlatformFlags {
  public static boolean silentMode = false;

  public static boolean consoleMode = false;

  /**
   * False with "-i awt", where plain AWT dialogs stand in for Swing ones.
   */
  public static boolean swingEnabled = true;
}
