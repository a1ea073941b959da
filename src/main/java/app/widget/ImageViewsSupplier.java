/*
 * Lazy initializer for BannerQueueView's avatar views. invoke returns the first, second and third
 * slot avatar views, in that order, read from the owner's binding. showSlot loads each banner's
 * image into the view at its 0-based slot index, so the binding must already be inflated when this
 * first runs.
 */
package app.widget;

import java.util.List;

import app.badge.AvatarImageView;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class ImageViewsSupplier extends Lambda implements Function0 {
    public final BannerQueueView owner;

    public ImageViewsSupplier(BannerQueueView owner) {
        super(0);
        this.owner = owner;
    }

    public final List<AvatarImageView> collectImageViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BannerQueueView queueView = owner;
        return CollectionsKt.listOf(BannerQueueView.getBinding(queueView).firstSlot.avatarView, BannerQueueView.getBinding(queueView).secondSlot.avatarView, BannerQueueView.getBinding(queueView).thirdSlot.avatarView);
    }

    @Override
    public final Object invoke()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return collectImageViews();
    }
}
