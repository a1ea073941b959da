/*
 * Resumes the RTC engine's audio mixing for the local music player once a song is loaded.
 */
package unnamed;

import io.agora.rtc2.RtcEngine;

import app.radio.LocalMusicPlayer;

public final class ResumePlaybackRunnable implements Runnable {
    public final LocalMusicPlayer player;

    public ResumePlaybackRunnable(LocalMusicPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // With no current song, or an engine type other than 0, nothing is resumed.
        if (player.currentMusic == null || AudioEngineManager.getInstance().engineType != 0) return;
        RtcEngine engine = RtcEngineHolder.getInstance().engine;
        if (engine != null) {
            engine.resumeAudioMixing();
        }
    }
}
