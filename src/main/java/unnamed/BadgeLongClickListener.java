/*
 * Hands a long press to a three-argument block: the view, its tag as text (null when there is no
 * tag), and true to mark a long click.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function3;

public final class BadgeLongClickListener implements View.OnLongClickListener {
    public final Function3<? super View, ? super String, ? super Boolean, ?> block;

    public BadgeLongClickListener(Function3<? super View, ? super String, ? super Boolean, ?> block) {
        this.block = block;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object tag = view.getTag();
        block.invoke(view, tag != null ? tag.toString() : null, Boolean.TRUE);
        // Returning false leaves the press unconsumed, so the view's click handling may still act
        // on release.
        return false;
    }
}
