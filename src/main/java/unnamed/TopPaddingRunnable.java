/*
 * Sets the holder's content view top padding from its measured height, so it must run after that
 * view has been measured; before that the height is 0 and so is the padding.
 */
package unnamed;

import app.common.ReadTracker;

public final class TopPaddingRunnable implements Runnable {
    public final ItemAdapter.ViewHolder holder;

    public TopPaddingRunnable(ItemAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int topPadding = ItemAdapter.ViewHolder.topPadding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemAdapter.ViewHolder holder = this.holder;
        // Top padding is 3% of the view's measured height.
        int padding = (int) (((float) holder.contentView.getMeasuredHeight()) * 0.03f);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The left, right and bottom paddings are set to 0 as well. For example, a measured height
        // of 500 gives a padding of 15, and a height of 33 gives 0.99, which truncates to 0.
        holder.contentView.setPadding(0, padding, 0, 0);
    }
}
