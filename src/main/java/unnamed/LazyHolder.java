package unnamed;

public final class LazyHolder {
  /**
   * The value is built on first access by LazyInitializer.instance, which always yields null.
   */
  public static final c94<dq3> lazyInstance =
      qf4.Y(LazyInitializer.instance);
}
