/*
 * Chooses box alignment for Compose layouts and places children with it. rememberAlignment returns
 * a BoxLayoutPolicy. For the default alignment with z false it hands back one shared static
 * instance. Otherwise it keeps one policy in the composition and rebuilds it only when alignment
 * or z changes. placeWithAlignment places one measured child inside an i by i2 area, and alignment
 * found in the child's parent data overrides the alignment passed in.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.LayoutDirection;

public final class AlignmentHelper {
    public static final BoxLayoutPolicy defaultBoxAlignment;

    public static final void placeWithAlignment(MeasuredItem.Placer placer, MeasuredItem item, TimestampLookup timestampLookup, LayoutDirection layoutDirection2, int i, int i2, BoxAlignment alignment) {
        BoxAlignment childAlignment;
        Object parentData = timestampLookup.getParentData();
        AlignmentData childData = parentData instanceof AlignmentData ? (AlignmentData) parentData : null;
        // A child whose parent data is AlignmentData with a non-null alignment uses that. Any
        // other parent data, or none at all, falls back to the alignment argument.
        if (childData == null || (childAlignment = childData.alignment) == null) {
            childAlignment = alignment;
        }
        // The child size and the area size are each packed into one long by PackedIntPair. align
        // returns the position already packed, and it goes straight to place.
        long position = childAlignment.align(PackedIntPair.pack(item.width, item.height), PackedIntPair.pack(i, i2), layoutDirection2);
        MeasuredItem.Placer.Companion companion = MeasuredItem.Placer.Companion;
        MeasuredItem.Placer.place(item, position, 0.0f);
    }

    public static final MeasurePolicy rememberAlignment(BoxAlignment alignment, boolean z, Composer composer) {
        MeasurePolicy measurePolicy;
        composer.startReplaceableGroup(56522820);
        ComposerConstants.Marker marker = ComposerConstants.MARKER;
        if (!Intrinsics.areEqual(alignment, BoxAlignment.Companion.DEFAULT) || z) {
            composer.startReplaceableGroup(511388516);
            boolean changed = composer.changed(alignment) | composer.changed(Boolean.valueOf(z));
            Object remembered = composer.rememberedValue();
            // A new policy is built when either input reports a change, or when nothing has been
            // remembered in this slot yet. Otherwise the stored one is reused.
            if (changed || remembered == Composer.Companion.Empty) {
                remembered = new BoxLayoutPolicy(alignment, z);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceableGroup();
            measurePolicy = (MeasurePolicy) remembered;
        } else {
            measurePolicy = defaultBoxAlignment;
        }
        // The outer group is closed on both paths, so group starts and ends stay balanced
        // whichever branch ran.
        composer.endReplaceableGroup();
        return measurePolicy;
    }

    static {
        BiasAlignmentSpec defaultAlignment = BoxAlignment.Companion.DEFAULT;
        defaultBoxAlignment = new BoxLayoutPolicy(defaultAlignment, false);
    }
}
