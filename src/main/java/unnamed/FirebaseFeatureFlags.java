package unnamed;

import android.net.Uri;

/**
 * {@link FeatureFlags} implementation backed by the measurement client's Firebase feature rollout flag.
 */
public final class FirebaseFeatureFlags implements FeatureFlags {
  /**
   * Read once in static init from the flag URI; the boolean flag defaults to true when no value is
   * stored.
   */
  public static final FeatureFlag FEATURE_ROLLOUT_FLAG;

  static {
    Uri uri = FlagUris.getUri();
    FEATURE_ROLLOUT_FLAG = new FlagBuilder(uri,
      false, true).booleanFlag("measurement.client.firebase_feature_rollout.v1.enable",
      true);
  }

  @Override
  public final void initialize() {

  }

  /**
   * @return {@code true} if the flag is enabled or {@code false} otherwise.
   */
  @Override
  public final boolean isEnabled() {
    // The flag value is unboxed here, so a null value would throw.
    return (Boolean) FEATURE_ROLLOUT_FLAG.get();
  }

}
