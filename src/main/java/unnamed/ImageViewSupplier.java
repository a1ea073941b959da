/*
 * A zero-argument lambda that, on each call, supplies the ImageView with id s1 found inside the
 * gift panel's gift view.
 */
package unnamed;

import android.widget.ImageView;

import app.gift.GiftDrawPanel;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class ImageViewSupplier extends Lambda implements Producer {
    public final GiftDrawPanel fragment;

    public ImageViewSupplier(GiftDrawPanel giftDrawPanel) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.fragment = giftDrawPanel;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The view is looked up again on every call rather than cached, so it reflects the gift
        // view's current children.
        return (ImageView) this.fragment.getGiftView().findViewById(com.ysl.talk.R.id.s1);
    }
}
