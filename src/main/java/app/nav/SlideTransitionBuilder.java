package app.nav;

import app.common.ReadTracker;

import androidx.compose.animation.AnimatedContentScope;
import unnamed.AnimatedTransform;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;
import unnamed.Clock;
import kotlin.jvm.functions.Function1;
import unnamed.IntTransformMapper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import androidx.compose.ui.unit.LayoutDirection;
import unnamed.NoTransform;
import unnamed.PackedResult;
import unnamed.SlideInFromLtr;
import unnamed.SlideInFromRtl;
import unnamed.SlideInitialOffset;
import unnamed.TransitionSpec;
import unnamed.TransitionSpecs;

/**
 * Enter transition that slides content in from the side matching the layout direction.
 */
public final class SlideTransitionBuilder extends LambdaBase implements Function1 {

    public static final SlideTransitionBuilder INSTANCE = new SlideTransitionBuilder();

    public SlideTransitionBuilder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedNavHost");
        // The spec's value threshold is built from the current clock reading.
        int stability = PackedResult.STABILITY;
        long nanoTime = Clock.nanoTime();
        PackedResult threshold = new PackedResult(nanoTime);
        AnimationSpec defaultSpec = AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, threshold);
        SlideInitialOffset initialOffset = SlideInitialOffset.INSTANCE;
        Intrinsics.checkNotNullParameter(initialOffset, "initialOffset");
        LayoutDirection layoutDirection2 = LayoutDirection.Rtl;
        LayoutDirection ltr = LayoutDirection.Ltr;
        LayoutDirection direction = scope.layoutDirection;
        AnimatedTransform transition;
        // Left-to-right layouts use the slide-from-RTL mapper, and right-to-left layouts use the
        // LTR one.
        if ((direction != ltr ? 0 : 1) != 0) {
            SlideInFromRtl slideInFromRtl = new SlideInFromRtl(initialOffset, scope);
            IntTransformMapper ltrMapper = new IntTransformMapper(slideInFromRtl);
            TransitionSpec spec = TransitionSpecs.spec;
            transition = TransitionSpecs.slideIn(defaultSpec, ltrMapper);
        } else if ((direction == layoutDirection2 ? 1 : 0) != 0) {
            SlideInFromLtr slideInFromLtr = new SlideInFromLtr(initialOffset, scope);
            IntTransformMapper rtlMapper = new IntTransformMapper(slideInFromLtr);
            TransitionSpec spec = TransitionSpecs.spec;
            transition = TransitionSpecs.slideIn(defaultSpec, rtlMapper);
        } else {
            transition = NoTransform.INSTANCE;
        }
        return transition;
    }
}
