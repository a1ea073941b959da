/*
 * Binds BannerInfo items into rows built in code. Each row is a LinearLayout holding a 64 dp image
 * followed by a text view. The image is loaded from getImageUrl, the text comes from shareTitle,
 * and a tap hands the item to JumpUtils.openBanner.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Rows of room activities (the activity module's items, as its banners: activity.clickBanner counts one by its actId): the cover and the title; a tap opens its page. */
public final class ActivityRowAdapter extends RecyclerAdapter<BannerInfo, ItemViewHolder> {
    private final int orientation;

    public ActivityRowAdapter(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // A row runs across the list's direction: in a horizontal list it stacks image over text,
        // in a vertical list they sit side by side. RecyclerView and LinearLayout share the values
        // 0 and 1, so either constant works.
        row.setOrientation(orientation == LinearLayout.HORIZONTAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
        row.addView(new TextView(parent.getContext()));
        return new ItemViewHolder(row);
    }

    @Override
    public void bindItem(ItemViewHolder holder, BannerInfo item) {
        // bindItem relies on child 0 being the image and child 1 the text, the order in which
        // createItemViewHolder adds them.
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageLoader.getInstance().loadInto(item.getImageUrl(), (ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(item.shareTitle);
        row.setOnClickListener(view -> JumpUtils.openBanner(view.getContext(), item));
    }
}
