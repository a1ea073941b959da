/*
 * Immutable set of five dialog options with value equality; the options can be given one by one or
 * packed as bit flags in an int.
 */
package unnamed;

public final class DialogProperties {

    public final boolean decorFitsSystemWindows;

    public final boolean dismissOnBackPress;

    public final boolean dismissOnClickOutside;

    public final int securePolicy;

    public final boolean usePlatformDefaultWidth;

    public DialogProperties() {
        this(31);
    }

    /**
     * marker is ignored, and the result equals the no-arg constructor's, because 31 sets all five
     * flag bits.
     */
    public DialogProperties(Object marker) {
        this(true, true, 1, true, true);
    }

    public DialogProperties(boolean dismissOnBackPress, boolean dismissOnClickOutside, int securePolicy, boolean usePlatformDefaultWidth, boolean decorFitsSystemWindows) {
        this.dismissOnBackPress = dismissOnBackPress;
        this.dismissOnClickOutside = dismissOnClickOutside;
        this.securePolicy = securePolicy;
        this.usePlatformDefaultWidth = usePlatformDefaultWidth;
        this.decorFitsSystemWindows = decorFitsSystemWindows;
    }

    /**
     * Bits 1, 2, 8 and 16 set the booleans in parameter order, and bit 4 picks securePolicy 1 over
     * 0; for n = 5 only dismissOnBackPress is true and securePolicy is 1.
     */
    public DialogProperties(int n) {
        this((n & 1) != 0, (n & 2) != 0, (n & 4) != 0 ? 1 : 0, (n & 8) != 0, (n & 16) != 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DialogProperties)) {
            return false;
        } else if (this.dismissOnBackPress != ((DialogProperties) other).dismissOnBackPress) {
            return false;
        } else if (this.dismissOnClickOutside != ((DialogProperties) other).dismissOnClickOutside) {
            return false;
        } else if (this.securePolicy != ((DialogProperties) other).securePolicy) {
            return false;
        } else if (this.usePlatformDefaultWidth != ((DialogProperties) other).usePlatformDefaultWidth) {
            return false;
        } else {
            return this.decorFitsSystemWindows == ((DialogProperties) other).decorFitsSystemWindows;
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so objects that
        // match on all five fields in equals also hash alike.
        int result = this.dismissOnBackPress ? 1231 : 1237;
        result = ((result * 31 + (this.dismissOnClickOutside ? 1231 : 1237)) * 31 + Helpers.decrementChecked(this.securePolicy)) * 31 + (this.usePlatformDefaultWidth ? 1231 : 1237);
        result = result * 31 + (this.decorFitsSystemWindows ? 1231 : 1237);
        return result;
    }
}
