/*
 * Composable content that draws an optional label and then a 24-sized clickable icon that calls
 * onClick. The click handler is remembered across recompositions and rebuilt only when onClick
 * changes.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.Lambda;

public final class LabelComposable extends Lambda implements Function2 {
    public final String label;
    public final Producer<Unit> onClick;
    
    public LabelComposable(final String label, final Producer<Unit> activityCallback, final int n) {
        super(2);
        this.label = label;
        this.onClick = activityCallback;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Composer $composer = (Composer) o;
        final int n = ((Number) o1).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When the flags tested with 0xB equal 2 and the composer allows skipping, the whole
        // content is skipped.
        if ((n & 0xB) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            ComposerConstants.Marker marker = ComposerConstants.MARKER;
            // Wrapping the text in a replaceable group keeps the slot layout consistent whether or
            // not the label is present.
            $composer.startReplaceableGroup(-1522888067);
            final Modifier.Companion modifier = Modifier.Companion;
            final String text = this.label;
            // A null label draws no text, but the icon is still shown.
            if (text != null) {
                final TextStyle textStyle = ThemeAccess.typography($composer).typography.getBody1();
                final FontWeight value = FontWeight.Companion.getNormal();
                final long color = ThemeAccess.colors($composer).getTextPrimary();
                // Draws the label in body1 style with normal weight and the primary text color,
                // wrapped to content size and aligned centre-start.
                UiSupport.text(text, SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenterStart(), false), color, 0L, value, 0, 0, textStyle, 10248, $composer,
                        0);
                final Unit instance = Unit.INSTANCE;
            }
            $composer.endReplaceableGroup();
            final Painter painterResource = PainterResources_androidKt.painterResource(com.ysl.talk.R.drawable.gg, $composer, 0);
            // Sizes the icon to 24, then wraps it to content centred in that space.
            final Modifier sized = SizeKt.wrapContentSize(SizeModifiers.size(modifier, 24), Alignment.Companion.getCenter(), false);
            $composer.startReplaceableGroup(1157296644);
            final Producer<Unit> onClick = this.onClick;
            // A new ConfirmClick is stored when onClick differs from the previous composition or
            // nothing has been remembered yet (the Empty sentinel). Otherwise the stored handler
            // is reused, so clickable receives the same instance.
            final boolean changed = $composer.changed(onClick);
            Object remembered = $composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ConfirmClick(onClick);
                $composer.updateRememberedValue(remembered);
            }
            $composer.endReplaceableGroup();
            ImageKt.Image(painterResource, "", UiSupport.clickable(sized, (Producer) remembered), null, null, 0.0F, null, $composer, 56, 120);
        }
        return Unit.INSTANCE;
    }
}
