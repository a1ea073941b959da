/*
 * Holds a lazily created value whose producer always returns false, so the delegate yields Boolean
 * false when it is first read.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class FalseHolder {
    public static final Lazy upToDateMap$delegate = LazyKt.lazy(AlwaysFalseSupplier.INSTANCE);

    public static final class AlwaysFalseSupplier extends Lambda implements Producer {
        /**
         * One shared instance serves as the producer, and super(0) gives it an arity of zero
         * arguments.
         */
        public static final AlwaysFalseSupplier INSTANCE = new AlwaysFalseSupplier();

        public AlwaysFalseSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return false;
        }
    }
}
