/*
 * Computes an offset within a span i for a given layout direction. Center takes half the span,
 * Start and End take 0 or all of it depending on direction, and the two Aligned forms delegate to
 * an alignment spec with 0 as the start and i as the end. None of the variants reads the placeable
 * argument.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public abstract class OffsetAlignment {
    /**
     * NONE and the nested IDs are assigned in static blocks, not as constants, so reading them
     * runs class initialization.
     */
    public static final int NONE;

    static {
        NONE = 0;
        // Reading each nested ID triggers that class's static initializer, which also builds one
        // instance.
        int centerId = Center.ID;
        int endId = End.ID;
        int startId = Start.ID;
    }

    public abstract int arrange(int i, LayoutDirection layoutDirection, LayoutPlaceable placeable);

    public static final class Center extends OffsetAlignment {
        public static final int ID;

        static {
            ID = 0;
            new Center();
        }

        @Override
        public final int arrange(int i, LayoutDirection layoutDirection, LayoutPlaceable placeable) {
            Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
            // Integer division truncates toward zero: i = 7 gives 3, and i = -7 gives -3.
            return i / 2;
        }
    }

    public static final class Start extends OffsetAlignment {
        public static final int ID;

        static {
            ID = 0;
            new Start();
        }

        @Override
        public final int arrange(int i, LayoutDirection layoutDirection, LayoutPlaceable placeable) {
            Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
            // Start is offset 0 in left-to-right and i in right-to-left; End is the reverse.
            return layoutDirection == LayoutDirection.Ltr ? 0 : i;
        }
    }

    public static final class HorizontalAligned extends OffsetAlignment {
        public final AlignmentSpec.Horizontal alignment;

        public HorizontalAligned(BiasAlignmentSpec.Horizontal alignment) {
            this.alignment = alignment;
        }

        @Override
        public final int arrange(int i, LayoutDirection layoutDirection, LayoutPlaceable placeable) {
            Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
            // The horizontal spec also receives the layout direction, so it can mirror its offset
            // for right-to-left layouts.
            return this.alignment.align(0, i, layoutDirection);
        }
    }

    public static final class End extends OffsetAlignment {
        public static final int ID;

        static {
            ID = 0;
            new End();
        }

        @Override
        public final int arrange(int i, LayoutDirection layoutDirection, LayoutPlaceable placeable) {
            Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
            return layoutDirection == LayoutDirection.Ltr ? i : 0;
        }
    }

    public static final class VerticalAligned extends OffsetAlignment {
        public final AlignmentSpec.Vertical alignment;

        public VerticalAligned(AlignmentSpec.Vertical vertical) {
            Intrinsics.checkNotNullParameter(vertical, "vertical");
            this.alignment = vertical;
        }

        @Override
        public final int arrange(int i, LayoutDirection layoutDirection, LayoutPlaceable placeable) {
            Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
            // The vertical spec gets only the start 0 and the end i, so layout direction has no
            // effect here.
            return this.alignment.align(0, i);
        }
    }
}
