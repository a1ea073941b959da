/*
 * Fixed set of keyboard settings in which every instance holds the same four constant values, so
 * any two instances are equal and share one hash; DEFAULT is the shared instance. equals compares
 * capitalization, autoCorrect, keyboardType and imeAction in turn. toString turns the three int
 * codes into names through helper lookups.
 */
package unnamed;

public final class KeyboardOptions {
    public static final KeyboardOptions DEFAULT = new KeyboardOptions();
    public final int capitalization = 0;
    public final boolean autoCorrect = true;
    public final int keyboardType = 1;
    public final int imeAction = 1;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardOptions)) {
            return false;
        }
        KeyboardOptions keyboardOptions = (KeyboardOptions) obj;
        int i = keyboardOptions.capitalization;
        int i2 = this.capitalization;
        if (!(i2 == i)) {
            return false;
        }
        if (this.autoCorrect != keyboardOptions.autoCorrect) {
            return false;
        }
        int i3 = keyboardOptions.keyboardType;
        int i4 = this.keyboardType;
        if (!(i4 == i3)) {
            return false;
        }
        int i5 = keyboardOptions.imeAction;
        int i6 = this.imeAction;
        return i6 == i5;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i2 = this.capitalization * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int i3 = this.autoCorrect ? 1231 : 1237;
        // With the fixed fields this is ((0 + 1231) * 31 + 1) * 31 + 1 = 1183023.
        return (((i2 + i3) * 31) + this.keyboardType) * 31 + this.imeAction;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "KeyboardOptions(capitalization=" + CoroutineUtils.breakTypeName(this.capitalization) + ", autoCorrect=" + this.autoCorrect + ", keyboardType=" + Matrix4.keyboardTypeName(this.keyboardType) + ", imeAction=" + ImeAction.toActionName(this.imeAction) + ")";
    }
}
