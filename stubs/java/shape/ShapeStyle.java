/*
 * Stand-in for the shape-view library's ShapeStyle (no registry serves it): a view's background shape, a gradient from
 * a start to an end colour with a corner radius, made by its Builder. Only the members the app calls.
 */
package shape;

public final class ShapeStyle {
    public final int startColor;
    public final int endColor;
    public final float cornerRadius;

    ShapeStyle(int startColor, int endColor, float cornerRadius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.cornerRadius = cornerRadius;
    }

    public static final class Builder {
        private int startColor;
        private int endColor;
        private float cornerRadius;

        /** Starts from the given style (none: transparent, square). */
        public Builder copyFrom(ShapeStyle style) {
            if (style != null) {
                startColor = style.startColor;
                endColor = style.endColor;
                cornerRadius = style.cornerRadius;
            }
            return this;
        }

        public Builder setStartColor(int color) {
            startColor = color;
            return this;
        }

        public Builder setEndColor(int color) {
            endColor = color;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public ShapeStyle build() {
            return new ShapeStyle(startColor, endColor, cornerRadius);
        }
    }
}
