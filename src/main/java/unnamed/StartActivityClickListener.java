/*
 * A click handler bound to one MusicSearchActivity. Each click calls ReportManager.noop and then
 * starts BottleScriptActivity with an explicit Intent built from that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.bottle.ReportManager;

import app.common.ReadTracker;

import app.ui.BottleScriptActivity;
import app.ui.MusicSearchActivity;

public final class StartActivityClickListener implements View.OnClickListener {
    public final MusicSearchActivity context;

    public StartActivityClickListener(MusicSearchActivity context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        this.context.startActivity(new Intent(this.context, BottleScriptActivity.class));
    }
}
