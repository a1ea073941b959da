/*
 * Opens the store screen for a tapped category tile of the theme package list, passing the tile's
 * type as the "store_type" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.ui.StoreTypeActivity;
import app.ui.ThemePackageActivity;

public final class CategoryItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final ThemePackageActivity activity;

    public CategoryItemClickListener(ThemePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // The adapter must hold CategoryItem rows, or this cast fails.
        CategoryItem item = (CategoryItem) adapter.getItem(position);
        Intent intent = new Intent(activity, StoreTypeActivity.class);
        intent.putExtra("store_type", item.type);
        activity.startActivity(intent);
    }
}
