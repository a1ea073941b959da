/*
 * A static initializer sets version to zero and tries to reflectively create a protobuf
 * MapFieldSchemaFull as MapUtils, ignoring any failure.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ProtobufSchemaLoader {
    public static final int version;

    static {
        version = 0;
        MapUtils mapUtils = null;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            mapUtils = (MapUtils) constructor.newInstance();
        } catch (Exception ignore) {
        }
        mapUtils = new MapUtils();
    }
}
