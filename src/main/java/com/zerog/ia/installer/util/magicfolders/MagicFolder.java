/*
 * Special folders of the system, looked up by id.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.util.Map;

public abstract class MagicFolder {
  private static final Map<Integer, MagicFolder> FOLDERS = Map.of(
      996, new JavaHomeMF(),
      157, new SystemDriveRootMF());

  public static MagicFolder get(int id) {
    return FOLDERS.get(id);
  }

  public abstract String getPath();
}
