/*
 * Starts the local player on its first song, or on a random index when playMode is 2, and does
 * nothing when the list is empty or canMixAudio returns false.
 */
package unnamed;

import java.util.ArrayList;

import app.radio.LocalMusicPlayer;

public final class StartPlaybackRunnable implements Runnable {
    public final LocalMusicPlayer player;

    public StartPlaybackRunnable(LocalMusicPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        ArrayList<Item2> audioList = player.localMusic;
        if (audioList.isEmpty() || !LocalMusicPlayer.canMixAudio()) return;
        int audioIndex = 2 == player.playMode ? player.getRandomIndex() : 0;
        LocalMusicPlayer.playMusic(player, audioList.get(audioIndex));
    }
}
