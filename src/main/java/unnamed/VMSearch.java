/*
 * Searches a folder tree for Java VM executables, one search at a time, on the caller's thread.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VMSearch {
  private static final VMSearch INSTANCE = new VMSearch();

  private static volatile boolean searching = false;

  private static volatile boolean stopRequested = false;

  private final List<VMSearchListener> listeners = new CopyOnWriteArrayList<VMSearchListener>();

  private volatile String currentLocation;

  public static VMSearch getInstance() {
    return INSTANCE;
  }

  public void addSearchListener(VMSearchListener listener) {
    this.listeners.add(listener);
  }

  public void removeSearchListener(VMSearchListener listener) {
    this.listeners.remove(listener);
  }

  public String getCurrentLocation() {
    return this.currentLocation;
  }

  public static boolean isSearching() {
    return searching;
  }

  /**
   * Ends the running search at its next folder; does nothing when no search runs.
   */
  public static void stopSearch() {
    stopRequested = searching;
  }

  /**
   * True for an existing file in a bin folder named as one of the criteria's comma-separated
   * executable names.
   */
  public static boolean isVMPath(String path, String criteria) {
    File file = new File(path);
    return file.isFile() && (file.getParentFile() != null)
        && file.getParentFile().getName().equals("bin")
        && Arrays.asList(criteria.split("\\s*,\\s*")).contains(file.getName());
  }

  /**
   * Reports each folder entered and each VM found to the listeners. Waits for a running search to
   * end first.
   */
  public synchronized void search(String folder, String criteria) {
    searching = true;
    stopRequested = false;
    try {
      this.searchFolder(new File(folder), criteria);
    } finally {
      searching = false;
      stopRequested = false;
    }
  }

  /**
   * Unreadable folders are skipped, and symbolic links to folders are not followed.
   */
  private void searchFolder(File folder, String criteria) {
    if (stopRequested) {
      return;
    }
    this.currentLocation = folder.getPath();
    for (VMSearchListener listener : this.listeners) {
      listener.searchingLocation(this.currentLocation);
    }
    File[] children = folder.listFiles();
    if (children == null) {
      return;
    }
    Arrays.sort(children);
    for (File child : children) {
      if (child.isDirectory()) {
        if (!Files.isSymbolicLink(child.toPath())) {
          this.searchFolder(child, criteria);
        }
      } else if (isVMPath(child.getPath(), criteria)) {
        for (VMSearchListener listener : this.listeners) {
          listener.vmFound(child.getPath());
        }
      }
    }
  }
}
