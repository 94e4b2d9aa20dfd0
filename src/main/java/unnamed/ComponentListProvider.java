/*
 * A panel that hands the wizard its own controls.
 */
package unnamed;

import java.util.List;

public interface ComponentListProvider {
  void collectComponents(List components);
}
