/*
 * Zero-argument producer that reports whether the content state is busy. It reads the state from
 * the holder on every call. It returns true while the loader is loading or the refreshing flag is
 * set. Otherwise it defers to the renderer's isBusy, and a missing renderer counts as not busy.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class HasPendingLambda extends Lambda
        implements Producer {
    public final ValueHolder<ContentState> stateHolder;

    public HasPendingLambda(DerivedValueHolder holder) {
        super(0);
        this.stateHolder = holder;
    }

    @Override
    public final Object invoke() {
        ContentState state;
        boolean loading;
        state = (ContentState) this.stateHolder.getValue();
        boolean busy = true;
        if (state.loader.isLoading() || ((Boolean) state.refreshing.getValue()).booleanValue()) {
            loading = true;
        } else {
            loading = false;
        }
        if (loading) {
            busy = true;
        } else {
            // The renderer is consulted only when neither loading nor refreshing already made the
            // result true.
            Renderer renderer = state.renderer;
            if (renderer != null) {
                busy = renderer.isBusy();
            } else {
                busy = false;
            }
        }
        return Boolean.valueOf(busy);
    }
}
