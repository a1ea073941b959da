package unnamed;

import com.bumptech.glide.Glide;

/**
 * Clears the image engine's disk cache after a language change, so no image of the old language is shown again;
 * Glide allows that only off the main thread (BackgroundRunner).
 */
public final class ImageEngineTask implements Runnable {
    public final GlideLoader engine;

    public ImageEngineTask(GlideLoader engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        Glide.get(GlideLoader.getContext()).clearDiskCache();
    }
}
