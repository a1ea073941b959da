/*
 * Abstract operations on a message's unknown-field storage, typed as Object so callers stay
 * independent of how an implementation holds, sizes, merges, freezes and writes those fields.
 */
package unnamed;

public abstract class UnknownFieldsSchema {
    public abstract int sizeOf(Object fields);

    public abstract int extendedSizeOf(Object fields);

    public abstract UnknownFields fieldsOf(Object message);

    public abstract UnknownFields mutableFieldsOf(Object message);

    public abstract Object merge(Object target, Object source);

    public abstract void put(long value, int tag, Object fields);

    public abstract void makeImmutable(Object message);

    public abstract void setFields(Object message, Object fields);

    public abstract void writeTo(Object fields, ProtoWriter writer);
}
