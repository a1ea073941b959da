/*
 * Lets callers register and remove consumers that receive an OrientationState when multi-window
 * mode changes.
 */
package unnamed;

public interface MultiWindowHost {
  void addOnMultiWindowModeChangedListener(Consumer<OrientationState> consumer);
  
  void removeOnMultiWindowModeChangedListener(Consumer<OrientationState> consumer);
}
