/*
 * Passes seat engine events to a RankListAdapter. Peer updates and refreshes redraw every row,
 * volume reports go to updateVolume, and video frames go to loadItemImage by seat index. A lost
 * connection calls updateVolume with null, and remote info is ignored.
 */
package unnamed;

import java.util.List;

import io.agora.rtc2.IRtcEngineEventHandler;

/** The seat grid's engine listener (ChatListFragment2's tab 9): engine events redraw the seats and their speaking waves. */
public final class AdapterRefresher implements EngineEventListener {
    public final RankListAdapter adapter;

    public AdapterRefresher(RankListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPeersUpdated(List<AccountState> peers) {
        // notifyDataSetChanged rebinds all rows; the peers list itself is not read here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoteInfo(int index, RoomStatus request) {
    }

    @Override
    public void onVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo info) {
        adapter.updateVolume(info);
    }

    @Override
    public void onVideoFrame(int index, VideoFrame frame, int extra) {
        adapter.loadItemImage(index, frame, extra);
    }

    @Override
    public void onConnectionLost() {
        adapter.updateVolume(null);
    }

    @Override
    public void onRefresh() {
        adapter.notifyDataSetChanged();
    }
}
