/*
 * The home folder of the running Java VM.
 */
package com.zerog.ia.installer.util.magicfolders;

public class JavaHomeMF extends MagicFolder {
  public String getPath() {
    return System.getProperty("java.home");
  }
}
