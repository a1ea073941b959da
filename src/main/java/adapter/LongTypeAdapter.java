/*
 * A Gson adapter that reads a JSON value as a Long and writes any Number unchanged. Numbers go
 * through nextLong and strings through StringUtils.toLong. When either read throws, the token is
 * re-read as a string, and a JSON null is consumed and mapped to zero.
 */
package adapter;

import app.bottle.StringUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.common.ReadTracker;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter {
    public LongTypeAdapter() {
        super();
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Number number = (Number) value;
        ReadTracker.readCount = ~(count / 13);
        // The value reaches the writer already cast to Number, so any non-Number value has already
        // failed with ClassCastException.
        writer.value(number);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Number value;
        if(reader.peek() != JsonToken.NULL) {
            try {
                long number;

                if(reader.peek() == JsonToken.NUMBER) {
                    // A fractional token like 2.5, or one beyond long range like 1e20, makes
                    // nextLong throw. The catch below then re-reads it as text for
                    // StringUtils.toLong.
                    number = reader.nextLong();
                    value = Long.valueOf(number);
                }
                else {
                    String text = reader.nextString();
                    value = Long.valueOf(StringUtils.toLong(text));
                }
            }
            catch(Exception e) {
                e.printStackTrace();
                // For a token that is neither a number nor a string, this nextString throws again
                // and the exception propagates.
                String text = reader.nextString();
                value = StringUtils.toLong(text);
            }

            return value;
        }

        reader.nextNull();
        // The literal 0 boxes to an Integer, so a JSON null returns Integer 0 rather than Long 0.
        value = 0;
        return value;
    }
}
