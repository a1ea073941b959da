/*
 * Holds protobuf-style helpers: a UTF-8 charset, a shared empty byte array, a 64-to-32-bit hash
 * and a same-type message merge, plus small list and flag interfaces. The static block builds a
 * zero-length reader and pushes a zero limit on it, turning any ProtocolException2 into an
 * IllegalArgumentException while the class loads.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoUtil {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInput.Reader reader = new CodedInput.Reader(EMPTY_BYTES, 0, 0, false);
        try {
            reader.pushLimit(0);
        } catch (ProtocolException2 e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static int hashLong(long j) {
        // Folds the high 32 bits into the low 32; for example 0x100000002 gives 1 XOR 2 = 3.
        return (int) (j ^ (j >>> 32));
    }

    public static Loader mergeMessage(Object obj, Object obj2) {
        Loader.Builder toBuilder = ((MessageInfo3) obj).toBuilder();
        MessageInfo3 message = (MessageInfo3) obj2;
        Loader.Builder b = (Loader.Builder) toBuilder;
        // Throws NullPointerException right away if toBuilder returned null.
        b.getClass();
        // Merges only when obj2 is an instance of the builder's default-instance class;
        // ensureMutable runs before mergeInto so the builder's instance can be written, and any
        // other type throws IllegalArgumentException.
        if (b.defaultInstance.getClass().isInstance(message)) {
            Loader m = (Loader) message;
            b.ensureMutable();
            Loader.Builder.mergeInto(b.instance, m);
            return b.build();
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    public interface Counted {
        int count();
    }

    public interface Flag {
        boolean isSet();
    }

    public interface ImmutableList<E> extends List<E>, RandomAccess {
        void makeImmutable();

        boolean isMutable();

        ImmutableList<E> mutableCopyWithCapacity(int i);
    }
}
