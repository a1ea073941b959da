/*
 * Wraps an IME action code as a value type: two instances are equal when their codes match, and
 * the hash is the code itself. toString maps codes 0 to 7 to action names; for example 3 gives
 * "Search", while 8 or -1 gives "Invalid".
 */
package unnamed;

public final class ImeAction {

    public final int value;

    public ImeAction(int value) {
        this.value = value;
    }

    public static String toActionName(int i) {
        return (i == 0) ? "None" : (i == 1) ? "Default" : (i == 2) ? "Go" : (i == 3) ? "Search" : (i == 4) ? "Send" : (i == 5) ? "Previous" : (i == 6) ? "Next" : (i == 7) ? "Done" : "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ImeAction)) {
            return false;
        }
        return this.value == ((ImeAction) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return toActionName(this.value);
    }
}
