/*
 * Confirm and cancel listener for the share selection. Confirming sends the
 * "gift.shareGiftMapMoment" action through HttpClient, with a callback that holds the fragment's
 * GiftListViewModel. Cancelling only rewrites the shared ReadTracker.readCount.
 */
package unnamed;

import api.GiftApi$shareGiftMapMoment$1;

import app.common.ReadTracker;

import app.core.HttpClient;

public final class ShareMenuAction implements SelectionFragment.SelectionListener {
    public final PageOneFragment pageOneFragment;

    public ShareMenuAction(PageOneFragment pageOneFragment) {
        this.pageOneFragment = pageOneFragment;
    }

    @Override
    public final void onCancel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onConfirm() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int position = PageOneFragment.INITIAL_POSITION;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The fragment's binding must be a GiftListViewModel, which is the type
        // PageOneFragment.createBinding returns.
        GiftListViewModel giftListViewModel = (GiftListViewModel) this.pageOneFragment.binding;
        giftListViewModel.getClass();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        HttpClient.post(ApiParams.buildActionParams("gift.shareGiftMapMoment"), new GiftApi$shareGiftMapMoment$1(giftListViewModel));
    }
}
