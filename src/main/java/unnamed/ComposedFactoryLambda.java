/*
 * Composed-modifier factory called with the modifier receiver, the Composer and the change flags.
 * After GroupHelper.begin it gets the InsetsHolder for the current composer and returns a
 * RememberedAnimation built from the holder's sides with LINEAR easing. The composer holds the
 * animation, and the held value is returned instead of a new one unless the condition below holds.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

public final class ComposedFactoryLambda extends Lambda implements Function3 {
    public ComposedFactoryLambda() {
        super(3);
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedFlags) {
        Modifier composed = (Modifier) receiver;
        Composer composer = (Composer) composerArg;
        GroupHelper.begin((Number) changedFlags, composed, "$this$composed", composer, 359872873);
        ComposeKeys.KeyHolder defaultKey = ComposeKeys.DEFAULT_KEY;
        WeakHashMap<View, InsetsHolder> insetsCache = InsetsHolder.cache;
        InsetsHolder insetsHolder = InsetsHolder.Companion.get(composer);
        composer.e(1157296644);
        boolean changed = composer.J(insetsHolder);
        Object rememberedValue = composer.f();
        // A new animation replaces the value from composer.f() when changed is true or that value
        // equals Composer.Companion.a.
        if (changed || rememberedValue == Composer.Companion.a) {
            EasingFunctions.EasingType easingType = EasingFunctions.LINEAR;
            InsetsSides sides = insetsHolder.sides;
            rememberedValue = new RememberedAnimation(sides, easingType);
            composer.C(rememberedValue);
        }
        composer.H();
        RememberedAnimation rememberedAnimation = (RememberedAnimation) rememberedValue;
        composer.H();
        return rememberedAnimation;
    }
}
