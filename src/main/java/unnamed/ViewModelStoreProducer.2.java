/*
 * Adapts a function that produces an owner into one that returns that owner's `ViewModelStore`.
 * `invoke` updates the shared counter and delegates to `produce`.
 */
package unnamed;

import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProducer extends Lambda implements Function0<ViewModelStore> {
    public final Function0 $ownerProducer;

    public ViewModelStoreProducer(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    public final ViewModelStore produce() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The owner is produced again on each call and cast to `ViewModelStoreOwner`. A non-owner
        // causes a `ClassCastException`, and a null store fails the check below.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    @Override
    public ViewModelStore invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return produce();
    }
}
