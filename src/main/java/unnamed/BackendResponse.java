/*
 * Immutable value pairing a response status with a wait in milliseconds before the next request.
 * Equality accepts any BackendResponseBase and compares through its getters.
 */
package unnamed;

public final class BackendResponse extends BackendResponseBase {

  public final BackendResponseBase.ResponseStatus status;
  public final long nextRequestWaitMillis;

  public BackendResponse(BackendResponseBase.ResponseStatus status, long nextRequestWaitMillis) {
    // The status must be non-null, because equals, hashCode and toString call methods on it
    // without checking.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public BackendResponseBase.ResponseStatus getStatus() {
    return status;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackendResponseBase) {
      BackendResponseBase that = (BackendResponseBase) o;
      return (this.status.equals(that.getStatus()))
           && (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= status.hashCode();
    h *= 1000003;
    // Folds the high 32 bits into the low ones before the implicit int cast, so both halves count;
    // a wait of 1L << 32 contributes 1 rather than 0.
    h ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
    return h;
  }

  @Override
  public String toString() {
    return "BackendResponse{"
         + "status=" + status + ", "
         + "nextRequestWaitMillis=" + nextRequestWaitMillis
         + "}";
  }

}
