/*
 * Zero-argument producer that reads the observable's current value on each invoke and returns a
 * new PackedOffset holding the same packed long.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class SizeCalculator extends Lambda implements Producer {
   public final ObservableValue<PackedOffset> valueHolder;

   public SizeCalculator(ObservableValue<PackedOffset> observableValue) {
      super(0);
      this.valueHolder = observableValue;
   }

   @Override
   public final Object invoke() {
      long packedValue = this.valueHolder.getValue().packedValue;
      return new PackedOffset(packedValue);
   }
}
