/*
 * Click listener whose handler changes no view and starts no action.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class NoOpClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
