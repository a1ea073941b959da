/*
 * Selection listener that, whichever item is chosen, asks the ShopFragment to use the product at
 * the stored URL again with the stored retry count.
 */
package unnamed;

import app.common.ReadTracker;
import app.mine.ShopFragment;
import kotlin.jvm.internal.Intrinsics;

public final class UrlReloadTask implements OnSelectionListener
{
    public final ShopFragment owner;
    public final int retryCount;
    public final String url;

    public UrlReloadTask(final ShopFragment owner, final int retryCount, final String url) {
        this.owner = owner;
        this.retryCount = retryCount;
        this.url = url;
    }

    @Override
    public final void onSelected(final Dialog3 dialog3, final int n) {
        final int mode = ShopFragment.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ShopFragment owner = this.owner;
        // Throws at once if the owner or url was captured as null.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        final String url = this.url;
        Intrinsics.checkNotNullParameter(url, "$url");
        final PurchaseState purchaseState = (PurchaseState) owner.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The third argument to useProduct is true only when the binding's shopType is 0.
        final boolean b = purchaseState.shopType == 0;
        owner.useProduct(url, true, b, this.retryCount);
    }
}
