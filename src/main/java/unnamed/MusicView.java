package unnamed;

/**
 * The view side of the room's music game (MusicPresenter): told when it is attached or detached and when the
 * effect settings, track list, play state, mute, room data or a message change.
 */
public interface MusicView extends BaseListener {
    void onAudioConfigChanged();

    void onTracksChanged();

    void onPlayStateChanged(int state);

    void onMuteChanged();

    void onRoomDataChanged();

    void onMessage();
}
