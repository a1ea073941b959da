/*
 * A Runnable that sends a request for the panel's scene only when its pager adapter has a kind -5
 * item, and passes the reply to GiftRefreshCallback; exceptions are ignored.
 */
package gift;

import app.runtime.CallCounter;

import app.core.HttpClient;
import unnamed.RequestParams;

public final class GiftRefreshTask implements Runnable {
    public final GiftPanel2 panel;

    public GiftRefreshTask(GiftPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            if (this.panel.pagerAdapter.itemsByType.get(-5) != null) {
                HttpClient.request(RequestParams.forScene(panel.scene),
                        new GiftRefreshCallback(this));
            }
        } catch (Exception e) {
        }
    }
}
