/*
 * Media scan completion listener that ignores the scanned path and content URI and updates only
 * the shared ReadTracker counter.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.common.ReadTracker;

public final class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
