/*
 * Options value with no fields: any two EmptyArgs compare equal and all share one fixed hash code.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;

public final class EmptyArgs implements ClientApi.Options {

    static {
        new Bundle();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyArgs)) {
            return false;
        }
        ((EmptyArgs) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of a one-element array holding null is always 31, a constant, which matches
        // equals treating every instance as equal.
        return Arrays.hashCode(new Object[]{null});
    }

    public EmptyArgs() {
        throw null;
    }
}
