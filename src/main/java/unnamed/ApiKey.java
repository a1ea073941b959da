/*
 * Identifies an API client configuration by its API, options and attribution tag. Two keys built
 * from equal values compare equal and share one hash.
 */
package unnamed;

import java.util.Arrays;

/** A key for an {@link ClientApi}. */
public final class ApiKey<O extends ClientApi.ApiOptions> {
  public final ClientApi<O> api;
  public final O options;
  public final String tag;
  public final int hash;

  public ApiKey(ClientApi<O> api, O options, String attributionTag) {
    this.api = api;
    this.options = options;
    this.tag = attributionTag;
    // The hash is computed once, from the same three values that equals compares. All three fields
    // are final, so it cannot go out of date.
    this.hash = Arrays.hashCode(new Object[] {api, options, attributionTag});
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof ApiKey)) {
      return false;
    }
    if (o == this) {
      return true;
    }
    ApiKey<?> apiKey = (ApiKey<?>) o;
    return ObjectUtils.equal(api, apiKey.api)
        && ObjectUtils.equal(options, apiKey.options)
        && ObjectUtils.equal(tag, apiKey.tag);
  }

  @Override
  public int hashCode() {
    return hash;
  }
}
