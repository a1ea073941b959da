/*
 * A shared callback whose get returns the value of the EnabledFlag from EnabledFlagHolder's
 * supplier.
 */
package unnamed;

public final class EnabledCallback implements CancelCallback {
  public static final EnabledCallback INSTANCE = new EnabledCallback();

  @Override
  public final Object get() {
    return ((EnabledFlag) EnabledFlagHolder.INSTANCE.supplier.get()).value();
  }
}
