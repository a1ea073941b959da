/*
 * Serialization proxy for a map. writeExternal writes a zero flag byte, the entry count, and then
 * each key and value as objects. readExternal reads the same layout into a new ArrayMap, builds it
 * and marks it immutable. readResolve then returns that map in place of the proxy.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SerializedMap implements Externalizable {
    private static final long serialVersionUID = 0;
    public Map<?, ?> map;

    public SerializedMap(Map<?, ?> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    /**
     * Externalizable needs a public no-argument constructor before readExternal runs; the empty
     * map set here is replaced while reading.
     */
    public SerializedMap() {
        this(EmptyValues.MAP);
    }

    private final Object readResolve() {
        return map;
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        Intrinsics.checkNotNullParameter(objectInput, "input");
        byte readUnsignedByte = objectInput.readByte();
        // Any nonzero flag byte is rejected, because only the layout written with flags 0 is read.
        if (readUnsignedByte != 0) {
            throw new InvalidObjectException(Texts.concat("Unsupported flags value: ", readUnsignedByte));
        }
        int readInt = objectInput.readInt();
        // A negative count such as -1 fails instead of producing an empty map.
        if (readInt < 0) {
            throw new InvalidObjectException(StringFormat.concat("Illegal size value: ", readInt, '.'));
        }
        ArrayMap arrayMap = new ArrayMap(readInt);
        int i = 0;
        while (i < readInt) {
            i++;
            // Key is read before value, in the same order that writeExternal writes them.
            arrayMap.put(objectInput.readObject(), objectInput.readObject());
        }
        ((ArrayMap) arrayMap).build();
        ((ArrayMap) arrayMap).immutable = true;
        this.map = arrayMap;
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        Intrinsics.checkNotNullParameter(objectOutput, "output");
        objectOutput.writeByte(0);
        objectOutput.writeInt(map.size());
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }
}
