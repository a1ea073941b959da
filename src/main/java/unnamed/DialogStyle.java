/*
 * Immutable pairing of a nonzero style code with an optional dim amount; DEFAULT uses style 3 with
 * a dim of 0.5.
 */
package unnamed;

public final class DialogStyle {
    public final int style;
    public final Float dimAmount;

    public static final DialogStyle DEFAULT;

    static {
        new DialogStyle(1, null);
        new DialogStyle(2, null);
        DEFAULT = new DialogStyle(3, Float.valueOf(0.5f));
    }

    public DialogStyle(int i, Float f) {
        if (i == 0) throw new NullPointerException("style");
        this.style = i;
        this.dimAmount = f;
    }
}
