/*
 * ValueProvider that returns the same value, fixed at construction and possibly null, from every
 * get call.
 */
package unnamed;

public final class ConstantSupplier<T> implements ValueProvider<T> {
  public final T value;

  public ConstantSupplier(T value) {
    super();
    this.value = value;
  }

  @Override
  public final T get() {
    return value;
  }
}
