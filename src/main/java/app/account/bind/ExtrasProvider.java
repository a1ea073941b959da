/*
 * Supplies the CreationExtras for a view model lookup. It prefers extras from an optional producer
 * function and otherwise uses the activity's defaults. ViewModelLazy invokes it when the view
 * model is first created.
 */
package app.account.bind;

import androidx.activity.ComponentActivity;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Function0 extrasProducer;

    public ExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    public final CreationExtras getCreationExtras() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null producer and a producer that returns null both lead to the activity's default
        // extras.
        if (this.extrasProducer != null) {
            CreationExtras creationExtras = (CreationExtras) this.extrasProducer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }

    @Override
    public Object invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return getCreationExtras();
    }
}
