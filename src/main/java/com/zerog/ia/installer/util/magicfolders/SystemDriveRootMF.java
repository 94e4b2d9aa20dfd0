/*
 * The root of the system drive: the SystemDrive's root on Windows, "/" elsewhere.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.io.File;

public class SystemDriveRootMF extends MagicFolder {
  public String getPath() {
    String drive = System.getenv("SystemDrive");
    return drive == null ? File.separator : drive + File.separator;
  }
}
