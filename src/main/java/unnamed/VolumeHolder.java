/*
 * Abstract type with a nested listener whose onVolumeChanged receives a VolumeHolder.
 */
package unnamed;

public abstract class VolumeHolder {
   public abstract static class VolumeListener {
      public abstract void onVolumeChanged(VolumeHolder candidate);
   }
}
