package unnamed;

import android.view.View;

import app.gift.rank.GiftRankActivity;

/**
 * A click listener whose switchId chooses what it does with its target: 12 asks the gift rank
 * screen's view model to act on the ranking (its action event).
 */
public final class ClickRouter implements View.OnClickListener {
    public final Object target;
    public final int switchId;

    public ClickRouter(Object target, int switchId) {
        this.target = target;
        this.switchId = switchId;
    }

    @Override
    public final void onClick(View view) {
        if (switchId == 12) {
            GiftRankActivity activity = (GiftRankActivity) target;
            ((GiftRankViewModel) activity.viewModel).actionEvent.setValue(Boolean.TRUE);
        }
    }
}
