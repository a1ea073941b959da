/*
 * Composed-modifier lambda that builds a clickable Modifier during composition. On each invoke it
 * keeps one CallbackImpl across recompositions through the composer's stored value and reads the
 * current ViewConfiguration. It passes both, together with the stored focusable flag, indication
 * and onClick, to ClickableHelper.clickable. That result is attached through LazyFactory with a
 * PressGestureDetector for the enabled flag, and then wrapped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.Indication;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickableModifier extends Lambda implements Function3 {
    public final boolean enabled;
    public final boolean focusable;
    public final Indication indication;
    public final Producer<Unit> onClick;

    public ClickableModifier(boolean enabled, boolean focusable, Indication indication, Producer<Unit> onClick) {
        super(3);
        this.enabled = enabled;
        this.focusable = focusable;
        this.indication = indication;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changed) {
        Modifier modifier = (Modifier) receiver;
        Composer composer = (Composer) composerArg;
        ConstantFormats.startComposed((Number) changed, modifier, "$this$composed", composer, -2124609672);
        ComposerConstants.Key key = ComposerConstants.DEFAULT;
        Modifier.Companion companion = Modifier.Companion.a;
        composer.e(-492369756);
        Object f = composer.f();
        // A new CallbackImpl is made and handed to composer.C only when composer.f() returns the
        // Composer.Companion.a marker; otherwise the earlier instance is reused, so it lives as
        // long as this call site.
        if (f == Composer.Companion.a) {
            f = new CallbackImpl();
            composer.C(f);
        }
        composer.H();
        Callback callback = (Callback) f;
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.F(CompositionLocals.LOCAL_VIEW_CONFIGURATION);
        boolean z = this.focusable;
        Indication indication = this.indication;
        // The not-null checks carry the names interactionSource and onClick, so a failure message
        // names the role of the missing value.
        Intrinsics.checkNotNullParameter(callback, "interactionSource");
        Producer<Unit> producer = this.onClick;
        Intrinsics.checkNotNullParameter(producer, "onClick");
        ComposedModifiers.Companion convert = ComposedModifiers.INSTANCE;
        Modifier modifier2 = ComposedModifiers.wrap(companion, LazyFactory.attach(ClickableHelper.clickable(companion, callback, viewConfiguration, z, indication, producer), false, new PressGestureDetector(this.enabled)));
        composer.H();
        return modifier2;
    }
}
