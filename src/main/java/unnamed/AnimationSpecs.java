/*
 * Builds shared animation settings and enter and exit transitions. Each factory wraps a
 * TransitionSpecData in an EnterAnimation or ExitAnimation, filling just one part: a fade, a slide
 * or a size change. The other parts are left null. The static fields are built once, when the
 * class loads, and can be reused by callers.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationSpecs {
    /**
     * Pairs the size-to-vector and vector-to-size lambdas, so a FloatSize can be animated as a
     * Vector2D and turned back.
     */
    public static final ValueConverter SIZE_CONVERTER = ConverterFactory.create(AnimationSizeToVector.INSTANCE, VectorToAnimationSize.INSTANCE);
    public static final MutableFloatHolder UNIT_STATE = Helpers.floatState(1.0f);
    public static final SpringConfig<Float> FLOAT_SPRING = Springs.spring(400.0f, null, 5);
    public static final SpringConfig<PackedResult> OFFSET_SPRING;
    public static final SpringConfig<PackedSize> SIZE_SPRING;

    static {
        int i = PackedResult.DEFAULT_FLAGS;
        long j = Thresholds.offsetThreshold();
        // The offset spring is given the value from Thresholds.offsetThreshold, wrapped as a
        // PackedResult.
        OFFSET_SPRING = Springs.spring(400.0f, new PackedResult(j), 1);
        // Both ints are 1, and the packed long becomes the PackedSize passed to the size spring.
        long jPack = PackedIntPair.pack(1, 1);
        SIZE_SPRING = Springs.spring(400.0f, new PackedSize(jPack), 1);
    }

    public static EnterAnimation expandIn() {
        Map map = Thresholds.thresholdMap;
        long jPack = PackedIntPair.pack(1, 1);
        // A fresh spring is built on each call, with the same arguments as SIZE_SPRING.
        SpringConfig spring = Springs.spring(400.0f, new PackedSize(jPack), 1);
        AlignmentValue anchor = Alignments.Presets.anchor;
        InitialSizeFunction initialSize = InitialSizeFunction.INSTANCE;
        Intrinsics.checkNotNullParameter(initialSize, "initialSize");
        return new EnterAnimation(new TransitionSpecData(null, null, new SizeChangeSpec(spring, anchor, initialSize, true), null, 11));
    }

    public static EnterAnimation fadeIn(FiniteSpec finiteSpec, int i) {
        // Bit 0 of i picks the spec. For example, i = 1 ignores finiteSpec and uses a default
        // spring with stiffness 400, while i = 0 uses finiteSpec as given.
        AnimationSpecBase spec = (i & 1) != 0 ? Springs.spring(400.0f, null, 5) : finiteSpec;
        Intrinsics.checkNotNullParameter(spec, "animationSpec");
        return new EnterAnimation(new TransitionSpecData(new FadeSpec(0.0f, spec), null, null, null, 14));
    }

    public static ExitAnimation fadeOut(FiniteSpec finiteSpec, int i) {
        // This is the same bit-0 choice as in fadeIn, so fadeIn and fadeOut with the same inputs
        // get matching specs.
        AnimationSpecBase spec = (i & 1) != 0 ? Springs.spring(400.0f, null, 5) : finiteSpec;
        Intrinsics.checkNotNullParameter(spec, "animationSpec");
        return new ExitAnimation(new TransitionSpecData(new FadeSpec(0.0f, spec), null, null, null, 14));
    }

    public static ExitAnimation shrinkOut() {
        Map map = Thresholds.thresholdMap;
        long jPack = PackedIntPair.pack(1, 1);
        SpringConfig spring = Springs.spring(400.0f, new PackedSize(jPack), 1);
        AlignmentValue anchor = Alignments.Presets.anchor;
        TargetSizeFunction targetSize = TargetSizeFunction.INSTANCE;
        Intrinsics.checkNotNullParameter(targetSize, "targetSize");
        return new ExitAnimation(new TransitionSpecData(null, null, new SizeChangeSpec(spring, anchor, targetSize, true), null, 11));
    }

    public static final EnterAnimation slideIn(AnimationSpecBase spec, Function1 offset) {
        return new EnterAnimation(new TransitionSpecData(null, new SlideSpec(spec, offset), null, null, 13));
    }
}
