/*
 * One class serves several callback interfaces, and the kind given at construction picks the
 * branch in convert and onCompleted, while readFrom and getDeviceType ignore it. convert turns a
 * path entry into its path or a crash report into UTF-8 JSON bytes, and getDeviceType classifies
 * the device from system features.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

public final class SwitchingAdapter implements Converter, FeatureManager.Callback, ContextValues.Provider, ValueMappings.Mapper, ReportJsonTransform.ObjectParser, PayloadConverter {
    public final int kind;

    public SwitchingAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object convert(Object obj) {
        // Kind 0 extracts a path, and every other kind treats the object as a CrashReport.
        switch (this.kind) {
            case 0:
                return ((PathEntry) obj).getPath();
            default:
                CrashReport report = (CrashReport) obj;
                // These getClass() calls only force a NullPointerException if the reference is
                // null.
                ReportSerialization.INSTANCE.getClass();
                JsonDataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
                encoder.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    encoder.write(stringWriter, report);
                } catch (IOException ignored) {
                }
                // After an IOException, the bytes of whatever was written so far are returned.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public final Object readFrom(JsonReader jsonReader) throws IOException {
        return ReportJsonTransform.parseEntry(jsonReader);
    }

    @Override
    public final String getDeviceType(Context context) {
        // Checks run in the order television, watch, automotive, then embedded only on API 26 or
        // later; the first match wins and no match yields an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public final void onCompleted(boolean z) {
        // Kinds 1 and 2 have their own targets; 0 and any other value fall to the default.
        switch (this.kind) {
            case 1:
                AppEventsManager$start$1.b(z);
                return;
            case 2:
                ActivityLifecycleTracker.d(z);
                return;
            default:
                InstrumentManager.b(z);
                return;
        }
    }
}
