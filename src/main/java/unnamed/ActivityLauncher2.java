/*
 * Launches an activity-result request for one registered key and contract through an
 * ActivityResultRegistry. launch2 looks up the key's Integer request code in registry.c, marks the
 * key in registry.e and hands the code, contract and input to registry.b. unregister passes the
 * key to registry.f, and getContract returns the contract given at construction.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

import java.util.HashMap;

public final class ActivityLauncher2 extends ActivityLauncherBase<Object> {
  public final String key;
  public final ActivityResultContract contract;
  public final ActivityResultRegistry registry;

  public ActivityLauncher2(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
    this.registry = registry;
    this.key = key;
    this.contract = contract;
  }

  @Override
  public final void launch2(Object input) {
    ActivityResultRegistry registry = this.registry;
    HashMap keyToRequestCode = registry.c;
    String key = this.key;
    Integer requestCode = (Integer) keyToRequestCode.get(key);
    ActivityResultContract contract = this.contract;
    // A key with no request code in registry.c has not been registered, so the launch stops here
    // with an error naming the contract and input.
    if (requestCode == null) {
      throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
          + contract + " and input " + input
          + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
    }
    // The key is added to registry.e before registry.b runs and removed again if b throws, so a
    // failed launch leaves e as it was.
    registry.e.add(key);
    try {
      registry.b(requestCode, contract, input);
      return;
    } catch (Exception e) {
      registry.e.remove(key);
      throw e;
    }
  }

  @Override
  public final void unregister() {
    this.registry.f(this.key);
  }

  @Override
  public final ActivityResultContract<Object, ?> getContract() {
    return this.contract;
  }
}
