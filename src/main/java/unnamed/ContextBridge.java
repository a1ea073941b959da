/*
 * Holds a PhotoViewerActivity as a ViewerEvents listener and declares no listener methods of its
 * own.
 */
package unnamed;

import app.ui.PhotoViewerActivity;

public final class ContextBridge implements ViewerEvents.Listener {
    public final PhotoViewerActivity delegate;

    public ContextBridge(PhotoViewerActivity photoViewerActivity) {
        this.delegate = photoViewerActivity;
    }
}
