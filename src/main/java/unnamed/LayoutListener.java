/*
 * After each global layout pass, moves the gift view's header view horizontally so its x matches
 * the left edge of the gift image view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import app.gift.HitCallGiftView;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HitCallGiftView owner;

    public LayoutListener(HitCallGiftView hitCallGiftView) {
        this.owner = hitCallGiftView;
    }

    @Override
    public final void onGlobalLayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HitCallGiftView hitCallGiftView = this.owner;
        // Guards the captured owner against null.
        Intrinsics.checkNotNullParameter(hitCallGiftView, "this$0");
        View view = hitCallGiftView.giftImageView;
        Float headerX = null;
        Integer valueOf = view != null ? Integer.valueOf(view.getLeft()) : null;
        // giftImageView must be set by the time layout runs; a null view makes this check throw
        // instead of skipping the update.
        Intrinsics.checkNotNull(valueOf);
        int intValue = valueOf.intValue();
        View headerView = hitCallGiftView.headerSvgaView;
        if (headerView != null) {
            headerX = Float.valueOf(headerView.getX());
        }
        // setX is called only when the positions differ, which avoids a redundant update on every
        // pass. For example, a left of 40 with a header x of 12.5 moves the header to 40.0, while
        // a header already at 40.0 is left alone. A missing header gives a null headerX, which
        // enters the branch but is then skipped by the inner null check.
        if (headerX == null || ((float) intValue) != headerX.floatValue()) {
            View headerView2 = hitCallGiftView.headerSvgaView;
            if (headerView2 != null) {
                headerView2.setX((float) intValue);
            }
        }
    }
}
