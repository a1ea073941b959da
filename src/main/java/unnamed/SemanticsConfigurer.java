/*
 * Sets scroll-related semantics on a receiver each time it is invoked with one: the index mapping,
 * a direction value keyed to the vertical or horizontal axis, optional scroll-by and
 * scroll-to-index actions, and a color scheme. All values come from fields fixed at construction,
 * so one instance applies the same configuration every time. The receiver must be a ValueSetter2,
 * or the cast fails.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Applies the index mapping, scroll range, scroll actions and collection data to a semantics receiver
public final class SemanticsConfigurer extends Lambda implements Function1 {
    public final Function1<Object, Integer> mIndexMapping;
    /**
     * Chooses which axis property receives mScrollDirection; the other axis is left untouched.
     */
    public final boolean mVertical;
    public final ScrollDirection mScrollDirection;
    /**
     * Null skips registering the scroll-by action.
     */
    public final KtFunction2<Float, Float, Boolean> mScrollByAction;
    /**
     * Null skips registering the scroll-to-index action.
     */
    public final Function1<Integer, Boolean> mScrollToIndexAction;
    public final ColorScheme mColorScheme;

    public SemanticsConfigurer(IndexMappingFunction indexMapping, boolean vertical, ScrollDirection scrollDirection, ScrollByAction scrollByAction, ScrollToIndexAction scrollToIndexAction, ColorScheme colorScheme) {
        super(1);
        mIndexMapping = indexMapping;
        mVertical = vertical;
        mScrollDirection = scrollDirection;
        mScrollByAction = scrollByAction;
        mScrollToIndexAction = scrollToIndexAction;
        mColorScheme = colorScheme;
    }

    @Override
    public final Object invoke(Object semantics) {
        ValueSetter2 s = (ValueSetter2) semantics;
        PropertyRef<Object>[] properties = SemanticsPropertyRefs.properties;
        s.set(SemanticsProperties.INDEX_MAPPING, mIndexMapping);
        if (mVertical) {
            // Delegated properties take the receiver and a property reference; the indices 7, 6
            // and 14 pick the matching entries from SemanticsPropertyRefs.properties.
            SemanticsProperties.VERTICAL_DIRECTION.setValue(s, SemanticsPropertyRefs.properties[7], mScrollDirection);
        } else {
            SemanticsProperties.HORIZONTAL_DIRECTION.setValue(s, SemanticsPropertyRefs.properties[6], mScrollDirection);
        }
        // Actions are set only when provided, so a missing action stays absent rather than being
        // stored as null.
        if (mScrollByAction != null) {
            s.set(SemanticsActions.SCROLL_BY, new SemanticsAction(null, mScrollByAction));
        }
        if (mScrollToIndexAction != null) {
            s.set(SemanticsActions.SCROLL_TO_INDEX, new SemanticsAction(null, mScrollToIndexAction));
        }
        SemanticsProperties.COLOR_SCHEME.setValue(s, SemanticsPropertyRefs.properties[14], mColorScheme);
        // Returns Unit to satisfy the Function1 contract, since the work is done on the receiver.
        return Unit.INSTANCE;
    }
}
