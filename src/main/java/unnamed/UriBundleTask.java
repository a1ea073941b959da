/*
 * Captures a request code, URI, replace flag and extras, and when run passes them unchanged to the
 * host's handleUri.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class UriBundleTask implements Runnable {
    public final int requestCode;
    public final Uri uri;
    public final boolean replace;
    public final Bundle extras;
    public final TaskHost host;

    public UriBundleTask(TaskHost host, int requestCode, Uri uri, boolean replace, Bundle extras) {
        this.host = host;
        this.requestCode = requestCode;
        this.uri = uri;
        this.replace = replace;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The handler is read from the host when the task runs, not when it is built.
        UriRequestHandler handler = this.host.intentHandler;
        handler.handleUri(this.requestCode, this.uri, this.replace, this.extras);
    }
}
