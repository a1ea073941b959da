/*
 * Animation listener for one BannerQueueView slot, carrying the 1-based slot number it was
 * registered with. Only the end event acts: it posts a SlotResetTask on the owner view with a 300
 * ms delay. The static resetSlot, reachable through postSlotReset, checks that the owner is
 * non-null and forwards to BannerQueueView.onSlotAnimationEnd, which hides that slot and posts a
 * refill.
 */
package app.widget;

import android.view.View;
import android.view.animation.Animation;

import app.runtime.CallCounter;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SlotResetTask;

public final class SlotAnimationListener implements Animation.AnimationListener {
    public final BannerQueueView owner;
    public final int slot;

    public SlotAnimationListener(BannerQueueView owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public static void postSlotReset(BannerQueueView queueView, int slot)
    {
        resetSlot(queueView, slot);
    }

    private static final void resetSlot(BannerQueueView this$0, int slot)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BannerQueueView.onSlotAnimationEnd(this$0, slot);
    }

    // 动画结束 300ms 后撤下该槽位
    @Override
    public void onAnimationEnd(Animation animation)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View bannerView = this.owner;
        int slot1 = this.slot;
        bannerView.postDelayed(new SlotResetTask(bannerView, slot1, 3), 300);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }
}
