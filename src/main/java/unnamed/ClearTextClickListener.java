/*
 * Click handler that empties the owner's search field. Before clearing, it rewrites the shared
 * ReadTracker counter twice; the clearing step never reads that counter.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.ktv.KtvSearchActivity;

public final class ClearTextClickListener implements View.OnClickListener {
    public final KtvSearchActivity owner;

    public ClearTextClickListener(final KtvSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int mode = 0;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.owner.searchEdit.setText("");
    }
}
