/*
 * Three-argument function bound to an ItemViewHolder. It ignores its first two arguments and reads
 * the third as a Boolean. It fires a long click on the holder's item view when that flag is true,
 * a plain click otherwise, and returns Unit.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ViewHolderClickInvoker extends Lambda implements Function3 {
    public final ItemViewHolder holder;

    public ViewHolderClickInvoker(ItemViewHolder itemViewHolder) {
        super(3);
        this.holder = itemViewHolder;
    }

    @Override // unnamed.ThreeArgFunction
    public final Object invoke(Object view, Object str, Object longClick) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unboxing means a null third argument throws NullPointerException, and a non-Boolean one
        // throws ClassCastException.
        boolean z = (Boolean) longClick;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView.ViewHolder viewHolder = this.holder;
        if (z) {
            viewHolder.itemView.performLongClick();
        } else {
            viewHolder.itemView.performClick();
        }
        return kotlin.Unit.INSTANCE;
    }
}
