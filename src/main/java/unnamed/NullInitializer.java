package unnamed;

/**
 * Supplier with no arguments whose invoke always returns null.
 */
public final class NullInitializer extends jz2 implements gb2 {
  public static final NullInitializer instance = new NullInitializer();

  public NullInitializer() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return null;
  }
}
