package unnamed;

import java.util.List;

public final class ValueSupplier2 implements DataProvider {
  public static final ValueSupplier2 INSTANCE = new ValueSupplier2();

  private ValueSupplier2() {
  }

  @Override
  public final Object getValue() {
    // Touching the registry makes sure it is initialized before the value is read.
    List entries = ValueRegistry.entries;
    return (int) ValueSource.current();
  }
}
