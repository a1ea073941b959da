package unnamed;

import app.radio.LocalMusicPlayer;

/**
 * Plays one local track through the mixer, if the room lets the user mix audio; with restart
 * false a track that is already the current one is left playing.
 */
public final class PlayMusicTask implements Runnable {
    public final LocalMusicPlayer player;
    public final Item2 music;
    public final boolean restart;

    public PlayMusicTask(LocalMusicPlayer player, Item2 music, boolean restart) {
        this.player = player;
        this.music = music;
        this.restart = restart;
    }

    @Override
    public final void run() {
        if (!LocalMusicPlayer.canMixAudio()) {
            return;
        }
        if (!restart && music.equals(player.currentMusic) && player.isPlaying()) {
            return;
        }
        LocalMusicPlayer.playMusic(player, music);
    }
}
