/*
 * Protobuf-lite style message with four repeated fields: two int lists and two message lists. Each
 * field starts as a shared empty constant. The static addAll helpers swap in a mutable copy before
 * the first write, and the clear helpers reset the field to the constant. dynamicMethod answers
 * the runtime's requests by code, and a static block registers the default instance with
 * BaseLiteMessage.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage extends BaseLiteMessage implements ReadableMessage {
    /**
     * Holds the shared IntValueArrayList.EMPTY until the first add, then a mutable copy owned by
     * this message. The other three fields follow the same rule.
     */
    private IntValueList intList;
    private IntValueList intListCopy;
    private MessageValueList longList;
    private MessageValueList longListCopy;

    public ProtoMessage() {
        this.intList = IntValueArrayList.EMPTY;
        this.intListCopy = IntValueArrayList.EMPTY;
        this.longList = MessageValueArrayList.EMPTY;
        this.longListCopy = MessageValueArrayList.EMPTY;
    }

    /**
     * getDefaultInstance and getInstance return the same shared default object.
     */
    public static ProtoMessage getDefaultInstance() {
        return ProtoMessage.DEFAULT_INSTANCE;
    }

    public static ProtoMessageBuilder newBuilder() {
        // Asks the default instance for a builder and casts it, so dynamicMethod code 5 must
        // produce a ProtoMessageBuilder.
        return (ProtoMessageBuilder) ProtoMessage.DEFAULT_INSTANCE.newBuilderInstance();
    }
    public static ProtoMessage getInstance() {
        return ProtoMessage.DEFAULT_INSTANCE;
    }

    public static void addAllIntList(ProtoMessage message, List values) {
        IntValueList target;
        IntValueList current = message.intList;
        // Copy-on-write: an immutable list, including the shared EMPTY, is replaced by a mutable
        // copy before appending, so the shared constant is never written. A list that is already
        // mutable is appended to in place.
        if(!(((BaseValueList)current).mutable)) {
            message.intList = BaseLiteMessage.mutableIntCopy(current);
        }
        target = message.intList;
        MessageSupport.addAll(values, target);
    }

    public static void clearIntList(ProtoMessage message) {
        message.intList = IntValueArrayList.EMPTY;
    }

    public static void addAllIntListCopy(ProtoMessage message, List values) {
        IntValueList target;
        IntValueList current = message.intListCopy;
        if(!(((BaseValueList)current).mutable)) {
            message.intListCopy = BaseLiteMessage.mutableIntCopy(current);
        }
        target = message.intListCopy;
        MessageSupport.addAll(values, target);
    }

    public static void clearIntListCopy(ProtoMessage message) {
        message.intListCopy = IntValueArrayList.EMPTY;
    }

    public static void addAllLongList(ProtoMessage message, ArrayList values) {
        MessageValueList current = message.longList;
        // The message lists decide mutability with isModifiable() instead of the mutable flag, but
        // follow the same copy-before-write rule.
        if(!current.isModifiable()) {
            message.longList = BaseLiteMessage.mutableListCopy(current);
        }
        MessageSupport.addAll(values, message.longList);
    }

    public static void clearLongList(ProtoMessage message) {
        message.longList = MessageValueArrayList.EMPTY;
    }

    public static void addAllLongListCopy(ProtoMessage message, List values) {
        MessageValueList current = message.longListCopy;
        if(!current.isModifiable()) {
            message.longListCopy = BaseLiteMessage.mutableListCopy(current);
        }
        MessageSupport.addAll(values, message.longListCopy);
    }

    public static void clearLongListCopy(ProtoMessage message) {
        message.longListCopy = MessageValueArrayList.EMPTY;
    }

    /**
     * The getters return the live field, so a caller sees later adds, and a later clear swaps the
     * field for the empty constant.
     */
    public final MessageValueList getLongList() {
        return this.longList;
    }

    public final List getIntListCopy() {
        return this.intListCopy;
    }

    public final MessageValueList getLongListCopy() {
        return this.longListCopy;
    }

    public final IntValueList getIntList() {
        return this.intList;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Code 1 gives byte 1, code 3 a schema built on the default instance that names
        // PageStatusMessage and ItemMessage, code 4 a fresh message, code 5 a new builder, and
        // code 6 the default instance. Every other code, including 0 and 2, returns null.
        switch(methodToInvoke) {
            case 1: {
                return (byte)1;
            }
            case 3: {
                return new MessageSchemaInfo(ProtoMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", PageStatusMessage.class, "", ItemMessage.class});
            }
            case 4: {
                return new ProtoMessage();
            }
            case 5: {
                return new ProtoMessageBuilder(0);
            }
            case 6: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public final int getLongListCount() {
        return this.longList.size();
    }

    public final int getIntListCopyCount() {
        // Reads the count field through a cast, which throws ClassCastException if the field holds
        // an IntValueList of another class.
        return ((IntValueArrayList) this.intListCopy).count;
    }

    public final int getLongListCopyCount() {
        return this.longListCopy.size();
    }

    public final int getIntListCount() {
        return ((IntValueArrayList) this.intList).count;
    }

    // -- 以下是常量定义 -- begin
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    // -- 以下是常量定义 -- end

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned here
        // and a non-null default is registered.
        BaseLiteMessage.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }
}
