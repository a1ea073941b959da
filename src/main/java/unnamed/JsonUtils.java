/*
 * Converts between JSON and objects with one shared Gson that uses custom adapters for int, long,
 * double and float, in both boxed and primitive form. The parse methods return null for an empty
 * or null string and for any exception, after printing its stack trace. toJsonSafe returns "{}"
 * for null or a failed write, and the alias methods only delegate.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import adapter.DoubleTypeAdapter;
import adapter.FloatTypeAdapter;
import adapter.IntegerTypeAdapter;
import adapter.LongTypeAdapter;

import app.common.ReadTracker;

import java.lang.reflect.Type;

public final class JsonUtils {
    public static final Gson GSON;

    static {
        GsonBuilder b = new GsonBuilder();
        // Each numeric type is registered twice because registerTypeAdapter matches the exact
        // type, so int.class alone would not cover Integer fields.
        b.registerTypeAdapter(int.class, new IntegerTypeAdapter());
        b.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
        b.registerTypeAdapter(long.class, new LongTypeAdapter());
        b.registerTypeAdapter(Long.class, new LongTypeAdapter());
        b.registerTypeAdapter(double.class, new DoubleTypeAdapter());
        b.registerTypeAdapter(Double.class, new DoubleTypeAdapter());
        b.registerTypeAdapter(float.class, new FloatTypeAdapter());
        b.registerTypeAdapter(Float.class, new FloatTypeAdapter());
        GSON = b.create();
    }

    public static Gson getGson() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return GSON;
    }

    public static <T> T parseJson(JsonReader jsonReader, Type type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Unlike the string overloads there is no empty check here. Any exception from the
            // reader or the adapters is caught, and callers get null.
            return (T) GSON.fromJson(jsonReader, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object parseJsonClass(Class cls, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return GSON.fromJson(str, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseJsonType(String str, Type type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return (T) GSON.fromJson(str, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJsonType(String str, Type type) { return parseJsonType(str, type); }

    public static String toJsonSafe(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (obj == null) {
            // A null object yields "{}" rather than the "null" Gson writes for it.
            return "{}";
        }
        try {
            return GSON.toJson(obj);
        } catch (Exception e) {
            return "{}";
        }
    }

    public static String toJson(Object obj) { return toJsonSafe(obj); }
}
