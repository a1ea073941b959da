/*
 * A singleton two-argument lambda that casts both arguments to PackedSize and returns a spec built
 * from fixed values.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValueComparator extends Lambda implements Function2 {
    public static final ValueComparator INSTANCE = new ValueComparator();

    public ValueComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Either argument that is not a PackedSize makes the cast throw ClassCastException.
        long currentSize = ((PackedSize) object).packed;
        long previousSize = ((PackedSize) object2).packed;
        Map map = SharedMaps.DEFAULT;
        long mask = PackedIntPair.pack(1, 1);
        // The result is always SpecFactory.create with 0.0f, a PackedSize holding pack(1, 1), and
        // 3.
        return SpecFactory.create(0.0f, new PackedSize(mask), 3);
    }
}
