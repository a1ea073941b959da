/*
 * Zero-argument callback that unregisters the given attach listener from its view and returns
 * Unit. ComposeViewDisposerFactory keeps it as the dispose action until the view attaches.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DetachRemover extends Lambda implements Producer {
    public DetachRemover(AbstractComposeView abstractComposeView, AttachStateListener attachStateListener) {
        // Arity 0 is passed to the Kotlin lambda base.
        super(0);
        this.view = abstractComposeView;
        this.listener = attachStateListener;
    }

    public final AbstractComposeView view;

    public final AttachStateListener listener;

    @Override
    public final Object invoke() {
        this.view.removeOnAttachStateChangeListener(this.listener);
        return Unit.INSTANCE;
    }
}
