/*
 * Builds the dispose callback for a compose view's lifecycle binding. An attached view is bound at
 * once through e.a, and that producer is returned. Otherwise an AttachStateListener is registered,
 * a DetachRemover goes into a shared ValueHolder, and a DisposeHandle over that holder is
 * returned. Disposing before attach therefore only unregisters the listener.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class ComposeViewDisposerFactory {
    public static final ComposeViewDisposerFactory INSTANCE = new ComposeViewDisposerFactory();

    public final Producer<Unit> disposerFactory(AbstractComposeView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.isAttachedToWindow()) {
            LifecycleOwner it = ViewTreeLifecycleOwner.get(view);
            if (it != null) {
                return androidx.compose.ui.platform.e.a(view, it.getLifecycle());
            }
            throw new IllegalStateException(("View tree for " + view + " has no ViewTreeLifecycleOwner").toString());
        }
        // The holder is the one slot through which the listener, the remover and the returned
        // handle share the current dispose action.
        ValueHolder holder = new ValueHolder();

        AttachStateListener listener = new AttachStateListener(view, holder);
        view.addOnAttachStateChangeListener(listener);
        // On attach, the listener replaces this remover with the producer from e.a.
        holder.value = new DetachRemover(view, listener);
        return new DisposeHandle(holder);
    }
}
