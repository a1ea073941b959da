/*
 * Selection listener bound to a moment-browse fragment and a song room. When the dialog reports a
 * selection, it asks the song manager to delete the song identified by the room's usid.
 */
package unnamed;

import app.bottle.SongManager;
import app.common.ReadTracker;

public final class EventDispatcher implements OnSelectionListener {
    public final MomentBrowseFragment parent;
    public final SongRoomInfo session;

    public EventDispatcher(MomentBrowseFragment momentBrowseFragment, SongRoomInfo songRoomInfo) {
        this.parent = momentBrowseFragment;
        this.session = songRoomInfo;
    }

    @Override // unnamed.OnSelectionListener
    public final void onSelected(Dialog3 Dialog3, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int revision = MomentBrowseFragment.NO_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Neither the dialog nor the index is read, so every selection leads to this same
        // deletion.
        SongManager.getInstance().deleteSong(this.session.getUsid());
    }
}
