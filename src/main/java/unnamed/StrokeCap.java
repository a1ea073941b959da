/*
 * Wraps an integer cap code as a value type whose equality, hash and text depend only on that
 * code.
 */
package unnamed;

public final class StrokeCap {
    public final int value;

    public StrokeCap(int value) {
        this.value = value;
    }

    public static String nameOf(int i) {
        if (i == 0) {
            return "Butt";
        }
        if (i == 1) {
            return "Round";
        }
        // Codes other than 0, 1 and 2, such as 3 or -1, print as Unknown.
        return i == 2 ? "Square" : "Unknown";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof StrokeCap) && this.value == ((StrokeCap) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return nameOf(this.value);
    }
}
