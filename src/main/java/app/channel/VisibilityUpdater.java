/*
 * A Runnable that ChannelAdapter.bindHolder posts to the summary view after setting its text. When
 * run, it sets the holder's expand hint from the counter view's laid-out line count.
 */
package app.channel;

import android.view.View;

import app.common.ReadTracker;

public final class VisibilityUpdater implements Runnable {
    public final ChannelAdapter.ChannelViewHolder holder;

    public VisibilityUpdater(ChannelAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

    // Shows the expand hint only when the summary has more lines than allowed.
    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int indexBase = ChannelAdapter.ChannelViewHolder.INDEX_BASE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChannelAdapter.ChannelViewHolder holder = this.holder;
        // With maxLines set to 2 in the holder, a summary laid out on three lines shows the hint,
        // and one on two lines hides it.
        holder.hintView.setVisibility(ChannelAdapter.ChannelViewHolder.getCounterView(holder).lineCount > ChannelAdapter.ChannelViewHolder.getCounterView(holder).maxLines ? View.VISIBLE : View.GONE);
    }
}
