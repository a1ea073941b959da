/*
 * Inflates the banner queue layout and wraps each of its three slot views through
 * BannerSlotBinding.bind. The constructor is private, so inflate is the only way to get one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ysl.talk.R;

/**
 * Views of BannerQueueView (R.layout.banner_queue): its three banner slots, top to bottom.
 */
public final class BannerBinding {
    public final BannerSlotBinding firstSlot;
    public final BannerSlotBinding secondSlot;
    public final BannerSlotBinding thirdSlot;

    private BannerBinding(BannerSlotBinding firstSlot, BannerSlotBinding secondSlot, BannerSlotBinding thirdSlot) {
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand when asked means the
        // parent still shapes the view's layout params in both cases.
        View view = inflater.inflate(R.layout.banner_queue, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Each slot id must exist in the layout, or findViewById passes null to bind.
        return new BannerBinding(BannerSlotBinding.bind(view.findViewById(R.id.banner_queue_first)),
                BannerSlotBinding.bind(view.findViewById(R.id.banner_queue_second)),
                BannerSlotBinding.bind(view.findViewById(R.id.banner_queue_third)));
    }
}
