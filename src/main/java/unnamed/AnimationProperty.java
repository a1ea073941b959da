/*
 * Typed keys for animatable view properties. Each nested final subclass fixes the value type of
 * one property: Float for numeric ones such as alpha, corner, elevation, size, offset, rotation,
 * scale, spacing, stroke and translation; ColorValue for the two colours; and a list of
 * PathSegment for the path. Every subclass exposes a static INSTANCE, so one shared object can
 * stand for each property wherever a key is passed around.
 */
package unnamed;

import java.util.List;

/**
 * T is the type of value the property holds. The base declares no members, so a subclass carries
 * nothing beyond its type argument and its INSTANCE.
 */
public abstract class AnimationProperty<T> {

    public static final class AlphaProperty extends AnimationProperty<Float> {
        public static final AlphaProperty INSTANCE = new AlphaProperty();
    }

    /**
     * The colour keys take ColorValue instead of Float, so code reading them gets colour objects
     * rather than plain numbers.
     */
    public static final class BackgroundColorProperty extends AnimationProperty<ColorValue> {
        public static final BackgroundColorProperty INSTANCE = new BackgroundColorProperty();
    }

    public static final class CornerProperty extends AnimationProperty<Float> {
        public static final CornerProperty INSTANCE = new CornerProperty();
    }

    public static final class ElevationProperty extends AnimationProperty<Float> {
        public static final ElevationProperty INSTANCE = new ElevationProperty();
    }

    public static final class ForegroundColorProperty extends AnimationProperty<ColorValue> {
        public static final ForegroundColorProperty INSTANCE = new ForegroundColorProperty();
    }

    public static final class HeightProperty extends AnimationProperty<Float> {
        public static final HeightProperty INSTANCE = new HeightProperty();
    }

    public static final class OffsetProperty extends AnimationProperty<Float> {
        public static final OffsetProperty INSTANCE = new OffsetProperty();
    }

    /**
     * The wildcard lets a list of any PathSegment subtype serve as this property's value.
     */
    public static final class PathProperty extends AnimationProperty<List<? extends PathSegment>> {
        public static final PathProperty INSTANCE = new PathProperty();
    }

    public static final class RotationProperty extends AnimationProperty<Float> {
        public static final RotationProperty INSTANCE = new RotationProperty();
    }

    public static final class ScaleXProperty extends AnimationProperty<Float> {
        public static final ScaleXProperty INSTANCE = new ScaleXProperty();
    }

    public static final class ScaleYProperty extends AnimationProperty<Float> {
        public static final ScaleYProperty INSTANCE = new ScaleYProperty();
    }

    public static final class SpacingProperty extends AnimationProperty<Float> {
        public static final SpacingProperty INSTANCE = new SpacingProperty();
    }

    public static final class StrokeProperty extends AnimationProperty<Float> {
        public static final StrokeProperty INSTANCE = new StrokeProperty();
    }

    public static final class TranslationXProperty extends AnimationProperty<Float> {
        public static final TranslationXProperty INSTANCE = new TranslationXProperty();
    }

    public static final class TranslationYProperty extends AnimationProperty<Float> {
        public static final TranslationYProperty INSTANCE = new TranslationYProperty();
    }

    public static final class WidthProperty extends AnimationProperty<Float> {
        public static final WidthProperty INSTANCE = new WidthProperty();
    }
}
