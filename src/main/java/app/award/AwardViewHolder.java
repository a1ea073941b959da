/*
 * Binds an award row in the chat list. init sets fixed label texts and a fixed image once per
 * holder, and bind runs for each item, setting the action button's enabled state and text from the
 * message and attaching a click listener that carries the message, adapter and position.
 */
package app.award;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

import unnamed.AbstractBindingHolder;
import unnamed.ChatMessage;
import unnamed.ImageLoader;
import unnamed.ItemPresenter;
import unnamed.RoomActionClickListener;

public final class AwardViewHolder extends AbstractBindingHolder {
    public AwardViewHolder(final ViewGroup parent) {
        super(parent, R.layout.n_);
    }

    @Override
    public final void init() {
        setTextRes(R.id.as8, R.string.ai_);
        setTextRes(R.id.an8, R.string.acc);
        final ImageView imageView = (ImageView) findView(R.id.ivImage);
        ImageLoader.getInstance().loadInto(R.drawable.wf, imageView);
    }

    @Override
    public final void bind(final ItemPresenter adapter, final ChatMessage item, final int position) {
        // The button text comes from the message content, which AwardClickCallback rewrites after
        // a claim, so the rebind after its row refresh shows the claim result.
        findView(R.id.tvAction).setEnabled(item.isClick());
        final Object text = item.content;
        setText(R.id.tvAction, text != null ? text.toString() : null);
        setClickListener(R.id.tvAction, new RoomActionClickListener(
            item,
            item,
            adapter,
            position));
    }
}
