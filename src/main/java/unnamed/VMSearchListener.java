/*
 * Told of each folder a VM search enters and each VM it finds.
 */
package unnamed;

public interface VMSearchListener {
  void searchingLocation(String location);

  void vmFound(String vmPath);
}
