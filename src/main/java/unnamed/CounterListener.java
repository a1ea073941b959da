/*
 * Wallet-loader callback that writes the reward count as text into the title view of a
 * TabbedDetailActivity, ignoring the extra and text values.
 */
package unnamed;

import bottle.WalletInfoLoader;
import app.common.ReadTracker;
import app.ktv.TabbedDetailActivity;

public final class CounterListener implements WalletInfoLoader.Callback {
   public final TabbedDetailActivity view;

   public CounterListener(TabbedDetailActivity activity) {
      this.view = activity;
   }

   @Override
   public final void onRewardResult(int count, int extra, String text) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      this.view.titleView.setText(String.valueOf(count));
   }
}
