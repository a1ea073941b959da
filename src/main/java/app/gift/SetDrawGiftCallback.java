/*
 * Receives the background bitmap for a drawing gift and puts it on the panel's GiftDrawView. This
 * happens only when the panel's requestId still equals the gift's id; in that case doodling is
 * enabled and the view is redrawn.
 */
package app.gift;

import android.graphics.Bitmap;

import app.callback.Callback;
import app.gift.panel.GiftDrawView;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveItem;

public final class SetDrawGiftCallback extends Callback {

    public final GiftDrawPanel outer;
    public final LiveItem gift;

    public SetDrawGiftCallback(GiftDrawPanel panel, LiveItem item) {
        outer = panel;
        gift = item;
    }

    @Override
    public final void onSuccess(Object t) {
        Bitmap bitmap = (Bitmap) t;
        Intrinsics.checkNotNullParameter(bitmap, "t");
        super.onSuccess(bitmap);
        // Drops stale loads: if requestId is 7 when the bitmap for gift 5 arrives, 5 != 7, and the
        // bitmap is discarded.
        if (outer.requestId == gift.id) {
            GiftDrawView drawView = outer.getDrawView();
            // invalidate runs only when doodling switches from off to on; postInvalidate below
            // redraws in every matching case.
            if (!drawView.doodleEnabled) {
                drawView.doodleEnabled = true;
                drawView.invalidate();
            }
            GiftDrawView backgroundView = outer.getDrawView();
            backgroundView.backgroundBitmap = bitmap;
            backgroundView.postInvalidate();
        }
    }
}
