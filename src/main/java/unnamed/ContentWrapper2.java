/*
 * Compose lambda that draws its stored content through ColoredContent.render under a fixed long
 * key, or skips the group when allowed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ContentWrapper2 extends Lambda implements Function2 {

    public final long key;
    public final Function2<Composer, Integer, Unit> content;

    public ContentWrapper2(long key, Function2<? super Composer, ? super Integer, Unit> content) {
        super(2);
        this.key = key;
        this.content = (Function2<Composer, Integer, Unit>) content;
    }

    @Override
    public final Object invoke(Object pi, Object changed) {
        Composer composer = (Composer) pi;
        int changedInt = ((Number) changed).intValue();
        // Renders unless the low flag bits equal exactly 2 and the composer is skipping; e.g.
        // changed = 2 while skipping goes to skipToGroupEnd.
        if ((changedInt & 0xB) != 0x2 || !composer.getSkipping()) {
            ColoredContent.render(key, null, null, content, composer, 0, 0x6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
