package anim;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.Callback5;

/**
 * Version B's VAP player of AnimView (video animations, mp4): the program has none, so this plays the video with the
 * platform's VideoView, its loops, mute and volume, and tells the callback the path it plays and its end.
 */
public final class VapPlayerView implements AnimPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final VideoView player;
    public final Callback5 callback;
    public MediaPlayer mediaPlayer;
    public int loops = 1;
    public int played;
    public boolean muted;
    public float volume = 1f;

    public VapPlayerView(Context context, Callback5 callback) {
        player = new VideoView(context);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        this.callback = callback;
    }

    @Override
    public View getView() {
        return player;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
    }

    /** The media player reads no asset by path, so the asset is copied to the cache and played from there. */
    @Override
    public void loadAsset(String path, PlayListener listener) {
        File file = new File(player.getContext().getCacheDir(), "vap_" + path.replace('/', '_'));
        try (InputStream in = player.getContext().getAssets().open(path); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            callback.onError();
            return;
        }
        play(file.getPath(), ResourceManager.ResType.VAP, listener);
    }

    @Override
    public void play(String path, ResourceManager.ResType resType, PlayListener listener) {
        played = 0;
        mediaPlayer = null;
        player.setVideoPath(path);
        player.start();
        callback.onResult(path);
    }

    @Override
    public void setLoops(int loops) {
        this.loops = loops;
    }

    @Override
    public boolean supports(ResourceManager.ResType type) {
        return type == ResourceManager.ResType.VAP;
    }

    @Override
    public void stop() {
        player.stopPlayback();
        mediaPlayer = null;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    @Override
    public boolean setVolume(float volume) {
        this.volume = volume;
        return applyVolume();
    }

    private boolean applyVolume() {
        if (mediaPlayer == null) {
            return false;
        }
        float level = muted ? 0f : volume;
        mediaPlayer.setVolume(level, level);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        applyVolume();
    }

    /** Plays again until its loops are done, then tells the callback. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (++played < loops) {
            player.start();
            return;
        }
        callback.onComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        callback.onError();
        return true;
    }
}
