/*
 * ProvidableLocal variant holding a StructuralPolicy. provideState reuses the object returned by
 * modifier.f(); only when that is Composer.Empty does it create one with ResultKt.o0(value,
 * policy) and store it through modifier.C. It then sets the new value on that MutableState.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class PolicyState<T> extends ProvidableLocal<T> {
    public final StructuralPolicy<T> policy;

    public PolicyState(StructuralPolicy<T> policy, Producer<? extends T> defaultFactory) {
        super(defaultFactory);

        Intrinsics.checkNotNullParameter(policy, "policy");
        Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");

        this.policy = policy;
    }

    @Override
    public final State provideState(Object value, Composer modifier) {
        modifier.e(-84026900);

        ComposerConstants.ComposerConstantsKey key = ComposerConstants.key;

        modifier.e(-492369756);

        Object obj = modifier.f();

        if (obj == Composer.Empty.INSTANCE) {
            obj = ResultKt.o0(value, this.policy);
            modifier.C(obj);
        }
        modifier.H();

        MutableState nk = (MutableState) obj;
        // The value is set on every call, including the call that just created the state.
        nk.setValue(value);

        modifier.H();
        return nk;
    }
}
