/*
 * Abstract base that holds a function combining two Integers into one; its no-argument constructor
 * always throws.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class OperationHolder {
    public final Function2<Integer, Integer, Integer> combiner;

    public OperationHolder(Function2 function2) {
        this.combiner = function2;
    }

    public OperationHolder() {
        throw null;
    }
}
