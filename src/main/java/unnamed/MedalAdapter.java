package unnamed;

import com.ysl.talk.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The gift wall of a user's page: the received-gift cells under one header layout, loading the
 * next page while the last page had gifts. Version B's user sheet (ProfileDialog) lists a user's medals
 * (MedalItem) in it, each its icon alone.
 */
public final class MedalAdapter extends RecyclerAdapter<Object, ItemViewHolder> {
    private final ReceivedGiftAdapter gifts = new ReceivedGiftAdapter();

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return gifts.createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item) {
        if (item instanceof GiftInfo) {
            gifts.bindItem(holder, (GiftInfo) item);
            return;
        }
        ImageLoader.getInstance().loadInto(((MedalItem) item).getIcon(), (ImageView) holder.getView(R.id.ivGift));
        holder.setText(R.id.ao0, "");
    }

    public LinearLayout headerLayout;

    public void addHeaderView(View view, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            addHeaderView(headerLayout);
        }
        headerLayout.addView(view, index);
    }

    public void showContent() {
        setLoadMoreEnabled(true);
    }

    public void showEmpty() {
        loadMoreEnd();
    }
}
