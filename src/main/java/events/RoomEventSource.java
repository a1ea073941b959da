package events;

/**
 * Room-wide events that do not come from the room's group: the pause of the room's audio and a
 * new voice-channel token.
 */
public final class RoomEventSource {

    public interface Listener {
        void setAudioPaused(boolean paused);

        void onTokenRenew(String token);
    }
}
