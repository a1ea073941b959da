package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import app.common.RcApplication;
import app.room.ui.ActionMenuDialog;
import com.ysl.talk.R;

/**
 * The room's action menu cells: icon, title and, under it, the item's subtitle or detail. A tap on
 * the cell or on that line goes to the child click listener with the view tapped (wired at bind,
 * after the base adapter sets the cell's own click).
 */
public final class MenuAdapter extends RecyclerAdapter<ActionMenuDialog.MenuItem2, ItemViewHolder> {

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.rooma_menu_item);
    }

    @Override
    public void bindItem(ItemViewHolder holder, ActionMenuDialog.MenuItem2 item) {
        ImageLoader.getInstance().loadInto(item.icon, (ImageView) holder.getView(R.id.rooma_menu_icon));
        holder.setText(R.id.rooma_menu_title, item.titleRes != 0 ? RcApplication.getStringRes(item.titleRes) : item.text);
        CharSequence line = !TextUtils.isEmpty(item.subtitle) ? item.subtitle : item.detail;
        holder.setText(R.id.arg, line);
        holder.setVisibility(R.id.arg, TextUtils.isEmpty(line) ? View.GONE : View.VISIBLE);
        holder.setSelected(R.id.arg, item.checked);
        View.OnClickListener click = v -> {
            int position = holder.getBindingAdapterPosition() - getHeaderCount();
            if (position >= 0 && getItemChildClickListener() != null) {
                getItemChildClickListener().onItemChildClick(this, v, position);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.getView(R.id.arg).setOnClickListener(click);
    }
}
