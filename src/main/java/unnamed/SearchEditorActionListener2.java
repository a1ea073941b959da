/*
 * Runs the music search when the keyboard's search action fires, passing the trimmed input text to
 * the activity's doSearch along with true.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.ReadTracker;

import app.ui.MusicSearchActivity;

public final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    public final MusicSearchActivity activity;

    public SearchEditorActionListener2(MusicSearchActivity musicSearchActivity) {
        this.activity = musicSearchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any other action id is ignored, including IME_NULL, which some keyboards send for Enter.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Trimming means input made only of spaces reaches doSearch as an empty string.
            String query = this.activity.searchInput.getText().toString().trim();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.activity.doSearch(query, true);
        }
        // This returns false even after a search, which reports the action as unhandled, so the
        // view's default editor-action handling still runs.
        return false;
    }
}
