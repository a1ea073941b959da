package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ktv.KtvSearchActivity;

/**
 * Searches again for the tapped history word, as a fresh search over all result types.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final KtvSearchActivity activity;

    public HistoryItemClickListener(KtvSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String keyword = ((TextView) view).getText().toString();
        activity.searchEdit.setText(keyword);
        activity.ktvOnly = false;
        activity.searchKtv(keyword, true, true);
    }
}
