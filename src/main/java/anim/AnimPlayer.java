package anim;

import android.view.View;
import android.widget.ImageView;

/**
 * Version B's player inside an AnimView (SvgaPlayerView for SVGA and PNG, VapPlayerView for VAP): the calls AnimView
 * makes of it, the settings it keeps for the next player, and what a caller may say of a file's cache.
 */
public interface AnimPlayer {
    View getView();

    boolean isPlaying();

    void setScaleType(ImageView.ScaleType scaleType);

    void loadAsset(String path, PlayListener listener);

    void play(String path, ResourceManager.ResType resType, PlayListener listener);

    void setLoops(int loops);

    boolean supports(ResourceManager.ResType type);

    void stop();

    void setMuted(boolean muted);

    boolean setVolume(float volume);

    /** A caller's wishes for one play: the key of its cached file and whether it is fetched again. */
    interface PlayListener {
        CacheConfig getCacheConfig();
    }

    final class CacheConfig {
        public final String key;
        public final boolean forceRefresh;

        public CacheConfig(String key, boolean forceRefresh) {
            this.key = key;
            this.forceRefresh = forceRefresh;
        }

        public String getKey() {
            return key;
        }

        public boolean isForceRefresh() {
            return forceRefresh;
        }
    }

    /** What a player is set to; each set bit of defaults takes the default of that argument, in order. */
    final class Settings {
        public int loops;
        public float scaleX;
        public float scaleY;
        public ImageView.ScaleType scaleType;
        public boolean muted;
        public int width;
        public int height;
        public float volume;

        public Settings(int loops, float scaleX, float scaleY, ImageView.ScaleType scaleType, boolean muted, int width, int height, float volume, int defaults) {
            this.loops = (defaults & 1) != 0 ? Integer.MAX_VALUE : loops;
            this.scaleX = (defaults & 2) != 0 ? 1f : scaleX;
            this.scaleY = (defaults & 4) != 0 ? 1f : scaleY;
            this.scaleType = (defaults & 8) != 0 ? ImageView.ScaleType.CENTER_CROP : scaleType;
            this.muted = (defaults & 16) == 0 && muted;
            this.width = (defaults & 32) != 0 ? -1 : width;
            this.height = (defaults & 64) != 0 ? -1 : height;
            this.volume = (defaults & 128) != 0 ? 1f : volume;
        }

        public int getLoops() {
            return loops;
        }

        public void setLoops(int loops) {
            this.loops = loops;
        }

        public ImageView.ScaleType getScaleType() {
            return scaleType;
        }

        public void setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }

        public boolean isMuted() {
            return muted;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }
    }

    /** The interface's default members: a player tells nothing more of the path it shows than its callback hears. */
    final class DefaultImpls {
        public static void notifyPath(AnimPlayer player, String path) {
        }
    }
}
