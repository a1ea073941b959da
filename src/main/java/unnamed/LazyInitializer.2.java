package unnamed;

/**
 * Supplier with no arguments whose invoke always returns null.
 */
public final class LazyInitializer extends jz2 implements gb2 {
  public static final LazyInitializer instance = new LazyInitializer();

  public LazyInitializer() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return null;
  }
}
