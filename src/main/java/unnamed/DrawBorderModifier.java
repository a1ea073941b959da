/*
 * Composed-modifier lambda that draws an animated border only while three things hold: its
 * TextFieldController is active, the layout selection passes BorderHelper.isValid, and the
 * interaction source is not a press marked IGNORED. It reuses one remembered Animatable. It passes
 * that Animatable inside a BorderAnimation to EffectHelper.launchedEffect, together with the
 * layout content and a BorderHelper, and hands the same Animatable to BorderDrawLambda, so the
 * effect and the drawing share it. When any check fails it returns Modifier.a_2.a rather than the
 * incoming modifier.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.PressInteraction;
import kotlin.jvm.internal.Lambda;

public final class DrawBorderModifier extends Lambda implements Function3 {
    public final InteractionSource interactionSource;
    public final TextFieldController textFieldController;
    public final LayoutInfo layoutInfo;
    public final Shape shape;

    public DrawBorderModifier(InteractionSource interactionSource, TextFieldController textFieldController,
                       LayoutInfo layoutInfo, Shape shape) {
        super(3);
        this.interactionSource = interactionSource;
        this.textFieldController = textFieldController;
        this.layoutInfo = layoutInfo;
        this.shape = shape;
    }

    @Override
    public final
    Object invoke(Object obj, Object p1, Object p2) {
        Modifier modifier = (Modifier)obj;
        Composer composer = (Composer)p1;
        ConstantFormats.beginComposed((Number)p2, modifier, "$this$composed", composer, 1634330012);
        ComposerConstants.Marker marker = ComposerConstants.MARKER;
        composer.e(-492369756);
        // A new object is built from ResultKt.b(1.0F) and handed to composer.C only when the value
        // read back equals Composer.a_2.a. Otherwise the stored one is reused, and the cast below
        // requires it to be an Animatable.
        Object remembered = composer.f();
        if (remembered == Composer.a_2.a) {
            remembered = ResultKt.b(1.0F);
            composer.C(remembered);
        }

        composer.H();
        Animatable animatable = (Animatable)remembered;
        InteractionSource source = this.interactionSource;
        // Stays true unless the source is a PressInteraction whose a field equals
        // InteractionStates.IGNORED; any other kind of source leaves drawing on.
        boolean enabled = true;
        if (source instanceof PressInteraction) {
            boolean ignored;
            if (((PressInteraction) source).a == InteractionStates.IGNORED) {
                ignored = true;
            } else {
                ignored = false;
            }

            if (ignored) {
                enabled = false;
            }
        }

        Modifier result = Modifier.a_2.a;
        if (this.textFieldController.isActive()) {
            LayoutInfo info = this.layoutInfo;
            if (BorderHelper.isValid(info.selection)) {
                if (enabled) {
                    BorderHelper project = new BorderHelper(info.selection);
                    BorderAnimation animation =
                        new BorderAnimation(animatable, null);
                    EffectHelper.launchedEffect(info.content, project, animation, composer);
                    result =
                        androidx.compose.ui.draw.a_2.c(modifier,
                        new BorderDrawLambda(animatable, this.shape, this.layoutInfo, this.textFieldController,
                                             this.interactionSource));
                }
            }
        }

        composer.H();
        return result;
    }
}
