/*
 * A wallet reward callback that writes its first integer argument, as text, into the owning
 * fragment's titleText; the other two arguments go unused.
 */
package unnamed;

import bottle.WalletInfoLoader;

import app.common.ReadTracker;

public final class CountListener implements WalletInfoLoader.Callback {

    public final MallProductFragment owner;

    public CountListener(MallProductFragment ucOtherProfileFragment) {
        this.owner = ucOtherProfileFragment;

    }

    @Override
    public final void onRewardResult(int i, int i2, String str) {
        // Each of the three identical steps replaces the shared ReadTracker.readCount with the
        // complement of its value divided by 13, e.g. 26 becomes ~2, which is -3.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int flag = MallProductFragment.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MallProductFragment owner = this.owner;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.titleText.setText(String.valueOf(i));
    }
}
