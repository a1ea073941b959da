/*
 * Lazy initializer for BannerQueueView's slot root layouts. invoke returns the first, second and
 * third slot roots, in that order, read from the owner's binding. showSlot makes a root visible,
 * animates it and sets its click listener, using a 0-based slot index, so the binding must already
 * be inflated when this first runs.
 */
package app.widget;

import android.widget.RelativeLayout;

import java.util.List;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class ContainersSupplier extends Lambda implements Function0 {
    public final BannerQueueView owner;

    public ContainersSupplier(BannerQueueView owner) {
        super(0);
        this.owner = owner;
    }

    public final List<RelativeLayout> collectContainers() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BannerQueueView queueView = owner;
        return CollectionsKt.listOf(BannerQueueView.getBinding(queueView).firstSlot.getRoot(), BannerQueueView.getBinding(queueView).secondSlot.getRoot(), BannerQueueView.getBinding(queueView).thirdSlot.getRoot());
    }

    @Override
    public final Object invoke()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return collectContainers();
    }
}
