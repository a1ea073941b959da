/*
 * Parses a curve definition of the form name(shape, midpoint, ...) and evaluates a two-piece
 * rational easing curve and its derivative. The curve starts at 0, passes through (midpoint,
 * midpoint) and ends at 1.
 */
package unnamed;

public final class ParsedCurveModel extends EasingCurve {
    public final double midpoint;
    public final double shapeParam;

    /**
     * indexOf(40) finds '(' and indexOf(44) finds ','. For example, "x(2, 0.5, 1)" gives
     * shapeParam 2 and midpoint 0.5. Without two commas after the parenthesis, substring throws.
     */
    public ParsedCurveModel(String str) {
        this.definition = str;
        int indexOf = str.indexOf(40);
        int indexOf2 = str.indexOf(44, indexOf);
        this.shapeParam = Double.parseDouble(str.substring(indexOf + 1, indexOf2).trim());
        int indexOf3 = str.indexOf(44, indexOf2 + 1);
        this.midpoint = Double.parseDouble(str.substring(indexOf2 + 1, indexOf3).trim());
    }

    @Override // unnamed.EasingCurve
    public final double get(double d) {
        double d2 = this.midpoint;
        double d3 = this.shapeParam;
        if (d < d2) {
            return d2 * d / ((d2 - d) * d3 + d);
        }
        // At d = 1 this gives 1 since the (d - 1) factor is 0; e.g. midpoint 0.5 and shape 1 give a
        // denominator of 0.5 - d.
        return 1.0d + (d - 1.0d) * (1.0d - d2) / (1.0d - d - (d2 - d) * d3);
    }

    /**
     * Derivative of get on the same two branches. For example, midpoint 0.5, shape 1 and d 0 give
     * 1 × 0.25 / 0.25 = 1.
     */
    @Override // unnamed.EasingCurve
    public final double getDiff(double d) {
        double d2 = this.midpoint;
        double d3 = this.shapeParam;
        if (d < d2) {
            double d6 = (d2 - d) * d3 + d;
            return d3 * d2 * d2 / (d6 * d6);
        }
        double d4 = d2 - 1.0d;
        double d7 = (d2 - d) * -d3 - d + 1.0d;
        return d4 * d3 * d4 / (d7 * d7);
    }
}
