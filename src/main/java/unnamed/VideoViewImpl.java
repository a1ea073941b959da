/*
 * Holds a seat's frame and its sound settings. Mute and volume are only stored in fields. Every
 * engine event handler and onAttached is empty, so release, which clears the container, is the
 * only call that changes the screen.
 */
package unnamed;

import android.widget.FrameLayout;

import java.util.List;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * The video view that EngineEventRelay.createView puts in a seat's frame. The voice engine here
 * sends no video, so it keeps its sound settings and empties its frame when released.
 */
public final class VideoViewImpl implements VideoView {
    public final EngineEventRelay relay;
    public final RenderConfig config;
    public final FrameLayout container;
    public final ViewOptions options;
    /**
     * Set by setMuted with no other effect in this class; false until set.
     */
    public boolean muted;
    public int volume;

    public VideoViewImpl(EngineEventRelay relay, RenderConfig config, FrameLayout container, ViewOptions options) {
        this.relay = relay;
        this.config = config;
        this.container = container;
        this.options = options;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void release() {
        // Removes every child of the frame it was given, whoever added them; the container itself
        // stays where it is.
        container.removeAllViews();
    }

    @Override
    public void onPeersUpdated(List<AccountState> peers) {
    }

    @Override
    public void onRemoteInfo(int index, RoomStatus request) {
    }

    @Override
    public void onVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo info) {
    }

    @Override
    public void onVideoFrame(int index, VideoFrame frame, int extra) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onRefresh() {
    }
}
