/*
 * Shows a list of ResponseData.UserItem rows, each with an avatar, a nickname and an action label,
 * on top of the BaseItemAdapter paging and click handling. createHolder inflates a row and
 * ItemViewHolder looks up its views once; bindHolder then fills them for a position. Taps on the
 * action label go to the item-child click listener. Once a row listener is set through the
 * Function2 overload, profileRows hides the label on rows bound afterwards. The remaining methods
 * map list updates onto the base adapter's data and load-more calls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.widget4.CircleBorderImageView;

import com.ysl.talk.R;

public final class ItemAdapter5 extends BaseItemAdapter {

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_ITEM = 0;
        public final CircleBorderImageView avatar;
        public final TextView actionView;
        public final TextView nameView;

        /**
         * Looks up the three views once per holder and fixes the action label's text here, so
         * bindHolder only changes the label's listener and visibility.
         */
        public ItemViewHolder(View view) {
            super(view);
            this.avatar = (CircleBorderImageView) view.findViewById(R.id.abd);
            this.nameView = (TextView) view.findViewById(R.id.aza);
            TextView textView = (TextView) view.findViewById(R.id.b1r);
            this.actionView = textView;
            textView.setText(RcApplication.getStringRes(R.string.t0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup viewGroup, int i) {
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.iq, viewGroup, false));
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // Expects every item to be a ResponseData.UserItem; any other type throws
        // ClassCastException.
        ResponseData.UserItem userItem = (ResponseData.UserItem) getItem(i);
        ImageLoader imageLoader = ImageLoader.getInstance();
        String avatar = userItem.getAvatar();
        int i3 = ItemViewHolder.TYPE_ITEM;
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        imageLoader.loadInto(avatar, itemViewHolder.avatar);
        int i5 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i5 / 13);
        String nick = userItem.getNick();
        itemViewHolder.nameView.setText(nick);
        int i6 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i6 / 13);
        // The listener captures the position passed to this bind and does nothing when no
        // item-child click listener is set.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int i7 = ReadTracker.readCount;
                ReadTracker.readCount = ~(i7 / 13);
                RecyclerAdapter adapter = ItemAdapter5.this;
                if (adapter.getItemChildClickListener() != null) {
                    adapter.getItemChildClickListener().onItemChildClick(adapter, view, i);
                }
            }
        };
        itemViewHolder.actionView.setOnClickListener(listener);
        // Rows bound before profileRows became true keep the label until they are bound again.
        itemViewHolder.actionView.setVisibility(profileRows ? View.GONE : View.VISIBLE);
    }

    /** Rows of a user search list, whose tap opens the user's profile: they show no "Send" label. */
    public boolean profileRows;

    /** Version B's names (UserListFragment2's search list): a tapped row's user and position, the next page's listener. */
    public final void setOnItemClickListener(Function2<? super ResponseData.UserItem, ? super Integer, Unit> click) {
        // Set before the listener is registered, so every row bound from now on hides the action
        // label.
        profileRows = true;
        // Adapts the base listener's (adapter, view, position) arguments to the caller's (item,
        // position) by looking up the item at click time.
        setOnItemClickListener((adapter, view, position) -> click.invoke((ResponseData.UserItem) getItem(position), position));
    }

    public final void setOnRefreshListener(LoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    /** Version B's names of the rows: set, a further page added, one redrawn, all redrawn, no more pages. */
    public final void replaceItems(List<ResponseData.UserItem> list) {
        setItems(list);
    }

    public final void appendItems(List<ResponseData.UserItem> list) {
        addData(list);
        // Clears the base adapter's loading state once the new page is in the data.
        loadMoreComplete();
    }

    public final void updateItem(ResponseData.UserItem item) {
        // indexOf matches by equals, so the passed item need not be the same object; an item that
        // is not in the list gives -1 and is ignored.
        int index = getItems().indexOf(item);
        if (index >= 0) {
            // Header rows come before the list items, so the list index is shifted by
            // getHeaderCount(); for example, index 2 with one header redraws position 3.
            notifyItemChanged(getHeaderCount() + index);
        }
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void showEmpty() {
        loadMoreEnd();
    }
}
