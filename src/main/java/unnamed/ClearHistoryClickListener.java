/*
 * On click, hides the KTV search history views, removes their children and writes an empty string
 * to the history file. The file's path is the download path plus /local_ktv_search_history.
 */
package unnamed;

import android.view.View;

import java.io.File;

import app.ktv.KtvSearchActivity;

/**
 * Empties the KTV search history file and hides the history views.
 */
public final class ClearHistoryClickListener implements View.OnClickListener {
    public final KtvSearchActivity activity;

    public ClearHistoryClickListener(KtvSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideHistory();
        activity.historyContainer.removeAllViews();
        // The file is emptied after the views are cleared, so the screen is already blank even if
        // the write does not succeed.
        StorageHelper.writeString("", new File(StorageHelper.getDownloadPath() + "/local_ktv_search_history"), false);
    }
}
