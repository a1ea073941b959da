/*
 * A Gson adapter that reads a JSON value as an Integer and writes any Number unchanged. Number
 * tokens go through nextInt, and string tokens through StringUtils.parseIntOrZero. Anything that
 * fails is re-read as text, and a JSON null is consumed and returned as Integer 0.
 */
package adapter;

import app.bottle.StringUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.common.ReadTracker;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The adapter is raw, so a value that is not a Number fails this cast with
        // ClassCastException.
        Number number = (Number) value;
        ReadTracker.readCount = ~(count / 13);
        writer.value(number);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Integer value;
        if(reader.peek() != JsonToken.NULL) {
            try {
                int number;

                if(reader.peek() == JsonToken.NUMBER) {
                    // A numeric token that is not an exact int, such as 1.5 or 3000000000, makes
                    // nextInt throw. The catch below then reads the same token as text and hands
                    // it to parseIntOrZero.
                    number = reader.nextInt();
                    value = Integer.valueOf(number);
                }
                else {
                    String text = reader.nextString();
                    value = Integer.valueOf(StringUtils.parseIntOrZero(text));
                }
            }
            catch(Exception e) {
                e.printStackTrace();
                // A token that is neither a number nor a string also fails here, and that second
                // exception leaves the method.
                String text = reader.nextString();
                value = StringUtils.parseIntOrZero(text);
            }

            return value;
        }

        reader.nextNull();
        value = Integer.valueOf(0);
        return value;
    }
}
