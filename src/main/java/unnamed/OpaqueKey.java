package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OpaqueKey {

    public final String key;

    /**
     * Equal when it is the same instance, or another OpaqueKey whose key matches per
     * Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OpaqueKey) && Intrinsics.areEqual(this.key, ((OpaqueKey) obj).key);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Reads key directly, so hashing needs a non-null key.
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return TextUtils2.appendToBuilder(new StringBuilder("OpaqueKey(key="), this.key, ')');
    }

    public OpaqueKey(String key) {
        this.key = key;
    }

}
