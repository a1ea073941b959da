/*
 * Opens the gift bag dialog for the countdown's type when the badge is tapped. A tap does nothing
 * unless the view sits in a BaseActivity and the shared status and its countdown both exist.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.ui.BaseActivity;

import app.evrovia.GiftBagChecker;
import app.widget4.GiftCountdownView;

/**
 * A tap on the gift-box badge opens the gift bag of the box's type.
 */
public final class GiftClickListener implements View.OnClickListener {
    public final GiftCountdownView view;

    public GiftClickListener(GiftCountdownView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        // The static status is read once into a local, so the null check and the use below see the
        // same object.
        RoomInfoHolder info = GiftBagChecker.status;
        if (context instanceof BaseActivity && info != null && info.getCountdown() != null) {
            UrlRouter.showIndexedDialog((BaseActivity) context, info.getCountdown().getType());
        }
    }
}
