/*
 * Composable lambda that renders one item: it forwards the item scope and an int to the content
 * function held by the window's owner, or skips the whole group when Compose reports that nothing
 * changed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ComposableContent extends Lambda
        implements Function2
{
    public final WindowSource.Window2<ItemContent> holder;
    public final ItemScopeImpl parent;
    public final int flags;

    public ComposableContent(WindowSource.Window2<ItemContent> holder, ItemScopeImpl parent, int flags)
    {
        super(2);
        this.holder = holder;
        this.parent = parent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed)
    {
        Composer composer = (Composer) composerArg;
        // The masked changed bits equal 2 when the inputs are unchanged; only then, and only while
        // the composer is skipping, is the body skipped.
        if (((((Number) changed).intValue() & 0xB) != 2) || (!composer.getSkipping()))
        {
            ComposerConstants.Marker marker = ComposerConstants.marker;
            // The trailing 0 is passed as the changed flags of the inner call.
            holder.owner.content.invoke(parent, Integer.valueOf(flags), composer, Integer.valueOf(0));
        }
        else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
