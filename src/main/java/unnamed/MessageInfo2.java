/*
 * Holds a message's info string, object array and schema, and decodes an int of flags from the
 * start of the string. getCount and isActive then read bits 0 and 1 of those flags.
 */
package unnamed;

public final class MessageInfo2 implements Configurable {
    public final String info;
    public final Object[] objects;
    public final MessageInfo3 schema;
    public final int flags;

    public MessageInfo2(Loader loader, String str, Object[] objArr) {
        int charAt;
        this.schema = loader;
        this.info = str;
        this.objects = objArr;
        char charAt2 = str.charAt(0);
        // A first char below 0xD800 is the whole value.
        if (charAt2 < 55296) {
            this.flags = charAt2;
            return;
        }
        // Characters from 0xD800 up carry 13 bits each, the first lower one ends the value
        int i = charAt2 & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            charAt = str.charAt(i2);
            if (charAt < 55296) {
                break;
            }
            i |= (charAt & 8191) << i3;
            i3 += 13;
            i2 = i4;
        }
        // The terminating char supplies the top bits. For example, chars 0xD801 then 0x0002 give 1
        // | (2 << 13) = 16385.
        this.flags = i | (charAt << i3);
    }

    @Override
    public final MessageInfo3 getConfig() {
        return this.schema;
    }

    @Override
    public final int getCount() {
        // Bit 0 set gives 1, and bit 0 clear gives 2.
        return (this.flags & 1) == 1 ? 1 : 2;
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override
    public final boolean isActive() {
        return (this.flags & 2) == 2;
    }
}
