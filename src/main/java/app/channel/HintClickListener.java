package app.channel;

import android.view.View;

/**
 * The channel card's expand hint: shows the whole summary and hides the hint.
 */
public final class HintClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;

    public HintClickListener(ChannelAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.counterView.expandClickListener.onClick(v);
        holder.hintView.setVisibility(View.GONE);
    }
}
