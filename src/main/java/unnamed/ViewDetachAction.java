/*
 * Cleanup action for a compose view. When invoked, it detaches the window attach-state listener
 * from the view and removes the container listener from that view's listener registry, undoing
 * both registrations in one call.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewDetachAction extends Lambda implements Function0 {
    public final AbstractComposeView view;
    public final WindowLifecycleObserver attachListener;
    public final ContainerListener containerListener;

    public ViewDetachAction(AbstractComposeView abstractComposeView, WindowLifecycleObserver windowObserver, CompositionLifecycleObserver compositionObserver) {
        super(0);
        this.view = abstractComposeView;
        this.attachListener = windowObserver;
        // The composition observer is kept in its ContainerListener role, which is the form the
        // registry removal below needs.
        this.containerListener = compositionObserver;
    }

    @Override
    public final Object invoke() {
        View view = this.view;
        view.removeOnAttachStateChangeListener(this.attachListener);
        int marker = ContainerListeners.marker;
        ContainerListener listener = this.containerListener;
        // A null listener fails this check, which throws before the registry is touched.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ContainerListeners.forView(view).listeners.remove(listener);
        return Unit.INSTANCE;
    }
}
