package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Holds a provider together with a cache map. */
public final class ProviderRegistry {
  public final ServiceProvider<ProvidedService> provider;
  public final HashMap cache = new HashMap<>();

  /**
   * The context is taken but not kept; the cache starts out empty.
   */
  public ProviderRegistry(Context context, ServiceProvider<ProvidedService> provider) {
    this.provider = provider;
  }

}
