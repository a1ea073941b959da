/*
 * Binds a chat message to a row inflated from a fixed layout. init styles the text, loads an icon
 * into the image view, picks the row background from the radio room's game type and wires a click
 * listener. bind stores the message, shows its content and hides the icon for hidden messages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.ReadTracker;

import com.ysl.talk.R;
import app.radio.RadioRoomPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder4 extends AbstractBindingHolder {
    public static final int VIEW_TYPE;
    public ChatMessage item;

    static {
        VIEW_TYPE = 0;
    }

    public ItemViewHolder4(ViewGroup parent) {
        super(parent, R.layout.nq);
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    @Override
    public final void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setTextColor(R.id.amy, R.color.hs);
        ImageLoader.getInstance().loadInto(R.drawable.uw, (ImageView) findView(R.id.rc));
        // Game type 10 selects one background drawable and any other type selects the other.
        int bgRes = RadioRoomPresenter.getInstance().getGameHolder().getGameType() == 10 ? R.drawable.aee : R.drawable.adx;
        setBackgroundRes(R.id.zz, bgRes);
        setOnClickListener(R.id.rc, new DismissListener(this, 7));
    }

    @Override
    public final void bind(ItemPresenter adapter, ChatMessage item, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.item = item;
        setText(R.id.amy, item.content);
        // A hidden item maps to 1, so the icon becomes GONE; a shown item maps to 0 and stays
        // VISIBLE. Only the adapter is null-checked, so a null item throws at item.content.
        setVisibility(R.id.rc, (!item.isHidden() ? 0 : 1) != 0 ? View.GONE : View.VISIBLE);
    }
}
