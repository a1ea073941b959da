/*
 * List item holder for a chat message, inflated from R.layout.nq. init sets up the fixed parts
 * once: a text color, an image that is mirrored in right-to-left layouts, a game-dependent icon
 * and a click handler. bind then stores each message and shows its content.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;

public final class PromoViewHolder extends AbstractBindingHolder {
    public static final int VIEW_TYPE = 0;
    public ChatMessage item;

    public PromoViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.nq);
    }

    @Override
    public final void bind(ItemPresenter itemPresenter, ChatMessage chatMessage, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Keeps the message in item; the presenter and position arguments are not read.
        this.item = chatMessage;
        setText(R.id.amy, chatMessage.content);
    }

    @Override
    public final void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setTextColorRes(R.id.amy, R.color.hs);
        ImageLoader imageLoader = ImageLoader.getInstance();
        Integer valueOf = Integer.valueOf(R.drawable.uy);
        ImageView imageView = (ImageView) findView(R.id.rc);
        ImageOptions.Builder newBuilder = Helpers2.newBuilder(true);
        // The image is mirrored when the layout direction is right-to-left.
        newBuilder.mirror(StringUtils.isRtlLayout());
        imageLoader.loadIntoWithOptions(valueOf, imageView, newBuilder.build());
        // Game type 10 selects R.drawable.aee, and any other type selects R.drawable.adx.
        setImageResource(R.id.zz, RadioRoomPresenter.getInstance().getGameHolder().getGameType() == 10 ? R.drawable.aee : R.drawable.adx);
        setOnClickListener(R.id.rc, new ButtonClickHandler(this, 11));
    }
}
