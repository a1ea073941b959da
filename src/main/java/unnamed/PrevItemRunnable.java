/*
 * Plays the track before the current one in the player's local list, wrapping round to the last
 * track; in play mode 2 a random track is picked instead.
 */
package unnamed;

import java.util.ArrayList;

import app.radio.LocalMusicPlayer;

public final class PrevItemRunnable implements Runnable {
    public final LocalMusicPlayer player;

    public PrevItemRunnable(LocalMusicPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        ArrayList<Item2> audioList = player.localMusic;
        // Nothing plays when the list is empty or mixing is not allowed.
        if (audioList.isEmpty() || !LocalMusicPlayer.canMixAudio()) return;
        int audioIndex;
        if (2 == player.playMode) {
            audioIndex = player.getRandomIndex();
        } else {
            // If the current track is first or not in the list, indexOf gives 0 or -1; the index
            // becomes -1 or -2 and wraps to the last track.
            audioIndex = audioList.indexOf(player.currentMusic) - 1;
            if (audioIndex < 0) audioIndex = audioList.size() - 1;
        }
        LocalMusicPlayer.playMusic(player, audioList.get(audioIndex));
    }
}
