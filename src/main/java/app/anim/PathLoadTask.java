/*
 * Main-thread task queued by RatioImageView.setImage. It copies the view's stored loop setting to
 * the inner player and then passes the player the path and dynamic info through setImage. With no
 * inner player it reports onComplete to the view's listener instead, so the request still ends
 * with a callback.
 */
package app.anim;

import app.common.ReadTracker;

import kotlin.jvm.functions.Function0;
import unnamed.Callback5;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PathLoadTask extends Lambda implements Function0 {
    public final RatioImageView view;
    public final String path;
    public final AnimPlayer.PlayDynamicInfo info;

    public PathLoadTask(String path, RatioImageView view, AnimPlayer.PlayDynamicInfo info) {
        super(0);
        this.view = view;
        this.path = path;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        AnimPlayer d = this.view.getInnerView();
        if (d != null) {
            AnimPlayer d2 = view.getInnerView();
            if (d2 != null) {
                // Loop is reapplied before loading so a value set while no player existed still
                // takes effect.
                d2.setLoop(view.getDisplayState().getLoop());
            }
            d.setImage(path, info);
        } else {
            Callback5 fx = view.getListener();
            if (fx != null) {
                fx.onComplete();
            }
        }
        return Unit.INSTANCE;
    }

}
