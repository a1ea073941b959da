package unnamed;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * The game running in a voice room (default, team, game tool, music). The room presenter feeds it
 * voice levels, room data and seat changes, and attaches the view that shows it.
 */
public interface GameHolder {
    void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo info);

    void onStart();

    void onActionMessage(int type, ActionMessage message, int extra);

    void destroy();

    void onPause();

    void onRoomDataChanged(RoomData data);

    void onResume();

    void onRoomStatus(int type, RoomStatus status);

    void attachView(GameState state);

    int getGameType();

    /** Version B's name (ChatListFragment2's seat checks). */
    default int getModeType() {
        return getGameType();
    }

    default void onVolume(IRtcEngineEventHandler.AudioVolumeInfo info) { onAudioVolume(info); }

    default int getType() { return getGameType(); }
    default int getMode() { return getGameType(); }

    int getGameSubType();
    default int getStage() { return getGameSubType(); }

    default int getSubMode() { return getGameSubType(); }

    default int getState() { return getGameSubType(); }

    void setMuted(boolean muted);

    default void setOnSeat(boolean onSeat) { setMuted(onSeat); }

    void updatePlayState(int state);

    void detachView();
}
