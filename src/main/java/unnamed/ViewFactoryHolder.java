/*
 * Hosts a factory-made View inside a state holder and ties the view's saved hierarchy state to a
 * StateRegistry under a key. The constructor creates the view, restores any SparseArray state
 * saved earlier under that key, and then registers a SaveStateCallback so the state can be saved
 * again. updateBlock starts as StateStore.EMPTY_UPDATE.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewFactoryHolder<T extends View> extends StateHolder {
    public final T view;
    public final StateRegistry stateRegistry;
    public StateRegistry.Entry registryEntry;
    public Function1<? super T, Unit> updateBlock;

    public ViewFactoryHolder(Context context, Function1<? super Context, ? extends T> oneArgFunction, StateStoreParent compositionContext, Dispatcher dispatcher, StateRegistry stateRegistry, String str) {
        super(context, compositionContext, dispatcher);
        Object restored;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(oneArgFunction, "factory");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(str, "saveStateKey");
        T t = (T) oneArgFunction.invoke(context);
        this.view = t;
        this.stateRegistry = stateRegistry;
        // Turning off child clipping lets the hosted view draw outside this holder's bounds.
        setClipChildren(false);
        setView(t);
        SparseArray sparseArray = null;
        // Without a registry nothing is restored or registered; a restored value that is not a
        // SparseArray is ignored.
        if (stateRegistry == null) {
            restored = null;
        } else {
            restored = stateRegistry.consumeRestored(str);
        }
        if (restored instanceof SparseArray) {
            sparseArray = (SparseArray) restored;
        }
        if (sparseArray != null) {
            t.restoreHierarchyState(sparseArray);
        }
        if (stateRegistry != null) {
            StateRegistry.Entry b = stateRegistry.registerProvider(str, new SaveStateCallback((ViewFactoryHolder<View>) (ViewFactoryHolder) this));
            // Any earlier entry is unregistered before the new one is stored, so this holder keeps
            // only one registered provider.
            StateRegistry.Entry entry = this.registryEntry;
            if (entry != null) {
                entry.unregister();
            }
            this.registryEntry = b;
        }
        this.updateBlock = StateStore.EMPTY_UPDATE;
    }

    // Not usable; always throws.
    public ViewFactoryHolder() {
        super(null, null, null);
        throw null;
    }
}
