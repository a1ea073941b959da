/*
 * Pooling-container listener that, once released, calls e() on the AbstractComposeView it was
 * built with.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;

public final class ComposeViewReleaser implements PoolingContainerListener {
    public final AbstractComposeView view;

    public ComposeViewReleaser(AbstractComposeView view) {
        this.view = view;
    }

    @Override
    public final void onRelease() {
        view.e();
    }
}
