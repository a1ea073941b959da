package unnamed;

import android.view.View;

import app.moment2.LuckyBagDialog;

/**
 * The empty bag's button: closes the lucky bag dialog.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final LuckyBagDialog dialog;

    public InfoClickListener(LuckyBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
