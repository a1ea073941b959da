/*
 * Returns the activity's default ViewModelProvider.Factory, read fresh on each call. ViewModelLazy
 * uses that factory to build the view model when the store holds none yet.
 */
package app.account.bind;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    public final ViewModelProvider.Factory getDefaultFactory() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.activity.getDefaultViewModelProviderFactory();
    }

    @Override
    public Object invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return getDefaultFactory();
    }
}
