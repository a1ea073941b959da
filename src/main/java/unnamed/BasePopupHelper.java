/*
 * Tracks placement state for a chained element: the latest coordinates arrive through onEvent, and
 * a parent host is read from the locals scope in onLocalsUpdated. A default parent is fixed at
 * construction. Readers should use getValidCoordinates, which hides coordinates that are no longer
 * attached. Chaining and predicate checks are delegated to ElementChains and ElementChecks, while
 * fold applies its operation to this element alone.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePopupHelper implements LocalValueConsumer, Listener {

    /**
     * This is checked non-null in the constructor and never reassigned, unlike localsProvider.
     */
    public final BringIntoViewHost defaultParent;

    public AttachableCoordinates coordinates;

    /**
     * Stays null until the first onLocalsUpdated call and is replaced on every later call.
     */
    public BringIntoViewHost localsProvider;

    public BasePopupHelper(ViewBringIntoViewHost defaultParent) {
        Intrinsics.checkNotNullParameter(defaultParent, "defaultParent");
        this.defaultParent = defaultParent;
    }

    @Override
    public final void onLocalsUpdated(Transformer scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        // The cast throws ClassCastException if the scope maps PARENT to something other than a
        // BringIntoViewHost.
        this.localsProvider = (BringIntoViewHost)scope.transform(BringIntoViewLocals.PARENT);
    }

    @Override
    public final ChainElement then(ChainElement other) {
        return ElementChains.then(this, other);
    }

    @Override
    public final boolean allMatch(Function1 predicate) {
        return ElementChecks.all(this, predicate);
    }

    /** Returns the coordinates only while they are attached. */
    public final AttachableCoordinates getValidCoordinates() {
        AttachableCoordinates current = this.coordinates;
        if(current != null && current.isAttached()) {
            return current;
        }
        return null;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // Only this single element is folded, so fold(x, op) returns op(x, this) after one
        // invocation.
        return operation.invoke(initial, this);
    }

    @Override
    public final void onEvent(PlacedCoordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        // The stored value is overwritten on every event and never cleared; a detached value stays
        // here but getValidCoordinates returns null for it.
        this.coordinates = coordinates;
    }
}
