/*
 * Click listener that flips the clicked view's selected state on each click, so a second click
 * restores it.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class SelectToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int flag = ToggleHost.DEFAULT_FLAG;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        v.setSelected(!v.isSelected());
    }
}
