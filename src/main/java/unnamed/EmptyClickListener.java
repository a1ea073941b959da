/*
 * Handles a click by only replacing ReadTracker.readCount with the bitwise complement of readCount
 * / 13.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;
    }
}
