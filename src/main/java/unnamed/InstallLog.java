/*
 * The install log, written to standard output.
 */
package unnamed;

public class InstallLog {
  public static void log(String line) {
    System.out.println(line);
  }
}
