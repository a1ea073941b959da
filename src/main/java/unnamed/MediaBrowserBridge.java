package unnamed;

import android.media.browse.MediaBrowser;
import android.service.media.MediaBrowserService;

import androidx.media.MediaBrowserServiceCompat;

public class MediaBrowserBridge
extends BrowserServiceAdapter {
    public MediaBrowserBridge(MediaBrowserServiceCompat mediaBrowserServiceCompat, BrowserServiceProxy serviceProxy) {
        super(mediaBrowserServiceCompat, serviceProxy);
    }

    /**
     * Passes itemId on. The platform result is wrapped so the proxy can answer through its
     * own result type.
     */
    @Override
    public final void onLoadItem(String itemId, MediaBrowserService.Result<MediaBrowser.MediaItem> result) {
        ((BrowserServiceProxy)this.serviceProxy).loadItem(itemId, new BrowserResultWrapper<MediaBrowser.MediaItem>(result));
    }
}
