/*
 * Lazy initializer for BannerQueueView's progress rings. invoke returns the first, second and
 * third slot progress views, in that order, read from the owner's binding. The order matters
 * because showSlot picks a ring by 0-based slot index, and the binding must already be inflated
 * when this first runs.
 */
package app.widget;

import java.util.List;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class CardViewsSupplier extends Lambda implements Function0 {
    public final BannerQueueView owner;

    public CardViewsSupplier(BannerQueueView owner) {
        super(0);
        this.owner = owner;
    }

    public final List<RingProgressView> collectCardViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BannerQueueView queueView = owner;
        return CollectionsKt.listOf(BannerQueueView.getBinding(queueView).firstSlot.progressView, BannerQueueView.getBinding(queueView).secondSlot.progressView, BannerQueueView.getBinding(queueView).thirdSlot.progressView);
    }

    @Override
    public final Object invoke()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return collectCardViews();
    }
}
