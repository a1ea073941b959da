package unnamed;

/**
 * A shared sentinel object and an always-throwing marker.
 */
public final class Sentinel {
  /**
   * One shared object for all callers; getLock always returns this same instance.
   */
  public static final Object lock = new Object();

  public static final Object getLock() {
    return lock;
  }

  /**
   * Always throws {@link UnsupportedOperationException}.
   */
  public static final Void unsupported() {
    throw new UnsupportedOperationException();
  }
}
