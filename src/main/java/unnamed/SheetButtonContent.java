/*
 * Draws the navigation button's icon as a two-argument Compose content lambda that takes the
 * composer and its changed flags.
 */
package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The navigation button's icon; the icon's changed bits sit in bits 10-12 of the top bar's flags.
 */
public final class SheetButtonContent extends Lambda implements Function2 {
    private final int icon;
    private final int flags;

    public SheetButtonContent(int icon, int flags) {
        super(2);
        this.icon = icon;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the changed flags masked with 11 equal 2 and the composer may skip, the image is
        // not drawn again.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // (flags >> 9) & 14 moves bits 10-12 of the bar's flags down to bits 1-3, where
            // painterResource reads its own changed bits; for example, flags 0x400 gives 2.
            ImageKt.Image(PainterResources_androidKt.painterResource(icon, composer, (flags >> 9) & 14), null, null, null, null, 0.0F, null, composer, 48, 124);
        }
        return Unit.INSTANCE;
    }
}
