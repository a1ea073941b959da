package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The top bar's title: the block's text in the bar's text style; the text's changed bits are the low bits of flags.
 */
public final class TitleContent extends Lambda implements Function2 {
    private final String text;
    private final int flags;

    public TitleContent(String text, int flags) {
        super(2);
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UiSupport.text(text, null, 0L, 0L, null, 0, 0, null, 0x1280C, composer, flags & 14);
        }
        return Unit.INSTANCE;
    }
}
