package adapter;

import app.bottle.StringUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.common.ReadTracker;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter {
    public DoubleTypeAdapter() {
        super();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Number value;
        if(reader.peek() != JsonToken.NULL) {
            try {
                if(reader.peek() == JsonToken.NUMBER) {
                    double number = reader.nextDouble();
                    value = Double.valueOf(number);
                }
                else {
                    String text = reader.nextString();
                    value = Double.valueOf(StringUtils.toDouble(text));
                }
            }
            catch(Exception e) {
                // If the typed read throws, the stack trace is printed and the token is read again
                // as text. A token that is neither a number nor a string makes this second
                // nextString throw as well, and that exception leaves the method.
                e.printStackTrace();
                String text = reader.nextString();
                value = StringUtils.toDouble(text);
            }

            return value;
        }

        reader.nextNull();
        // The literal 0 boxes to an Integer, so a JSON null reads back as Integer 0, not Double
        // 0.0.
        value = 0;
        return value;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The adapter is raw, so the value arrives as an Object; anything that is not a Number
        // fails this cast with ClassCastException.
        Number number = (Number) value;
        ReadTracker.readCount = ~(count / 13);
        writer.value(number);
    }
}
