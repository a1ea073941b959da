package app.channel;

import android.view.View;

/**
 * The "more" hint under a channel card's text: shows the whole text and hides the hint.
 */
public final class HintClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;

    public HintClickListener(ChannelAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ChannelAdapter.ChannelViewHolder.getCounterView(holder).expandClickListener.onClick(v);
        holder.hintView.setVisibility(View.GONE);
    }
}
