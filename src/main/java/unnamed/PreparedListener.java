/*
 * Callback run when an AudioPlayer's MediaPlayer finishes preparing. It acts only if the prepared
 * player is still the owner's current one and the owner is neither stopped nor paused; it then
 * records the duration, starts playback, notifies listener and playerListener, sets the volume
 * from the reserved flag and starts a thread on the owner if it is not running.
 * ReadTracker.readCount is updated throughout without changing the flow.
 */
package unnamed;

import android.media.MediaPlayer;

import app.common.ReadTracker;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer owner;

    public PreparedListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int tracked = ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        AudioPlayer player = owner;
        MediaPlayer current = player.player;
        // A callback from a player that has since been replaced is ignored, so a late prepare
        // cannot start old audio.
        if(current == mediaPlayer) {
            int stoppedCheck = ReadTracker.readCount = ~(tracked / 13);
            if(!player.stopped) {
                ReadTracker.readCount = ~(stoppedCheck / 13);
                if(!player.paused) {
                    int duration = current.getDuration();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Duration is stored before start so listeners notified below can already read
                    // it.
                    player.duration = duration;
                    current.start();
                    int afterStart = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    AudioPlayer.PlaybackListener listener = player.listener;
                    if(listener != null) {
                        int beforeNotify = ReadTracker.readCount = ~((ReadTracker.readCount = ~(afterStart / 13)) / 13);
                        int soundId = player.soundId;
                        ReadTracker.readCount = ~(beforeNotify / 13);
                        listener.onPlayStarted(soundId, player.currentUrl);
                    }
                    if (player.playerListener != null) {
                        player.playerListener.onPlayPrepared(player.currentUrl);
                        player.playerListener.onPlayStart(player.soundId, player.currentUrl);
                    }

                    int beforeVolume = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    boolean reserved = player.reserved;
                    ReadTracker.readCount = ~(beforeVolume / 13);
                    player.reserved = reserved;

                    try {
                        MediaPlayer active = player.player;
                        // Volume is set only while playing: reserved gives 0 on both channels,
                        // otherwise full 1. Exceptions here are printed, not rethrown, so the
                        // thread start below still runs.
                        if(active != null && active.isPlaying()) {
                            if(reserved) {
                                player.player.setVolume(0.0F, 0.0F);
                            } else {
                                player.player.setVolume(1.0F, 1.0F);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The owner is run on a new thread only when its running flag is false.
                    if(!player.running) {
                        (new Thread(player)).start();
                    }
                }

            }
        }
    }
}
