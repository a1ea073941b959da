/*
 * Compose content lambda that either skips its group or forwards to the wrapped content, with a
 * changed value taken from the stored flags.
 */
package unnamed;

import common.ReadCounter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ContentWrapper extends Lambda implements Function2 {
    public final Function2<Composer, Integer, Unit> content;
    public final int flags;

    public ContentWrapper(int flags, Function2 content) {
        super(2);
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        // Mask 11 (binary 1011) tests bits 0, 1 and 3; only bit 1 set counts. For example, changed
        // 6 gives 6 & 11 = 2 and may skip, while changed 4 gives 0 and always runs the content.
        // Skipping also needs composer.getSkipping().
        if ((intValue & 11) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ComposerConstants.Key key = ComposerConstants.DEFAULT;
        // Shifting flags right by 3 and masking with 14 moves bits 4–6 into positions 1–3; e.g.
        // flags 112 >> 3 = 14, & 14 = 14.
        Integer stepFinal = Integer.valueOf((this.flags >> 3) & 14);
        this.content.invoke(composer, stepFinal);
        return Unit.INSTANCE;
    }
}
