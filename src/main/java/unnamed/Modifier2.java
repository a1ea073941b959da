/*
 * Chainable modifier contract: then combines two modifiers, fold walks the Elements with an
 * accumulator, and any tests whether some Element matches a predicate. EmptyModifier is the
 * identity of that chain. Node is a tree node with parent and child links and attach state, whose
 * detach hook runs only while the node is attached.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Modifier2 {
    /**
     * INITIAL is 0, taken from initialValue when the interface is initialized.
     */
    int INITIAL = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * Holds no elements, so any is false and fold returns its starting value untouched. then
     * returns the other modifier, so EmptyModifier.INSTANCE.then(m) is m itself.
     */
    public static final class EmptyModifier implements Modifier2 {
        public static final EmptyModifier INSTANCE = new EmptyModifier();

        @Override
        public final boolean any(Function1<? super Element, Boolean> predicate) {
            Intrinsics.checkNotNullParameter(predicate, "predicate");
            return false;
        }

        @Override
        public final <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            return r;
        }

        @Override
        public final Modifier2 then(Modifier2 other) {
            Intrinsics.checkNotNullParameter(other, "other");
            return other;
        }

        @Override
        public final String toString() {
            return "Modifier";
        }
    }

    public interface Element extends Modifier2 {
    }

    public static abstract class Node implements NodeHolder {
        public boolean isAttached;
        public Node child;
        public Node parent;
        public LayoutTreeNode layoutNode;
        public Coordinator coordinator;
        public boolean isInserted;
        public boolean isStale;
        public int kindSet;
        public int aggregateChildKindSet;

        /**
         * self is set to this, so getNode returns the node itself.
         */
        public final Node self = this;

        @Override
        public final Node getNode() {
            return this.self;
        }

        /**
         * Requires the node to be attached and to have a coordinator, and throws
         * IllegalStateException otherwise. onDetach runs while isAttached is still true, and the
         * flag is cleared only afterwards.
         */
        public final void detach() {
            if (!this.isAttached) {
                throw new IllegalStateException("Check failed.".toString());
            }
            if (!(this.coordinator != null)) {
                throw new IllegalStateException("Check failed.".toString());
            }
            onDetach();
            this.isAttached = false;
        }

        public void onAttach() {
        }

        public void onDetach() {
        }

        public void onReset() {
        }
    }

    boolean any(Function1<? super Element, Boolean> predicate);

    <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> operation);

    Modifier2 then(Modifier2 other);
}
