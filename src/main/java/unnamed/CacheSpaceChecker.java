/*
 * Checks free space on the app's external files directory and on the parent of its internal files
 * directory, and posts LowSpaceToast to the main thread when either is under 100 MB. An error
 * while reading the external directory counts as enough space, while any other error skips the
 * toast silently.
 */
package unnamed;

import java.io.File;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class CacheSpaceChecker implements Runnable {
    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            boolean enoughSDSpace;
            try {
                // more than 100 MB free counts as enough
                enoughSDSpace = RcApplication.getInstance().getExternalFilesDir(null).getUsableSpace() > 104857600L;
            } catch (Exception exception) {
                enoughSDSpace = true;
            }
            if (enoughSDSpace) {
                File parentFile = RcApplication.getInstance().getFilesDir().getParentFile();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // This test uses >= while the external one uses >, so exactly 100 MB passes here
                // but fails there.
                if (parentFile.getUsableSpace() >= 104857600L) {
                    return;
                }
            }
            MainThreadExecutor.post(new LowSpaceToast());
        } catch (Exception exception) {
        }
    }
}
