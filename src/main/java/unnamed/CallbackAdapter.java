/*
 * Bundles several single-method callbacks in one class. Only onCompleted depends on kind; the
 * other methods behave the same for every instance. readJson hands the reader to JsonValues.read,
 * apply returns its input unchanged, and extract reports the app's minSdkVersion as text.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.JsonReader;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

import java.io.IOException;

public final class CallbackAdapter implements FailureListener, FeatureManager.Callback, DoubleOperator, VersionComponents.Extractor,
        JsonValues.Reader {
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        // Failures are ignored.
    }

    @Override
    public final Object readJson(JsonReader reader) throws IOException {
        return JsonValues.read(reader);
    }

    @Override
    public final double apply(double value) {
        return value;
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices, or a missing
        // ApplicationInfo, get an empty string instead.
        if (applicationInfo == null || Build.VERSION.SDK_INT < 24) {
            return "";
        }
        return String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public final void onCompleted(boolean success) {
        // kind 1 and kind 2 each pick their own static target; any other value, including 0, falls
        // through to InstrumentManager.
        switch (kind) {
            case 1:
                FacebookSdk.c(success);
                break;
            case 2:
                AppEventsManager$start$1.d(success);
                break;
            default:
                InstrumentManager.c(success);
                break;
        }
    }
}
