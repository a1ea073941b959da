/*
 * Singleton options key whose option values are all fixed, so any two DefaultKey objects compare
 * equal and share one hash code.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultKey implements ApiDescriptor.ApiOptions {

    public static final DefaultKey INSTANCE = new DefaultKey();

    @Override
    public final int hashCode() {
        // Hashes nine constant values, false or null, so every call gives the same number,
        // consistent with equals accepting any DefaultKey.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultKey)) {
            return false;
        }
        ((DefaultKey) obj).getClass();
        if (!ObjectUtils.equal(null, null) || !ObjectUtils.equal(null, null) || !ObjectUtils.equal(null, null) || !ObjectUtils.equal(null, null) || !ObjectUtils.equal(null, null)) {
            return false;
        }
        return true;
    }
}
