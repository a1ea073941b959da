/*
 * One-shot attach listener for a compose view that was not yet attached when its dispose callback
 * was built. On the first attach it looks up the view tree's lifecycle owner, passes the view and
 * that owner's lifecycle to e.a, and stores the returned producer in the holder it shares with
 * ComposeViewDisposerFactory and DisposeHandle. It then unregisters itself.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final AbstractComposeView view;
    public final ValueHolder<Producer<Unit>> holder;

    public AttachStateListener(AbstractComposeView abstractComposeView, ValueHolder<Producer<Unit>> valueHolder) {
        this.view = abstractComposeView;
        this.holder = valueHolder;
    }

    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        LifecycleOwner it = ViewTreeLifecycleOwner.get(this.view);
        if (it != null) {
            // Overwrites the DetachRemover that ComposeViewDisposerFactory put in the holder, so a
            // later dispose runs this producer instead.
            this.holder.value = androidx.compose.ui.platform.e.a(this.view, it.getLifecycle());
            // Unregistering here means e.a is called at most once per listener, even if the view
            // detaches and attaches again.
            this.view.removeOnAttachStateChangeListener(this);
            return;
        }
        // Attaching into a tree with no lifecycle owner is treated as a setup error and throws.
        throw new IllegalStateException(("View tree for " + this.view + " has no ViewTreeLifecycleOwner").toString());
    }

    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }
}
