package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An image message's content: the preview url, the local thumbnail shown while it has none, and the full image url.
 */
public final class ImageContent {
    public String url;
    public Drawable thumbnail;
    public String fullUrl;
}
