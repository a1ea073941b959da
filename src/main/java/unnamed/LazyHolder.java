package unnamed;

public final class LazyHolder {
  /**
   * The value is built on first access by NullInitializer.instance, which always yields null.
   */
  public static final c94<dq3> lazyInstance =
      qf4.Y(NullInitializer.instance);
}
