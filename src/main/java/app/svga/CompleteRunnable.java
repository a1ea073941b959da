/*
 * Posted to the main thread by SvgaLoadRunnable when a local file was found, and reports success
 * for that url.
 */
package app.svga;

import app.common.ReadTracker;

public final class CompleteRunnable implements Runnable {
    public final SvgaLoadRunnable loadRunnable;

    public CompleteRunnable(SvgaLoadRunnable svgaLoadRunnable) {
        this.loadRunnable = svgaLoadRunnable;
    }

    @Override
    public final void run() {
        SvgaLoadRunnable svgaLoadRunnable = this.loadRunnable;
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        ImageLoader.LoadCallback loadCallback = svgaLoadRunnable.callback;
        // The per-request callback is optional and is skipped when null; the owning loader is
        // always notified afterwards.
        if (loadCallback != null) {
            loadCallback.onLoaded(svgaLoadRunnable.url, true);
        }
        svgaLoadRunnable.owner.notifyLoaded(svgaLoadRunnable.url, true);
    }
}
