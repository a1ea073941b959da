/*
 * Returns the given activity's ViewModelStore each time it is invoked. ViewModelLazy uses it to
 * look up and keep the view model, so one instance lasts as long as that store.
 */
package app.account.bind;

import androidx.activity.ComponentActivity;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;

public final class StoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public StoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    public final ViewModelStore getViewModelStore() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.activity.getViewModelStore();
    }

    @Override
    public Object invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return getViewModelStore();
    }
}
