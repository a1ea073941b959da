/*
 * Turns one image URL into a local file and records its path in a LoadState shared with a second
 * task. Once both slots are filled, it applies that state to a CarAnimView. The callback's kind
 * picks the slot: 0 fills the first path, 1 the second. Whichever task finishes second triggers
 * applyState. It does so only when the view and the state can still be reached and the state is
 * still the view's current one. A null load result, a missing file or any exception calls
 * callback.fail().
 */
package app.gift.ui;

import android.net.Uri;

import app.bottle.StringUtils;

import app.common.ReadTracker;

import app.svga.ImageLoader;

import java.io.File;

import unnamed.ResultPair;

public final class CacheLoadTask implements Runnable {
    public final CarAnimView.Callback callback;
    public final String url;
    public final CarAnimView.LoadState state;

    public CacheLoadTask(CarAnimView.Callback callback, String url, CarAnimView.LoadState state) {
        this.callback = callback;
        this.url = url;
        this.state = state;
    }

    @Override
    public final void run() {
        String src = url;
        CarAnimView.Callback callback = this.callback;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            String realPath = ImageLoader.resolvePath(src);
            // A missing srcType query parameter reads as 0.
            ImageLoader.SourceType srcType = ImageLoader.SourceType.fromValue(StringUtils.parseIntOrZero(Uri.parse(src).getQueryParameter("srcType")));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ResultPair<File, String> result = ImageLoader.loadFile(realPath, srcType, "", false);
            // A null result means no file was obtained, so the task fails and leaves the shared
            // state as it was.
            if (result == null) {
                callback.fail();
                return;
            }
            File file = result.first;
            if (file.exists()) {
                CarAnimView.LoadState loadState = state;
                try {
                    int kind = callback.kind;
                    // A kind other than 0 or 1 sets neither ready flag, so this task never applies
                    // the state.
                    if (kind == 0) {
                        loadState.pathOne = file.getAbsolutePath();
                        loadState.readyOne = true;
                    } else if (kind == 1) {
                        loadState.pathTwo = file.getAbsolutePath();
                        loadState.readyTwo = true;
                    }
                    // Example: the kind 0 task finishes first and sets only readyOne, so it stops
                    // here. The kind 1 task later sets readyTwo, finds both flags true and goes
                    // on.
                    if (loadState.readyOne && loadState.readyTwo) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        CarAnimView view = callback.viewRef.get();
                        CarAnimView.LoadState current = callback.stateRef.get();
                        if (view != null && current != null) {
                            int i = CarAnimView.maxSize;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // If the view now holds a different LoadState, this load is out of
                            // date and is dropped so it cannot overwrite what the view shows.
                            if (current == view.currentState) {
                                view.applyState(current);
                            }
                        }
                    }
                } catch (Exception e) {
                    callback.fail();
                    e.printStackTrace();
                }
            } else {
                callback.fail();
            }
        } catch (Exception e2) {
            callback.fail();
            e2.printStackTrace();
        }
    }
}
