/*
 * Function0 adapter that turns an owner-producing function into a ViewModelStore for lazy view
 * model creation. invoke delegates to produce, which calls the wrapped producer, casts the result
 * to ViewModelStoreOwner and returns that owner's store. The producer runs on each call, so the
 * owner is looked up afresh every time.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.runtime.CallCounter;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    
    public final Function0 producer;
    
    public ViewModelStoreProducer(Function0 function0) {
        super(0);
        this.producer = function0;
    }

    public final ViewModelStore produce() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A producer that returns something other than a ViewModelStoreOwner causes a
        // ClassCastException here.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) producer.invoke();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // A null store fails here at once instead of being returned.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return produce();
    }
}
