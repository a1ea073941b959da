/*
 * Holds a message's default instance, a packed info string and its object table. The constructor
 * decodes a flags integer from the start of the string once, and isProto2 and getSyntax then each
 * read a single bit of it.
 */
package unnamed;

public final class MessageInfo implements MessageInfoSource {
    public final ScreenDataSource defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(DefaultInstance defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are packed into the leading chars, 13 bits per char while the char is >= 0xD800.
        final char first = info.charAt(0);
        if (first < 0xD800) {
            this.flags = first;
        } else {
            int result = first & 0x1FFF;
            int shift = 13;
            int index = 1;
            char ch;
            int i = index;
            // The loop stops at the first char below 0xD800, which supplies all its bits as the
            // top part; e.g. chars 0xD801 then 0x0002 give 1 | 2 << 13 = 16385.
            while ((ch = info.charAt(i++)) >= 0xD800) {
                result |= (ch & 0x1FFF) << shift;
                shift += 13;
            }
            this.flags = result | ch << shift;
        }
    }

    @Override public ScreenDataSource getDefaultInstance() {
        return defaultInstance;
    }

    @Override public boolean isProto2() {
        // Tests bit 2 of flags; with flags 3 this returns true.
        return (flags & 2) == 2;
    }

    @Override public int getSyntax() {
        // Bit 1 set maps to 1 and clear maps to 2; flags 3 gives 1, flags 2 gives 2.
        return (flags & 1) != 0 ? 1 : 2;
    }

    public String getInfo() {
        return info;
    }

    public Object[] getObjects() {
        return objects;
    }
}
