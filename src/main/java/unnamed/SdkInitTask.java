/*
 * Performs one of four actions chosen by kind. Kinds 0, 1 and 2 each call one static method on one
 * of the three imported SDK classes. Any other kind shows a toast with the string R.string.ae9
 * through the application context.
 */
package unnamed;

import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.ysl.talk.R;

import common.AppGlobals;
import app.common.ReadTracker;

public final class SdkInitTask implements Runnable {
    public final int kind;

    public SdkInitTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MetadataIndexer.a();
                return;
            case 1:
                ModelManager.b();
                return;
            case 2:
                ANRDetector.a();
                return;
            default:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Toasts.show(AppGlobals.getContext(), AppGlobals.getString(R.string.ae9));
                return;
        }
    }
}
