/*
 * The program's strings, from IAResourceBundle.properties.
 */
package com.zerog.util;

import java.util.ResourceBundle;

public class IAResourceBundle {
  public static String getValue(String key) {
    // The bundle is looked up on each call, and a missing key throws MissingResourceException.
    return ResourceBundle.getBundle("IAResourceBundle").getString(key);
  }
}
