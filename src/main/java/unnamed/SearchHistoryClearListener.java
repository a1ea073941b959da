/*
 * Click handler for the music search screen. It hides the clear-history row, the history container
 * and the history label, then writes an empty string to the local search history file in the
 * download directory.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;

import java.io.File;

import app.common.ReadTracker;

import app.ui.MusicSearchActivity;

public final class SearchHistoryClearListener
implements View.OnClickListener {
    public final MusicSearchActivity host;

    public SearchHistoryClearListener(MusicSearchActivity musicSearchActivity) {
        this.host = musicSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        int state = MusicSearchActivity.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MusicSearchActivity host = this.host;
        host.clearHistoryLayout.setVisibility(View.GONE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        host.historyContainer.setVisibility(View.GONE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        host.historyLabel.setVisibility(View.GONE);
        String path = StorageHelper.getDownloadPath() + "/local_search_history";
        // The file is overwritten with an empty string rather than deleted, so the history path
        // still points to an existing file.
        StorageHelper.writeString("", new File(path), false);
    }
}
