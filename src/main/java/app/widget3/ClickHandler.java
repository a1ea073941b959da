/*
 * A click listener whose only effect is updating the shared static ReadTracker.readCount.
 */
package app.widget3;

import android.view.View;

import app.common.ReadTracker;

public final class ClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
