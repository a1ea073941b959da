/*
 * Merge function for the test-tag key: it unboxes parent, which throws if parent is null, and
 * always returns child unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TestTagsMergePolicy extends Lambda implements Function2 {

    public static final TestTagsMergePolicy INSTANCE = new TestTagsMergePolicy();

    public TestTagsMergePolicy() {
        super(2);
    }

    @Override
    public final Object invoke(Object child, Object parent) {
        Boolean c = (Boolean) child;
        ((Boolean) parent).booleanValue();
        return c;
    }
}
