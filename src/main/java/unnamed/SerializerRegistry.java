/*
 * Keeps encoders per Java class in two maps, classSerializers and typeSerializers, and always
 * removes a class from one map when it is put in the other, so each class sits in at most one map.
 * The constructor places String, Boolean and Date encoders in typeSerializers. registerSerializer
 * moves a class into classSerializers and returns the registry for chaining. DateSerializer writes
 * dates as ISO-8601 strings in UTC.
 */
package unnamed;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class SerializerRegistry implements SelfBounded<SerializerRegistry> {
    public static final ObjectSerializer OBJECT_SERIALIZER = new ObjectSerializer();
    public static final StringWriter STRING_SERIALIZER = new StringWriter();
    public static final BooleanWriter BOOLEAN_SERIALIZER = new BooleanWriter();
    public static final DateSerializer DATE_SERIALIZER = new DateSerializer();
    public final HashMap classSerializers = new HashMap();
    public final HashMap typeSerializers;
    /**
     * Set to OBJECT_SERIALIZER.
     */
    public final ObjectSerializer defaultSerializer;
    /**
     * Starts false.
     */
    public boolean ignoreNulls;

    public SerializerRegistry() {
        HashMap map = new HashMap();
        this.typeSerializers = map;
        this.defaultSerializer = OBJECT_SERIALIZER;
        this.ignoreNulls = false;
        map.put(String.class, STRING_SERIALIZER);
        // Each built-in entry is paired with a removal from the other map to keep the
        // at-most-one-map rule, although that map is still empty here.
        this.classSerializers.remove(String.class);
        map.put(Boolean.class, BOOLEAN_SERIALIZER);
        this.classSerializers.remove(Boolean.class);
        map.put(Date.class, DATE_SERIALIZER);
        this.classSerializers.remove(Date.class);
    }

    /**
     * Replaces any entry for the class in classSerializers and drops its typeSerializers entry, so
     * this registration takes over the class's built-in.
     */
    public final SelfBounded registerSerializer(Class cls, Serializer serializer) {
        this.classSerializers.put(cls, serializer);
        this.typeSerializers.remove(cls);
        return this;
    }

    public static final class DateSerializer implements Encoder {
        /**
         * One shared formatter with a literal Z suffix and its time zone forced to UTC, so epoch 0
         * formats as 1970-01-01T00:00:00.000Z whatever the default zone.
         */
        public static final SimpleDateFormat FORMATTER;

        static {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            FORMATTER = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * The first argument must be a Date and the second an ObjectWriter, otherwise the casts
         * throw. The formatted text is written as a string value.
         */
        @Override
        public final void encode(Object obj, Object obj2) throws IOException {
            ((ObjectWriter) obj2).writeString(FORMATTER.format((Date) obj));
        }
    }
}
