/*
 * Lazy initializer for BannerQueueView's badge views. invoke returns the first, second and third
 * slot badge views, in that order, read from the owner's binding. showSlot sets the badge drawable
 * chosen from the banner's icon type on the view at its 0-based slot index, so the binding must
 * already be inflated when this first runs.
 */
package app.widget;

import java.util.List;

import app.badge.AvatarImageView;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class SecondaryViewsSupplier extends Lambda implements Function0 {
    public final BannerQueueView owner;

    public SecondaryViewsSupplier(BannerQueueView owner) {
        super(0);
        this.owner = owner;
    }

    public final List<AvatarImageView> collectSecondaryViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BannerQueueView queueView = owner;
        return CollectionsKt.listOf(BannerQueueView.getBinding(queueView).firstSlot.badgeView, BannerQueueView.getBinding(queueView).secondSlot.badgeView, BannerQueueView.getBinding(queueView).thirdSlot.badgeView);
    }

    @Override
    public final Object invoke()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return collectSecondaryViews();
    }
}
