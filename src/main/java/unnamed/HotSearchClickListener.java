package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ui.MusicSearchActivity;

/**
 * Searches again for the history word that was tapped and puts it in the search field.
 */
public final class HotSearchClickListener implements View.OnClickListener {
    public final MusicSearchActivity activity;

    public HotSearchClickListener(MusicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String keyword = ((TextView) view).getText().toString();
        activity.doSearch(keyword, true);
        activity.searchInput.setText(keyword);
    }
}
