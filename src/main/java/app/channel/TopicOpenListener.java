/*
 * Click handler that opens TopicDetailActivity with the topic id of a moment.
 */
package app.channel;

import android.view.View;

import app.ui.TopicDetailActivity;
import unnamed.SongRoomInfo;

/**
 * Opens the topic of a moment's header row.
 */
public final class TopicOpenListener implements View.OnClickListener {
    public final SongRoomInfo item;

    public TopicOpenListener(SongRoomInfo item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A moment without topic info makes the click do nothing.
        SongRoomInfo.TopicInfo topic = item.getTpInfo();
        if (topic != null) {
            TopicDetailActivity.start(view.getContext(), topic.getId());
        }
    }
}
