package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.ysl.talk.R;

/** The beauty page's row of features, each its icon (the picked one's own icon) over its name. */
public final class BeautyFeatureAdapter extends RecyclerAdapter<BeautyFeature, ItemViewHolder> {

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ViewHelpers.newGroupEntry(parent, "parent", parent, R.layout.beauty_feature_item);
    }

    @Override
    public void bindItem(ItemViewHolder holder, BeautyFeature item) {
        holder.setImageResource(R.id.beauty_feature_icon, item.selected ? item.selectedIcon : item.icon);
        holder.setText(R.id.beauty_feature_name, item.name);
    }

    /** Version B's form: the features as a collection (a list is kept as it is). */
    public void setItems(Collection<BeautyFeature> items) {
        super.setItems(items instanceof List ? (List<BeautyFeature>) items : new ArrayList<>(items));
    }

    /** Picks the feature at the position (the others not). */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }
}
