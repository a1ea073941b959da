/*
 * Builds the default ContentTransform that AnimatedContent uses when no transition spec is given.
 * The enter transition combines a fade-in with a scale-in from 0.92 about the centre, both timed
 * by tweens created with 220 and 90, and the exit is a fade-out timed by a tween created with 90
 * and 0. The scope argument is only null-checked and does not affect the result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.EnterTransitionImpl;
import androidx.compose.animation.ExitTransitionImpl;
import androidx.compose.animation.Scale;
import androidx.compose.ui.graphics.TransformOrigin;
import androidx.compose.animation.TransitionData;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.EnterExitTransitionKt;
import kotlin.jvm.internal.Lambda;

public final class ContentTransformFactory extends Lambda implements Function1 {
    public static final ContentTransformFactory INSTANCE = new ContentTransformFactory();

    public ContentTransformFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object scope) {
        // The receiver is checked for null but never read, so every call builds an identical
        // transform.
        Intrinsics.checkNotNullParameter((AnimatedContentScope) scope, "$this$null");
        EnterTransition fadeIn = EnterExitTransitionKt.fadeIn(AnimationSpecFactory.tween(220, 90, null, 4), 2);
        TweenSpec scaleSpec = AnimationSpecFactory.tween(220, 90, null, 4);
        long origin = TransformOrigin.CENTER;
        // Scale is the only TransitionData component set here, so this part adds scaling alone and
        // the fade comes from fadeIn.
        EnterTransitionImpl enter = fadeIn.plus(new EnterTransitionImpl(new TransitionData(null, null, null, new Scale(0.92F, origin, scaleSpec), 7)));
        ExitTransitionImpl exit = EnterExitTransitionKt.fadeOut(AnimationSpecFactory.tween(90, 0, null, 6), 2);
        return new ContentTransform(enter, exit, 0.0F, 12);
    }
}
