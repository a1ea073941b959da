package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's chat list: one row per message with its text (the share guide, subType 14, which the
 * room's presenter posts with no text, with its tip; a user's line with its writer's name, a gift with its giver's). A click
 * on a row goes to the item click callback with the row's position.
 */
public class ItemPresenter extends RecyclerView.Adapter<ItemViewHolder> {
    public final List<ChatMessage> items = new ArrayList<>();
    public ItemClickCallback clickListener;
    public ItemTapHandler tapHandler;

    public interface ItemTapHandler {
        void onTap(View view, int position);
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    public ItemTapHandler getTapHandler() {
        return tapHandler;
    }

    public ItemClickCallback getItemClickCallback() {
        return clickListener;
    }

    public ItemClickCallback getOnItemClickListener() {
        return clickListener;
    }

    public void setItems(List<ChatMessage> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).subType;
    }

    /** A favourites prompt (18), the owner's thanks for it (44) and a PK result (35) have their own rows. */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = viewType == 18 ? new ItemHolder2(parent) : viewType == 44 ? new ItemViewHolder4(parent) : viewType == 35 ? new PromoViewHolder(parent) : new ItemViewHolder(parent, R.layout.ui4_chat_item);
        holder.itemView.setOnClickListener(new ItemClickListener4(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.message = items.get(position);
        ChatMessage message = items.get(position);
        if (holder instanceof AbstractBindingHolder) {
            ((AbstractBindingHolder) holder).bind(this, message, position);
            return;
        }
        // A user's line (0, or 15 with mentions) is led by its writer's name, a gift's (5, "sent to ...") by its giver's,
        // a manager's seat line (10, "took seat 7") by its taker's; the managers' line of a user entering (27) names them.
        holder.setText(R.id.ui4_chat_text, message.subType == 14 ? app.common.RcApplication.getStringRes(R.string.hel_share_room_tip)
                : message.subType == 27 ? app.bottle.StringUtils.formatSafe(app.common.RcApplication.getStringRes(R.string.amv), message.fromUser.getNick())
                : message.subType == 0 || message.subType == 15 ? android.text.TextUtils.concat(message.fromUser.getNick(), ": ", message.content)
                : message.subType == 5 || message.subType == 10 ? android.text.TextUtils.concat(message.fromUser.getNick(), " ", message.content) : message.content);
    }
}
