/*
 * A layout modifier element that passes placed layout coordinates to a stored callback: apply
 * hands each PlacedCoordinates straight to it. Two instances are equal, and hash alike, exactly
 * when their callbacks are equal, so rebuilding it with the same function object compares equal.
 * fold treats this as a single element, and then and any delegate to shared helpers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class CallbackModifier extends InfoConsumer implements ModifierElement
{
    public final Function1<LayoutCoordinates, Unit> callback;

    public CallbackModifier(Function1 function1)
    {
        // The base receives the shared no-inspector info constant, so nothing extra is recorded
        // for inspection.
        super(InspectorDefaults.INSPECTOR_INFO);
        Intrinsics.checkNotNullParameter(function1, "callback");
        InspectorDefaults.NoInspectorInfo inspectorInfo = InspectorDefaults.INSPECTOR_INFO;
        Intrinsics.checkNotNullParameter(inspectorInfo, "inspectorInfo");
        this.callback = function1;
    }

    @Override
    public final Modifier2 then(Modifier2 modifier2) {
        return ModifierDefaults.then(this, modifier2);
    }

    @Override
    public final boolean any(Function1 function1) {
        return Helpers2.matches(this, function1);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackModifier)) {
            return false;
        }
        return Intrinsics.areEqual(this.callback, ((CallbackModifier) obj).callback);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final Object fold(Object obj, Function2 function2)
    {
        Intrinsics.checkNotNullParameter(function2, "operation");
        // Single-element fold: the result is operation(initial, this), returned directly.
        return function2.invoke(obj, this);
    }

    @Override
    public final void apply(PlacedCoordinates coordinates)
    {
        this.callback.invoke(coordinates);
    }
}
