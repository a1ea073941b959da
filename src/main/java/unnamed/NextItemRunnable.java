/*
 * Picks and starts the next local track for a LocalMusicPlayer. It stops early when the list is
 * empty or canMixAudio is false, chooses an index from the play mode and the current track, then
 * passes that item to playMusic.
 */
package unnamed;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.radio.LocalMusicPlayer;

public final class NextItemRunnable implements Runnable {
    public final LocalMusicPlayer player;

    public NextItemRunnable(LocalMusicPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (player.localMusic.isEmpty()) return;
        if (!LocalMusicPlayer.canMixAudio()) return;
        Item2 entry = player.currentMusic;
        ArrayList<Item2> audioList = player.localMusic;
        Item2 track;
        int audioIndex;
        if (entry == null) {
            if (audioList.isEmpty()) return;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // play mode 2 picks a random track
            if (2 == player.playMode) {
                audioIndex = player.getRandomIndex();
                player.nextMusic = entry;
            } else {
                // With no current track, play starts at the first item.
                audioIndex = 0;
            }
            track = audioList.get(audioIndex);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (2 == player.playMode) {
                audioIndex = player.getRandomIndex();
                // In random mode the track that was playing is stored as nextMusic.
                player.nextMusic = entry;
            } else {
                // Sequential step with wraparound; a current track absent from the list gives -1 +
                // 1 = 0. With 5 items and the current at index 4, 4 + 1 = 5 equals the size and
                // becomes 0.
                audioIndex = audioList.indexOf(entry) + 1;
                audioIndex = (audioIndex < 0 ? 0 : audioIndex);
                audioIndex = (audioIndex == audioList.size() ? 0 : audioIndex);
            }
            track = audioList.get(audioIndex);
        }
        LocalMusicPlayer.playMusic(player, track);
    }
}
