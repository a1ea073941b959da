/*
 * Click listener that closes the MusicSearchActivity passed to its constructor, so any click on
 * the view it is set on finishes that activity.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.ui.MusicSearchActivity;

public final class FinishOnClickListener4 implements View.OnClickListener {
    public final MusicSearchActivity activity;

    public FinishOnClickListener4(MusicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.finish();
    }
}
