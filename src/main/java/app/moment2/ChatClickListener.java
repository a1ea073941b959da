/*
 * Opens the topic selection screen on tap by starting TopicSelectActivity from the activity of the
 * fragment reached through the RoomInfoCallback given to the constructor.
 */
package app.moment2;

import android.content.Intent;
import android.view.View;

import app.common.ReadTracker;
import app.ui.TopicSelectActivity;

public final class ChatClickListener implements View.OnClickListener {
    public final RoomInfoCallback outer;

    public ChatClickListener(RoomInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // outer.owner must still be attached, because its activity serves both as the Intent's
        // context and as the launcher.
        Intent intent = new Intent(outer.owner.getActivity(), TopicSelectActivity.class);
        outer.owner.getActivity().startActivity(intent);
    }
}
