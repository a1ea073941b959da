/*
 * Reward-result callback that writes the progress number into the owning ExhibitionFragment's
 * title text, ignoring total and message.
 */
package unnamed;

import bottle.WalletInfoLoader;

import app.common.ReadTracker;

public final class ProgressListener implements WalletInfoLoader.Callback {
    public final ExhibitionFragment owner;

    public ProgressListener(ExhibitionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRewardResult(int progress, int total, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int index = ExhibitionFragment.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ExhibitionFragment fragment = this.owner;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Concatenating with an empty string turns the int into text, so 7 is shown as "7".
        fragment.titleText.setText("" + progress);
    }
}
