/*
 * Holds a default message instance, an info string and an object array, and decodes an int of
 * flags from the start of the string. isEnabled reads bit 1 of the flags and getCount reads bit 0.
 */
package unnamed;

public final class StructuralMessageInfo implements LayoutState {
    public final LayoutBounds defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public StructuralMessageInfo(GeneratedMessageLite generatedMessageLite, String str, Object[] objArr) {
        this.defaultInstance = generatedMessageLite;
        this.info = str;
        this.objects = objArr;
        // Flags are packed into the leading chars of the info string, 13 bits per char.
        char charAt = str.charAt(0);
        // A char below U+D800 is the whole value on its own. Otherwise its low 13 bits are kept,
        // and each next char adds 13 more bits until a char below U+D800 ends the value. For
        // example, U+E001 followed by U+0002 gives 1 | (2 << 13) = 16385. An empty string throws
        // at charAt(0).
        if (charAt < '\ud800') {
            this.flags = charAt;
        } else {
            int i = charAt & '\u1fff';
            int i2 = 13;
            int i3 = 1;
            while (true) {
                int i4 = i3 + 1;
                char charAt2 = str.charAt(i3);
                if (charAt2 < '\ud800') {
                    this.flags = i | (charAt2 << i2);
                    return;
                }
                i |= (charAt2 & '\u1fff') << i2;
                i2 += 13;
                i3 = i4;
            }
        }
    }

    @Override
    public LayoutBounds getState() {
        return this.defaultInstance;
    }

    @Override
    public boolean isEnabled() {
        return (this.flags & 2) == 2;
    }

    @Override
    public int getCount() {
        // With bit 0 set the count is 1, otherwise it is 2. For example, flags 16385 give 1, and
        // isEnabled returns false because bit 1 is clear.
        return (this.flags & 1) == 1 ? 1 : 2;
    }

    public String getInfo() {
        return this.info;
    }

    public Object[] getObjects() {
        return this.objects;
    }
}
