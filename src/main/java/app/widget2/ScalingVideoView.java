/*
 * Plays a video asset onto this TextureView through a MediaPlayer bound to the view's surface
 * texture. Playback starts from setAssetPath when the texture already exists, or from
 * onSurfaceTextureAvailable once it appears, so those two calls may come in either order. Every
 * play first releases the earlier player and surface through stop(), and destroying the texture
 * stops playback as well.
 */
package app.widget2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Version B's background video of its login screen: plays a video of the app's assets on the view,
 * looping when asked, until stopped (nothing plays where the asset is missing).
 */
public class ScalingVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public MediaPlayer player;
    public boolean looping;
    public String assetPath;
    /**
     * Wraps the surface texture for the player; it is released together with the player in stop(),
     * so each play creates its own.
     */
    private Surface surface;

    public ScalingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
        if (isAvailable()) {
            play(getSurfaceTexture());
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void play(SurfaceTexture texture) {
        // Releases any earlier player and surface, so a second setAssetPath or a new texture never
        // leaves two players running.
        stop();
        if (assetPath == null) {
            return;
        }
        // try-with-resources closes the descriptor after setDataSource has returned, which
        // MediaPlayer allows because the caller owns the descriptor.
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(assetPath)) {
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            surface = new Surface(texture);
            player.setSurface(surface);
            player.setLooping(looping);
            // Playback starts only when asynchronous preparation finishes; prepareAsync keeps the
            // UI thread from waiting on it.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            // Any failure, such as a missing asset, releases whatever was half set up, so nothing
            // is left playing.
            stop();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        play(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stop();
        // Returning true lets the framework release the texture at once, since stop() has already
        // detached the player from it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
