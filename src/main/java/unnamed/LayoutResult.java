/*
 * Immutable pairing of a layout info builder with a layout density, both set once.
 */
package unnamed;

public final class LayoutResult {
    public final LayoutCalculator.LayoutInfoBuilder layoutInfo;
    public final LayoutDensity density;

    public LayoutResult(final LayoutCalculator.LayoutInfoBuilder layoutInfo, final LayoutDensity density) {
        this.layoutInfo = layoutInfo;
        this.density = density;
    }
}
