/*
 * Wraps an AppContext, which must be non-null at construction, behind the ComponentProvider
 * interface. Each of the five getters executes throw null, which raises a NullPointerException
 * when called, so flush is the one member that reaches the delegate.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.checkerframework.dataflow.qual.Pure;

public class ComponentBase implements ComponentProvider {
    public final AppContext delegate;

    public ComponentBase(AppContext delegate) {
        Intrinsics.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    @Pure
    public final ComponentFactory getFactory() {
        throw null;
    }

    @Override
    @Pure
    public final Notifier getCache() {
        throw null;
    }

    @Override
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override
    @Pure
    public final Logger getClock() {
        throw null;
    }

    @Override
    @Pure
    public final Settings getSettings() {
        throw null;
    }

    public void flush() {
        Settings settings = this.delegate.settings;
        // The settings must pass this initialization check before flush is called on them.
        AppContext.checkInitialized(settings);
        settings.flush();
    }
}
