/*
 * A chat-message row holder inflated from R.layout.nq. init sets the text colour, loads a fixed
 * drawable into the R.id.rc image, picks the R.id.zz icon by the current game type and attaches a
 * click handler to R.id.rc. bind stores the message and then adjusts the row for it: when the
 * message is hidden, the R.id.rc image is gone and the text shrinks to its content. When it is
 * visible, the image shows and the text stretches across the remaining width.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;
import kotlin.jvm.internal.Intrinsics;

public final class ItemHolder2 extends AbstractBindingHolder {
    public static final int layoutId;
    /**
     * Holds the message from the most recent bind call.
     */
    public ChatMessage item;

    static {
        layoutId = 0;
    }

    public ItemHolder2(ViewGroup viewGroup) {
        super(viewGroup, R.layout.nq);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    @Override // unnamed.HolderBase
    public final void init() {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        setTextColorRes(R.id.amy, R.color.hs);
        ImageLoader.getInstance().loadInto(R.drawable.vd, (ImageView) findView(R.id.rc));
        // Game type 10 selects the aee drawable; every other type gets adx.
        setImageResource(R.id.zz, RadioRoomPresenter.getInstance().getGameHolder().getGameType() == 10 ? R.drawable.aee : R.drawable.adx);
        setOnClickListener(R.id.rc, new ClickHandler4(this, 7));
    }

    @Override // unnamed.AbstractBindingHolder
    public final void bind(ItemPresenter itemPresenter, ChatMessage chatMessage, int i) {
        LinearLayout.LayoutParams layoutParams;
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
        Intrinsics.checkNotNullParameter(itemPresenter, "adapter");
        this.item = chatMessage;
        // The R.id.rc image is removed from layout, not just made invisible, for hidden messages,
        // so it takes up no space.
        setVisibility(R.id.rc, chatMessage.isHidden() ? View.GONE : View.VISIBLE);
        TextView textView = (TextView) findView(R.id.amy);
        if (textView != null) {
            textView.setText(chatMessage.content);
            ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
            // Width and weight are changed only when the parent is a LinearLayout; with other
            // layout params the text view keeps its current sizing.
            if (layoutParams2 instanceof LinearLayout.LayoutParams) {
                layoutParams = (LinearLayout.LayoutParams) layoutParams2;
            } else {
                layoutParams = null;
            }
            if (layoutParams != null) {
                if (chatMessage.isHidden()) {
                    // With wrap_content width and no weight, the text sizes to its own content.
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.weight = 0.0f;
                } else {
                    // A zero width with weight 1 lets the text take all the leftover space in the
                    // LinearLayout row.
                    layoutParams.width = 0;
                    layoutParams.weight = 1.0f;
                }
                // Setting the params again is what makes the view lay itself out with the new
                // width and weight.
                textView.setLayoutParams(layoutParams);
            }
        }
    }
}
