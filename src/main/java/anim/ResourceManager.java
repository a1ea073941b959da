package anim;

import android.net.Uri;

import java.io.File;
import java.util.Locale;

import app.svga.ImageLoader;
import unnamed.ResultPair;

/**
 * Version B's loader of AnimView's files: the program's app.svga.ImageLoader under B's names (the kind of a file,
 * its download into the cache and the cached file).
 */
public final class ResourceManager {
    public static ResourceManager instance;

    public enum ResType {
        SVGA, PNG, VAP;

        /** The kind that a url's srcType names; PNG for none. */
        public static ResType fromName(String name) {
            for (ResType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return PNG;
        }
    }

    public interface Callback {
        void onResult(boolean success, String path);
    }

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    /** VAP for an mp4 video, else what the program's loader makes of it (SVGA or PNG). */
    public static ResType getResType(String path) {
        String name = Uri.parse(path).getPath();
        if (name != null && name.toLowerCase(Locale.US).endsWith(".mp4")) {
            return ResType.VAP;
        }
        return ImageLoader.resolveType(path) == ImageLoader.ResType.SVGA ? ResType.SVGA : ResType.PNG;
    }

    /** Fetches the url into the program's cache (at once when it is there); the callback gets the url. */
    public void download(String url, Callback callback) {
        ImageLoader.getInstance().load(url, (loaded, success) -> callback.onResult(success, loaded));
    }

    /** The cached file of a fetched url, or "" when it is not fetched. */
    public static String getDownloadedPath(String url) {
        File file = ImageLoader.cacheFile(ImageLoader.resolveUrl(url));
        return file.exists() ? file.getPath() : "";
    }

    /** The file to play of a cached one, with its cache key. */
    public static ResultPair<File, String> resolveFile(String path, ResType type, String key, boolean forceRefresh) {
        return new ResultPair<>(new File(path), key);
    }
}
