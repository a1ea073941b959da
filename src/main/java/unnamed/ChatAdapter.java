package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * Version B's chat page's grid (ChatPageFragment): each conversation as its user's avatar and name.
 */
public final class ChatAdapter extends RecyclerAdapter<ChatMessageInfo, ChatAdapter.Holder> {

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;

        public Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.chat_page_avatar);
            name = view.findViewById(R.id.chat_page_name);
        }
    }

    @Override
    public Holder createItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_page_item, parent, false));
    }

    @Override
    public void bindItem(Holder holder, ChatMessageInfo item) {
        ImageLoader.getInstance().loadWithOptions(item.avatar, holder.avatar, ImageOptions.AVATAR);
        holder.name.setText(item.nick);
    }
}
