/*
 * Copies the four edge values of an InsetsBuilder into a new InsetsValues.
 */
package unnamed;

public final class ConfigConverter {

    public static final InsetsValues convert(InsetsBuilder source) {
        return new InsetsValues(source.left, source.top, source.right, source.bottom);
    }
}
