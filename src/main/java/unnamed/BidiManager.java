/*
 * Hands out the program's text direction support.
 */
package unnamed;

import com.zerog.ia.installer.util.BidiUtil;

public class BidiManager {
  private static final BidiUtil BIDI_UTIL = new BidiUtil();

  public static BidiUtil getBidiUtil() {
    return BIDI_UTIL;
  }
}
