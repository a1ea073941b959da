/*
 * Compose lambda that takes a Composer and a changed mask, builds a fixed content padding from
 * window insets, and passes it to the content callback. Top and bottom come either from the insets
 * or from explicit dp values, depending on whether the item lists are empty. Start and end always
 * come from the insets, resolved for the density's layout direction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

public final class PaddedContentComposable extends Lambda implements Function2 {
    public final InsetsProvider modifier;
    public final Density density;
    public final List<ContentItem> items;
    public final int paddingDp;
    public final List<ContentItem> extraItems;
    public final Integer endPaddingDp;
    public final Function3<ContentPadding, Composer, Integer, Unit> content;
    public final int flags;

    public PaddedContentComposable(InsetsProvider provider, Density density2, ArrayList list, int i, ArrayList list2, Integer num, Function3 function3, int i2) {
        super(2);
        this.modifier = provider;
        this.density = density2;
        this.items = list;
        this.paddingDp = i;
        this.extraItems = list2;
        this.endPaddingDp = num;
        this.content = function3;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // When the changed mask ANDed with 11 equals 2 and the composer reports it may skip, the
        // body is skipped and no padding is computed.
        if ((((Number) p2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Companion companion = ComposerConstants.COMPANION;
            InsetsProvider provider = this.modifier;
            Intrinsics.checkNotNullParameter(provider, "<this>");
            Density density = this.density;
            Intrinsics.checkNotNullParameter(density, "density");
            InsetsPaddingValues insetsPadding = new InsetsPaddingValues(provider, density);

            // With no items, the top comes from the insets' getHeight. Otherwise paddingDp is
            // converted from pixels to dp by the density.
            float top = this.items.isEmpty() ? insetsPadding.getHeight() : density.toDp(this.paddingDp);
            Integer num;
            float bottom;
            // The explicit end padding is used only when there are extra items and endPaddingDp is
            // non-null. In every other case the bottom comes from the insets' getWidth.
            if (!this.extraItems.isEmpty() && (num = this.endPaddingDp) != null) {
                bottom = density.toDp(num);
            } else {
                bottom = insetsPadding.getWidth();
            }

            float start = ReadCallback.calculateStartPadding(insetsPadding, density.getLayoutDirection());
            float end = ReadCallback.calculateEndPadding(insetsPadding, density.getLayoutDirection());
            FixedContentPadding padding = new FixedContentPadding(start, top, end, bottom);
            // Shifts flags right by 3 and keeps the bits in mask 112. For example, flags 128 gives
            // 128 >> 3 = 16, and 16 & 112 = 16.
            Integer changed = this.flags >> 3 & 112;
            this.content.invoke(padding, composer, changed);
        }
        return Unit.INSTANCE;
    }
}
