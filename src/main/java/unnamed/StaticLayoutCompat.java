/*
 * Static helper that forwards a justification mode to StaticLayout.Builder.setJustificationMode.
 */
package unnamed;

import android.text.StaticLayout;

public final class StaticLayoutCompat {
    public static void setJustificationMode(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }
}
