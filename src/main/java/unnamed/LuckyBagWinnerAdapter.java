package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.widget4.CircleBorderImageView;

import com.ysl.talk.R;

/**
 * A lucky bag's winner list: each row the claimer's avatar, name and what they got. Birthday bags
 * show the result in their own colour. Paging follows setHasMore.
 */
public final class LuckyBagWinnerAdapter extends RecyclerAdapter<BagList.Item, ItemViewHolder> {
    public boolean isBirthday;

    public void append(List<BagList.Item> list) {
        addData(list);
        loadMoreComplete();
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, BagList.Item item) {
        CircleBorderImageView avatar = holder.findView(R.id.lucky_bag_winner_avatar);
        avatar.setBorder(1.0F, -1);
        ImageLoader.getInstance().loadInto(item.getImageUrl(), avatar);
        holder.setText(R.id.lucky_bag_winner_name, item.getName());
        TextView prize = holder.findView(R.id.lucky_bag_winner_prize);
        prize.setTextColor(isBirthday ? Color.parseColor("#FFFF6FA5") : Color.parseColor("#FFFFD15C"));
        prize.setText(item.getDesc());
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.lucky_bag_winner_item);
    }
}
