/*
 * A Gson adapter that reads a JSON value as a Float and writes any Number unchanged. A number
 * token, a string parsed through StringUtils.parseFloatOrZero, and a null that is consumed and
 * mapped to zero are all accepted; write only casts to Number before passing the value to
 * JsonWriter.
 */
package adapter;

import app.bottle.StringUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.common.ReadTracker;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
    public FloatTypeAdapter() {
        super();
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Number number = (Number) value;
        ReadTracker.readCount = ~(count / 13);
        writer.value(number);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Number value;
        if(reader.peek() != JsonToken.NULL) {
            try {
                float number;

                if(reader.peek() == JsonToken.NUMBER) {
                    // The value is read as a double and then narrowed to float, which rounds it. A
                    // number beyond float range, such as 1e39, becomes Infinity.
                    number = ((float)reader.nextDouble());
                    value = Float.valueOf(number);
                }
                else {
                    String text = reader.nextString();
                    value = Float.valueOf(StringUtils.parseFloatOrZero(text));
                }
            }
            catch(Exception e) {
                // On any failure the trace is printed and the same token is re-read as a string.
                // If the token is neither a number nor a string, this nextString throws too and
                // the exception propagates.
                e.printStackTrace();
                String text = reader.nextString();
                value = StringUtils.parseFloatOrZero(text);
            }

            return value;
        }

        reader.nextNull();
        // The literal 0 boxes to an Integer, not a Float.
        value = 0;
        return value;
    }
}
