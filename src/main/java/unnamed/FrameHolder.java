/*
 * An abstract game-state base that keeps a context, a frame layout and a typed binder, all set
 * once in the constructor.
 */
package unnamed;

import android.widget.FrameLayout;

import app.rank.RankBinder;

public abstract class FrameHolder<T extends RankBinder> implements GameState {

    public final KoomContext context;
    public final FrameLayout frame;
    public final T binder;

    public FrameHolder(KoomContext context, FrameLayout frame, T binder) {
        this.frame = frame;
        this.binder = binder;
        this.context = context;
    }
}
