/*
 * Adapts one object to several callback interfaces, and kind picks the branch each callback takes.
 * create returns a Firebase component, onCompleted forwards a flag to a Facebook SDK hook, and
 * transform reads transport data from SQLite. verify parses one JSON object into binary image info
 * without looking at kind. transform with kind 3 builds a kind 4 instance to turn its cursor into
 * a list, so the two kinds are meant to be used together.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class DispatchAdapter implements ComponentProvider, FeatureManager.Callback, TransportEventStore.Function, VersionComponent.Extractor, ReportJsonParser.ObjectParser, Downloads.DownloadListener {
    /**
     * The same value means different things to different methods; for example, 3 and 4 only affect
     * transform and are treated as the last case by create and onCompleted.
     */
    public final int kind;

@Override
    public final Object create(ComponentLookup container) {
        // 0 gives the A/B testing component, 1 the shared scheduled executor, 2 the transport
        // component, and any other value, including negative ones, the installations component.
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return TransportRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
}

@Override
    public final void onCompleted(boolean success) {
        // 0 and 1 go to their own hooks; every other kind falls through to the instrumentation
        // hook.
        switch (kind) {
            case 0:
                FacebookSdk.b(success);
                return;
            case 1:
                AppEventsManager$start$1.e(success);
                return;
            default:
                InstrumentManager.a(success);
                return;
        }
}

@Override
    public final Object transform(Object obj) {
        switch (kind) {
            // The join lists each transport context that has at least one event, and distinct
            // removes the repeats caused by multiple events. The cursor then goes to a kind 4
            // adapter that builds the list.
            case 3:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = TransportEventStore.defaultEncoding;
                return (List) TransportEventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new DispatchAdapter(4));
            case 4:
                Cursor cursor = (Cursor) obj;
                Encoding encoding2 = TransportEventStore.defaultEncoding;
                ArrayList arrayList = new ArrayList();
                // Builds one context per row from columns 1 to 3; column 0, the id, is selected
                // but not read here.
                while (cursor.moveToNext()) {
                    TransportContextValue.Builder builder = TransportContextFactory.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityCodes.fromCode(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null extras column stays null; otherwise the stored text is Base64 decoded
                    // with default flags.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            default:
                // Any other kind, such as 5, returns the first column of the first row as a Long,
                // or null when the cursor has no rows.
                Cursor cursor2 = (Cursor) obj;
                Encoding encoding3 = TransportEventStore.defaultEncoding;
                return cursor2.moveToNext() ? Long.valueOf(cursor2.getLong(0)) : null;
        }
}

@Override
    public final Object verify(JsonReader jsonReader) throws IOException {
        JsonSerializer jsonSerializer = ReportJsonParser.jsonSerializer;
        BinaryImageInfo.Builder builder = new BinaryImageInfo.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            name.getClass();
            switch (name) {
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // Flag 2 is NO_WRAP; the decoded bytes become text through
                    // ReportCharsets.charset.
                    byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                    builder.uuid = new String(decode, ReportCharsets.charset);
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = nextString;
                    break;
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                // Unknown keys are skipped, so extra fields in the object do not stop the parse.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    public DispatchAdapter(final int style) {
        this.kind = style;
    }

    @Override
    public final String getTargetSdkVersion(final Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns an empty string when the context has no application info.
        return (applicationInfo != null) ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
