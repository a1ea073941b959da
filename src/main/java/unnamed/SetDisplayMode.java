/*
 * Stateless two-argument lambda, shared through INSTANCE, that sets the lifecycle owner on the
 * StateHolder found for a property scope. The holder keeps the new owner and Notifier2 is told of
 * the change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetDisplayMode extends Lambda implements Function2 {
    public static final SetDisplayMode INSTANCE = new SetDisplayMode();

    public SetDisplayMode() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object owner) {
        PropertyScope propertyScope = (PropertyScope) scope;
        LifecycleOwner lifecycleOwner = (LifecycleOwner) owner;
        Intrinsics.checkNotNullParameter(propertyScope, "$this$set");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "");
        StateHolder stateHolder = StateHolders.getStateHolder(propertyScope);
        // The check compares references, so setting the same owner object again neither stores nor
        // notifies.
        if (lifecycleOwner != stateHolder.owner) {
            stateHolder.owner = lifecycleOwner;
            Notifier2.notifyChanged(stateHolder, lifecycleOwner);
        }
        return Unit.INSTANCE;
    }
}
