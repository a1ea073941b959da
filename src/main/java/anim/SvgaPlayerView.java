package anim;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.svga.ImageLoader;
import unnamed.Callback5;

/**
 * Version B's SVGA and PNG player of AnimView: the program's app.widget3.SvgaPlayerView, told AnimView's calls under
 * B's names. It plays no sound, so it takes no mute or volume.
 */
public final class SvgaPlayerView implements AnimPlayer {
    public final app.widget3.SvgaPlayerView player;
    public final Callback5 callback;

    public SvgaPlayerView(Context context, Callback5 callback, unnamed.ImageLoader loader) {
        player = new app.widget3.SvgaPlayerView(context);
        player.setListener(callback);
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
        player.setScaleType(scaleType);
    }

    @Override
    public void loadAsset(String path, PlayListener listener) {
        player.setFromAssets(path);
        callback.onResult(path);
    }

    /** Shows the image or plays the animation, and tells the callback the path it shows. */
    @Override
    public void play(String path, ResourceManager.ResType resType, PlayListener listener) {
        player.play(path, resType == ResourceManager.ResType.SVGA ? ImageLoader.ResType.SVGA : ImageLoader.ResType.PNG, null);
        callback.onResult(path);
    }

    @Override
    public void setLoops(int loops) {
        player.setLoop(loops);
    }

    @Override
    public boolean supports(ResourceManager.ResType type) {
        return type == ResourceManager.ResType.SVGA || type == ResourceManager.ResType.PNG;
    }

    @Override
    public void stop() {
        player.release();
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public boolean setVolume(float volume) {
        return false;
    }
}
