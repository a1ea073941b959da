/*
 * Resolves two Layout.Alignment values by name once, at class load. startAlignment becomes
 * ALIGN_LEFT and endAlignment becomes ALIGN_RIGHT when the enum has a constant with that name.
 * Each falls back to ALIGN_NORMAL when it has none.
 */
package unnamed;

import android.text.Layout;
import androidx.compose.ui.Alignment;
import kotlin.jvm.internal.Intrinsics;

public final class TextAlignments {
    public static final Layout.Alignment endAlignment;
    public static final Layout.Alignment startAlignment;

    static {
        Layout.Alignment[] values = Layout.Alignment.values();
        Layout.Alignment end = Layout.Alignment.ALIGN_NORMAL;
        int count = values.length;
        Layout.Alignment start;
        start = end;

        // The loop scans every constant, so if a name appeared more than once the last match would
        // win.
        for (int index = 0; index < count; ++index) {
            Layout.Alignment previous = values[index];
            if (Intrinsics.areEqual(previous.name(), "ALIGN_LEFT")) {
                start = previous;
            } else if (Intrinsics.areEqual(previous.name(), "ALIGN_RIGHT")) {
                end = previous;
            }
        }

        startAlignment = start;
        endAlignment = end;
    }
}
