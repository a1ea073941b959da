package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

/**
 * The country search grid: each cell the country's flag and name, the selected one (status 1) marked.
 */
public final class CountryTabAdapter extends RecyclerAdapter<CountryList.CountryItem, ItemViewHolder> {
    @Override
    public final void bindItem(ItemViewHolder holder, CountryList.CountryItem item) {
        ImageLoader.getInstance().loadInto(item.getIcon(), (ImageView) holder.findView(R.id.ranking_country_icon));
        holder.setText(R.id.ranking_country_name, item.getName());
        holder.itemView.setSelected(item.getStatus() == 1);
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.ranking_country_item);
    }
}
