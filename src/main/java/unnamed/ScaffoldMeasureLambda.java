/*
 * Places the scaffold slots in one layout pass. It subcomposes and measures the top bar, snackbar,
 * FAB, bottom bar and main content in that order, derives their heights, widths and offsets, and
 * then places each slot. The order matters: the FAB offset is handed to the bottom bar content,
 * and the top and bottom bar sizes are handed to the main content. $$surfaceColor serves as the
 * layout width in every horizontal calculation, and $bottomInset as the y coordinate that
 * bottom-anchored slots are measured up from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.LayoutDirection;

public final class ScaffoldMeasureLambda extends Lambda implements Function1 {
    /**
     * Used as the full width: the FAB is centred as (this - fabWidth) / 2, and the snackbar is
     * centred the same way.
     */
    public final int $$surfaceColor;
    public final int $bottomInset;
    public final int $bottomInsets;
    /**
     * The top bar, bottom bar and main content are measured with these constraints as given; the
     * snackbar and FAB use them adjusted by the insets.
     */
    public final long $constraints;
    public final Function3<SizeMetrics, Composer, Integer, Unit> $content;
    public final Function2<Composer, Integer, Unit> $fabContent;
    /**
     * A value of 1 puts the FAB at the end edge; any other value centres it horizontally.
     */
    public final int $fabPosition;
    public final Function2<Composer, Integer, Unit> $snackbarContent;
    public final Function2<Composer, Integer, Unit> $topBarContent;
    public final MeasureScope2 $this_SubcomposeLayout;
    /**
     * Supplies the left, right and bottom inset amounts used to adjust constraints and offsets.
     */
    public final ActiveAccountList $this_unary_minus;
    public final Function2<Composer, Integer, Unit> $this_unary_plus;

    public ScaffoldMeasureLambda(MeasureScope2 measureScope2, Function2<? super Composer, ? super Integer, Unit> function2, Function2<? super Composer, ? super Integer, Unit> function22, Function2<? super Composer, ? super Integer, Unit> function23, int i, int i2, ActiveAccountList activeAccountList, long j, Function2<? super Composer, ? super Integer, Unit> function24, int i3, Function3<? super SizeMetrics, ? super Composer, ? super Integer, Unit> function3, int i4) {
        super(1);
        this.$this_SubcomposeLayout = measureScope2;
        this.$this_unary_plus = (Function2<Composer, Integer, Unit>) function2;
        this.$snackbarContent = (Function2<Composer, Integer, Unit>) function22;
        this.$fabContent = (Function2<Composer, Integer, Unit>) function23;
        this.$fabPosition = i;
        this.$$surfaceColor = i2;
        this.$this_unary_minus = activeAccountList;
        this.$constraints = j;
        this.$topBarContent = (Function2<Composer, Integer, Unit>) function24;
        // Passed to both the bottom bar content lambda and the padded main content.
        this.$bottomInsets = i3;
        this.$content = (Function3<SizeMetrics, Composer, Integer, Unit>) function3;
        // Every bottom-anchored slot is placed at this value minus its offset from the bottom.
        this.$bottomInset = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutNode.PlacementScope placementScope = (LayoutNode.PlacementScope) obj;
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        ScaffoldSlot slotId = ScaffoldSlot.TopBar;
        Function2<Composer, Integer, Unit> topBar = this.$this_unary_plus;
        MeasureScope2 measureScope2 = this.$this_SubcomposeLayout;

        // The top bar is composed first; its measured height later becomes input for the main
        // content.
        Iterable<TimestampLookup> topBarMeasurables = measureScope2.subcompose(slotId, topBar);
        long j = this.$constraints;
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOf((Iterable<?>) topBarMeasurables));
        Iterator<TimestampLookup> it = topBarMeasurables.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().lookup(j));
        }
        // Tallest top bar
        Iterator listIterator = arrayList.iterator();
        Object next;
        // The first node seeds the maximum and only a strictly taller node replaces it, so ties
        // keep the earliest. An empty slot leaves null, which becomes height 0 below.
        if (listIterator.hasNext()) {
            next = listIterator.next();
            if (listIterator.hasNext()) {
                int maxHeight = ((LayoutNode) next).height;
                do {
                    Object next2 = listIterator.next();
                    int height = ((LayoutNode) next2).height;
                    if (maxHeight < height) {
                        next = next2;
                        maxHeight = height;
                    }
                } while (listIterator.hasNext());
            }
        } else {
            next = null;
        }
        LayoutNode layoutNode = (LayoutNode) next;
        int intValue;
        if (layoutNode != null) {
            intValue = layoutNode.height;
        } else {
            intValue = 0;
        }
        // The snackbar is composed before the FAB, but its final vertical position depends on the
        // FAB and bottom bar offsets computed later.
        Iterable<TimestampLookup> snackbarMeasurables = this.$this_SubcomposeLayout.subcompose(ScaffoldSlot.Snackbar, this.$snackbarContent);

        long j2 = this.$constraints;
        ActiveAccountList playServicesLocation = this.$this_unary_minus;
        MeasureScope2 measureScope22 = this.$this_SubcomposeLayout;
        ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOf((Iterable<?>) snackbarMeasurables));
        Iterator<TimestampLookup> it2 = snackbarMeasurables.iterator();
        while (it2.hasNext()) {
            // TimeUtils.offset receives the constraints, the negated sum of the left and right
            // insets, and the negated bottom inset. With left 16, right 16 and bottom 24 that is
            // -32 and -24.
            arrayList2.add(it2.next().lookup(TimeUtils.offset(j2, (-playServicesLocation.getLeft(measureScope22, measureScope22.getLayoutDirection())) - playServicesLocation.getRight(measureScope22, measureScope22.getLayoutDirection()), -playServicesLocation.getBottom(measureScope22))));
        }
        // Tallest snackbar
        Iterator listIterator2 = arrayList2.iterator();
        Object next3;
        if (listIterator2.hasNext()) {
            next3 = listIterator2.next();
            if (listIterator2.hasNext()) {
                int maxHeight = ((LayoutNode) next3).height;
                do {
                    Object next4 = listIterator2.next();
                    int height = ((LayoutNode) next4).height;
                    if (maxHeight < height) {
                        next3 = next4;
                        maxHeight = height;
                    }
                } while (listIterator2.hasNext());
            }
        } else {
            next3 = null;
        }
        LayoutNode layoutNode2 = (LayoutNode) next3;
        int snackbarHeight;
        if (layoutNode2 != null) {
            snackbarHeight = layoutNode2.height;
        } else {
            snackbarHeight = 0;
        }
        // Widest snackbar
        Iterator listIterator3 = arrayList2.iterator();
        Object next5;
        // The widest snackbar, not the tallest, sets the centring width, so all snackbars share
        // one x position.
        if (listIterator3.hasNext()) {
            next5 = listIterator3.next();
            if (listIterator3.hasNext()) {
                int maxWidth = ((LayoutNode) next5).width;
                do {
                    Object next6 = listIterator3.next();
                    int width = ((LayoutNode) next6).width;
                    if (maxWidth < width) {
                        next5 = next6;
                        maxWidth = width;
                    }
                } while (listIterator3.hasNext());
            }
        } else {
            next5 = null;
        }
        LayoutNode layoutNode3 = (LayoutNode) next5;
        int snackbarWidth;
        if (layoutNode3 != null) {
            snackbarWidth = layoutNode3.width;
        } else {
            snackbarWidth = 0;
        }
        Iterable<TimestampLookup> fabMeasurables = this.$this_SubcomposeLayout.subcompose(ScaffoldSlot.Fab, this.$fabContent);
        ActiveAccountList playServicesLocation2 = this.$this_unary_minus;
        MeasureScope2 measureScope23 = this.$this_SubcomposeLayout;
        long j3 = this.$constraints;
        ArrayList arrayList3 = new ArrayList();
        Iterator<TimestampLookup> it3 = fabMeasurables.iterator();
        while (it3.hasNext()) {
            // Each FAB is measured with the same inset-adjusted constraints as the snackbar.
            LayoutNode layoutNode4 = it3.next().lookup(TimeUtils.offset(j3, (-playServicesLocation2.getLeft(measureScope23, measureScope23.getLayoutDirection())) - playServicesLocation2.getRight(measureScope23, measureScope23.getLayoutDirection()), -playServicesLocation2.getBottom(measureScope23)));
            // Skip empty FABs
            if (!(layoutNode4.height != 0 && layoutNode4.width != 0)) {
                layoutNode4 = null;
            }
            // Nodes with zero width or height are dropped here, so fabOffset stays null when every
            // FAB is empty.
            if (layoutNode4 != null) {
                arrayList3.add(layoutNode4);
            }
        }
        FabOffset fabOffset;
        if (!arrayList3.isEmpty()) {
            Iterator it4 = arrayList3.iterator();
            Object next7;
            if (!it4.hasNext()) {
                next7 = null;
            } else {
                next7 = it4.next();
                if (it4.hasNext()) {
                    int maxWidth = ((LayoutNode) next7).width;
                    do {
                        Object next8 = it4.next();
                        int width = ((LayoutNode) next8).width;
                        if (maxWidth < width) {
                            next7 = next8;
                            maxWidth = width;
                        }
                    } while (it4.hasNext());
                }
            }
            // This cannot fail, because the list was checked to be non-empty above.
            Intrinsics.checkNotNull(next7);
            int intValue4 = ((LayoutNode) next7).width;
            Iterator it5 = arrayList3.iterator();
            Object next9;
            if (!it5.hasNext()) {
                next9 = null;
            } else {
                next9 = it5.next();
                if (it5.hasNext()) {
                    int max = ((LayoutNode) next9).height;
                    do {
                        Object next10 = it5.next();
                        int height = ((LayoutNode) next10).height;
                        if (max < height) {
                            max = height;
                            next9 = next10;
                        }
                    } while (it5.hasNext());
                }
            }
            Intrinsics.checkNotNull(next9);
            // The FAB offset combines the widest FAB's width, used for the horizontal position,
            // with the tallest FAB's height. The two may come from different nodes.
            int intValue5 = ((LayoutNode) next9).height;
            int intValue2;
            // For width 1080, padding rounded to 42 and FAB width 168: the end edge gives 1080 -
            // 42 - 168 = 870 in Ltr and 42 in Rtl, and centring gives (1080 - 168) / 2 = 456.
            if (this.$fabPosition == 1) {
                if (this.$this_SubcomposeLayout.getLayoutDirection() == LayoutDirection.Ltr) {
                    intValue2 = this.$$surfaceColor - this.$this_SubcomposeLayout.roundToPx(ScaffoldLayouts.defaultPadding) - intValue4;
                } else {
                    intValue2 = this.$this_SubcomposeLayout.roundToPx(ScaffoldLayouts.defaultPadding);
                }
            } else {
                intValue2 = (this.$$surfaceColor - intValue4) / 2;
            }
            fabOffset = new FabOffset(intValue2, intValue5);
        } else {
            fabOffset = null;
        }
        long j4 = this.$constraints;
        ActiveAccountList playServicesLocation3 = this.$this_unary_minus;
        // The bottom bar is composed only after fabOffset exists, because the offset is passed
        // into its content lambda.
        Iterable<TimestampLookup> bottomBarMeasurables = this.$this_SubcomposeLayout.subcompose(ScaffoldSlot.BottomBar, ComposableLambdas.create(new ComposableContentLambda(fabOffset, this.$topBarContent, this.$bottomInsets), -1455477816, true));
        ArrayList arrayList4 = new ArrayList(CollectionSizes.sizeOf((Iterable<?>) bottomBarMeasurables));
        Iterator<TimestampLookup> it6 = bottomBarMeasurables.iterator();
        while (it6.hasNext()) {
            arrayList4.add(it6.next().lookup(j4));
        }
        // Tallest bottom bar
        Iterator listIterator4 = arrayList4.iterator();
        Object next11;
        if (listIterator4.hasNext()) {
            next11 = listIterator4.next();
            if (listIterator4.hasNext()) {
                int maxHeight = ((LayoutNode) next11).height;
                do {
                    Object next12 = listIterator4.next();
                    int height = ((LayoutNode) next12).height;
                    if (maxHeight < height) {
                        maxHeight = height;
                        next11 = next12;
                    }
                } while (listIterator4.hasNext());
            }
        } else {
            next11 = null;
        }
        LayoutNode layoutNode5 = (LayoutNode) next11;
        Integer num;
        // A missing bottom bar stays null rather than 0, and later branches treat the two cases
        // differently.
        if (layoutNode5 != null) {
            num = Integer.valueOf(layoutNode5.height);
        } else {
            num = null;
        }
        // Distance of the FAB's top edge from the bottom of the layout
        Integer fabOffsetFromBottom;
        // With a bottom bar the FAB sits padding above it: FAB 168 + bar 150 + padding 42 = 360.
        // Without one, the bottom inset replaces the bar height.
        if (fabOffset != null) {
            if (num == null) {
                fabOffsetFromBottom = fabOffset.height + this.$this_SubcomposeLayout.roundToPx(ScaffoldLayouts.defaultPadding) + playServicesLocation3.getBottom(this.$this_SubcomposeLayout);
            } else {
                fabOffsetFromBottom = fabOffset.height + num.intValue() + this.$this_SubcomposeLayout.roundToPx(ScaffoldLayouts.defaultPadding);
            }
        } else {
            fabOffsetFromBottom = null;
        }
        int snackbarOffsetFromBottom;
        // The snackbar stacks above the FAB if there is one, else above the bottom bar, else above
        // the bottom inset, and then adds its own height. For a FAB offset of 360 and a snackbar
        // of 120 this gives 480; a zero-height snackbar gives 0.
        if (snackbarHeight != 0) {
            if (fabOffsetFromBottom != null) {
                snackbarOffsetFromBottom = fabOffsetFromBottom.intValue();
            } else if (num != null) {
                snackbarOffsetFromBottom = num.intValue();
            } else {
                snackbarOffsetFromBottom = playServicesLocation3.getBottom(this.$this_SubcomposeLayout);
            }
            snackbarOffsetFromBottom += snackbarHeight;
        } else {
            snackbarOffsetFromBottom = 0;
        }
        MeasureScope2 receiver = this.$this_SubcomposeLayout;
        ScaffoldSlot slotId2 = ScaffoldSlot.MainContent;
        ArrayList<LayoutNode> nodes = arrayList;
        Function3<SizeMetrics, Composer, Integer, Unit> function2 = this.$content;
        ActiveAccountList activeAccountList = playServicesLocation3;
        // The main content is built last because it needs the top bar nodes and height and the
        // bottom bar nodes and height computed above.
        Function2<Composer, Integer, Unit> content = ComposableLambdas.create(new PaddedContentComposable(activeAccountList, receiver, nodes, intValue, arrayList4, num, function2, this.$bottomInsets), 1643221465, true);
        Iterable<TimestampLookup> mainContentMeasurables = receiver.subcompose(slotId2, content);
        ArrayList arrayList8 = new ArrayList(CollectionSizes.sizeOf((Iterable<?>) mainContentMeasurables));
        Iterator<TimestampLookup> it7 = mainContentMeasurables.iterator();
        while (it7.hasNext()) {
            arrayList8.add(it7.next().lookup(j4));
        }
        // The main content and the top bars are both placed at the origin; any padding for the
        // bars is left to the content lambda.
        Iterator it8 = arrayList8.iterator();
        while (it8.hasNext()) {
            LayoutNode.PlacementScope.place((LayoutNode) it8.next(), 0, 0, 0.0f);
        }
        Iterator it9 = arrayList.iterator();
        while (it9.hasNext()) {
            LayoutNode.PlacementScope.place((LayoutNode) it9.next(), 0, 0, 0.0f);
        }
        Iterator it10 = arrayList2.iterator();
        while (it10.hasNext()) {
            // x centres the widest snackbar and adds the left inset; y = $bottomInset -
            // snackbarOffsetFromBottom. For example, with height 2000 and offset 480, y is 1520.
            LayoutNode.PlacementScope.place((LayoutNode) it10.next(), ((this.$$surfaceColor - snackbarWidth) / 2) + activeAccountList.getLeft(this.$this_SubcomposeLayout, this.$this_SubcomposeLayout.getLayoutDirection()), this.$bottomInset - snackbarOffsetFromBottom, 0.0f);
        }
        Iterator it11 = arrayList4.iterator();
        while (it11.hasNext()) {
            // Each bottom bar's top edge sits its height above $bottomInset. With no bottom bar
            // the placement y would be $bottomInset itself, though the list is then empty.
            LayoutNode.PlacementScope.place((LayoutNode) it11.next(), 0, this.$bottomInset - (num != null ? num.intValue() : 0), 0.0f);
        }
        if (fabOffset != null) {
            Iterator it12 = arrayList3.iterator();
            while (it12.hasNext()) {
                LayoutNode fabNode = (LayoutNode) it12.next();
                // This holds because fabOffsetFromBottom is set whenever fabOffset is non-null.
                Intrinsics.checkNotNull(fabOffsetFromBottom);
                LayoutNode.PlacementScope.place(fabNode, fabOffset.left, this.$bottomInset - fabOffsetFromBottom.intValue(), 0.0f);
            }
            Unit unit = Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
