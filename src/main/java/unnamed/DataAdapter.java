/*
 * One class that serves several callback interfaces, with the type field choosing the behavior
 * where interfaces overlap. As a Converter, type 0 returns null and any other type joins every
 * blob in a cursor into one byte array. As a JSON object parser, it reads a thread record with a
 * name, an importance and frames, and fails if any of them is absent. As a feature callback, type
 * 1 forwards the enabled flag to FacebookSdk.g and other types forward it to
 * AppEventsManager$start$1.a.
 */
package unnamed;

import android.database.Cursor;
import android.util.JsonReader;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;

import java.io.IOException;
import java.util.ArrayList;

public final class DataAdapter implements Converter, FeatureManager.Callback, EventStore.Function, ReportJsonParser.ObjectParser {
    public final int type;

    public DataAdapter(final int type) {
        this.type = type;
    }

    @Override
    public final Object convert(final Object input) {
        // Type 0 only casts the input, so a wrong input type still throws ClassCastException, and
        // then it returns null.
        switch (type) {
            case 0:
                ConverterInput ignored = (ConverterInput) input;
                return (null);
            default:
                Cursor cursor = (Cursor) input;
                int length = 0;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList lines = new ArrayList();
                // The first pass gathers the column-0 blobs and totals their sizes, so the result
                // can be allocated once at the exact length.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    lines.add(blob);
                    length += blob.length;
                }
                byte[] array = new byte[length];
                int totalRead = 0;
                // Each chunk is copied at the running offset. For example, blobs of 3 and 5 bytes
                // make an 8-byte array, with the second blob starting at index 3.
                for (int i = 0; i < lines.size(); i++) {
                    byte[] chunk = (byte[]) lines.get(i);
                    System.arraycopy(chunk, 0, array, totalRead, chunk.length);
                    totalRead += chunk.length;
                }
                return array;
        }
    }

    @Override
    public final Object read(final JsonReader reader) throws IOException {
        JsonSerializer serializer = ReportJsonParser.SERIALIZER;
        reader.beginObject();
        String name = null;
        Integer importance = null;
        ReadOnlyList frames = null;
        // Keys may come in any order, and unknown keys are skipped. If a key repeats, its last
        // value is kept.
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "frames":
                    ArrayList frameItems = new ArrayList();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        frameItems.add(ReportJsonParser.parseFrame(reader));
                    }
                    reader.endArray();
                    frames = new ReadOnlyList(frameItems);
                    break;
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance":
                    importance = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Every absent property is added to one message instead of failing on the first one. For
        // example, an object with name and frames but no importance throws "Missing required
        // properties: importance".
        String missing = "";
        String threadName = name;
        if (threadName == null) {
            missing = " name";
        }
        Integer importanceValue = importance;
        if (importanceValue == null) {
            missing = missing.concat(" importance");
        }
        ReadOnlyList frameList = frames;
        if (frameList == null) {
            missing = ConstantFormats.concat(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Unboxing is safe here because the missing-properties check above has already thrown if
        // importance was never read.
        ThreadRecord thread = new ThreadRecord(threadName, (int) importanceValue, frameList);
        return thread;
    }

    @Override
    public final void onCompleted(final boolean enabled) {
        switch (type) {
            case 1:
                FacebookSdk.g(enabled);
                return;
            default:
                AppEventsManager$start$1.a(enabled);
                return;
        }
    }
}
