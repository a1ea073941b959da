/*
 * Main-thread task queued by RatioImageView.onResult that forwards a result path to the view's
 * listener, which is read when the task runs rather than when it was queued.
 */
package app.anim;

import app.common.ReadTracker;

import unnamed.Callback5;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PathNotifyTask extends Lambda implements Function0 {
    public final String path;
    public final RatioImageView view;

    public PathNotifyTask(String path, RatioImageView img) {
        super(0);
        this.path = path;
        this.view = img;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // A null path is dropped, so the listener is never called with null.
        if (path != null) {
            Callback5 fx = view.getListener();
            if (fx != null) {
                fx.onResult(path);
            }
        }
        return Unit.INSTANCE;
    }

}
