package unnamed;

import java.util.List;

import io.agora.rtc2.IRtcEngineEventHandler;

/** Hears EngineEventRelay on the main thread: the seated users, volumes, frames and refreshes. */
public interface EngineEventListener {
    void onPeersUpdated(List<AccountState> peers);

    void onRemoteInfo(int index, RoomStatus request);

    void onVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo info);

    void onVideoFrame(int index, VideoFrame frame, int extra);

    void onConnectionLost();

    void onRefresh();
}
