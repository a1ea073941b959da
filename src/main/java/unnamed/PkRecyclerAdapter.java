package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerAdapter under the name VipPurchaseActivity's first-commit lines give it: its ItemClickListener is told
 * each tapped row with this adapter.
 */
public abstract class PkRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerAdapter<T, VH> {
    public interface ItemClickListener extends OnItemClickListener {
        void onItemClick(PkRecyclerAdapter adapter, View view, int position);

        @Override
        default void onItemClick(RecyclerAdapter adapter, View view, int position) {
            onItemClick((PkRecyclerAdapter) adapter, view, position);
        }
    }
}
