package unnamed;

import app.moment2.LuckyBagDialog;

/**
 * Asks the lucky bag dialog for the next page of the bag's winner list when the list reaches its
 * end.
 */
public final class BagItemClickListener implements LoadMoreListener {
    public final LuckyBagDialog dialog;
    public int page;

    public BagItemClickListener(LuckyBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onLoadMore() {
        page++;
        dialog.loadBagInfos(dialog.bagId, page);
    }
}
