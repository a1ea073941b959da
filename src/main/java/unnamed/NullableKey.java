/*
 * Options key whose value field is always null. Equality of two distinct instances rests on
 * ObjectUtils.equal applied to those nulls, and hashCode is always 31, the Arrays.hashCode of one
 * null element (31 * 1 + 0).
 */
package unnamed;

import java.util.Arrays;

public
final class NullableKey implements OptionsApi.Options {
    
    public static final NullableKey DEFAULT = new NullableKey();
    public final String value = null;

    @Override
    public 
    boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof NullableKey)) {
            return false;
        } else {
            NullableKey other = (NullableKey)object;
            return ObjectUtils.equal(this.value, other.value);
        }
    }

    @Override
    public 
    int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }
}
