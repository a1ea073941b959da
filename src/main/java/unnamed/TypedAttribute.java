/*
 * Holds one named attribute value whose type code decides which of its int, float, string or
 * boolean slots matters and how toString prints it. The int constructor tags type 902, the float
 * one tags 901, and the copy constructor copies every field from its source. Slots a constructor
 * doesn't fill hold Integer.MIN_VALUE, NaN, null or false.
 */
package unnamed;

public final class TypedAttribute {
    public int intValue;
    public float floatValue;
    public String stringValue;
    public boolean boolValue;
    /**
     * Fixed at construction; toString recognizes codes 900 to 905.
     */
    public final int type;
    public final String name;

    public TypedAttribute(String name, int val) {
        this.floatValue = Float.NaN;
        this.stringValue = null;
        this.name = name;
        this.type = 902;
        this.intValue = val;
    }

    public TypedAttribute(TypedAttribute source) {
        this.intValue = Integer.MIN_VALUE;
        this.floatValue = Float.NaN;
        this.stringValue = null;
        this.name = source.name;
        this.type = source.type;
        // Overwrites the sentinel set just above, so the copy matches its source field for field.
        this.intValue = source.intValue;
        this.floatValue = source.floatValue;
        this.stringValue = source.stringValue;
        this.boolValue = source.boolValue;
    }

    public TypedAttribute(String name, float val) {
        this.intValue = Integer.MIN_VALUE;
        this.stringValue = null;
        this.name = name;
        this.type = 901;
        this.floatValue = val;
    }

    @Override
    public final String toString() {
        // Every branch starts from the name followed by a colon.
        String base = StringHelpers.concat(new StringBuilder(), this.name, ':');
        switch(this.type) {
            case 900: {
                StringBuilder sb = MapUtil.newBuilder(base);
                sb.append(this.intValue);
                return sb.toString();
            }
            case 901: {
                StringBuilder sb = MapUtil.newBuilder(base);
                sb.append(this.floatValue);
                return sb.toString();
            }
            case 902: {
                StringBuilder sb = MapUtil.newBuilder(base);
                // Prints the int as exactly eight hex digits: 255 pads to #000000ff, and -1 gives
                // #ffffffff because toHexString treats it as unsigned.
                String hex = "00000000" + Integer.toHexString(this.intValue);
                sb.append("#" + hex.substring(hex.length() - 8));
                return sb.toString();
            }
            case 903: {
                StringBuilder sb = MapUtil.newBuilder(base);
                sb.append(this.stringValue);
                return sb.toString();
            }
            case 904: {
                StringBuilder sb = MapUtil.newBuilder(base);
                sb.append(this.boolValue);
                return sb.toString();
            }
            case 905: {
                StringBuilder sb = MapUtil.newBuilder(base);
                // Types 901 and 905 both print floatValue.
                sb.append(this.floatValue);
                return sb.toString();
            }
            default:
                // An unknown type code prints a placeholder after the name instead of any slot.
                String res = ConstantFormats.concat(base, "????");
                return res;
        }
    }
}
