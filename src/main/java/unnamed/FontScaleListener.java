/*
 * Component callback that reapplies the app's font scaling through FontScaleHelper on
 * configuration changes for the application it holds; low-memory events do nothing.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import app.common.ReadTracker;

public final class FontScaleListener implements ComponentCallbacks {

    public final Application application;

    public FontScaleListener(Application application) {
        this.application = application;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Runs on any configuration change that carries a positive fontScale, not only when the
        // scale itself changes.
        if (newConfig != null && newConfig.fontScale > 0) {
            // 重新设置字体大小
            FontScaleHelper.apply(application);
        }
    }

    @Override
    public final void onLowMemory() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
