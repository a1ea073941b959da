/*
 * Shows the draw-and-guess themes in a RecyclerView, one TextView per DrawThemeItem in the public
 * items list. Binding colours a cell from the item's selected flag and sets a click listener that
 * forwards the item's typeId. Any change to the selection happens outside the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The draw-and-guess themes as a grid of names; the chosen one is highlighted and a tap reports
 * its type id to the listener.
 */
public final class ModeDrawAdapter extends RecyclerView.Adapter<ModeDrawAdapter.Holder> {
    /**
     * Filled by callers directly or through getItems, which returns this same list. The adapter
     * never calls notify on its own, so whoever changes the list must.
     */
    public final ArrayList<DrawThemeItem> items = new ArrayList<>();
    public OnTypeSelectListener listener;

    public interface OnTypeSelectListener {
        void onTypeSelected(int typeId);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            // The item layout's root must itself be a TextView, or this cast throws when a holder
            // is created.
            this.name = (TextView) view;
        }
    }

    public List<DrawThemeItem> getItems() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draw_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DrawThemeItem item = items.get(position);
        holder.name.setText(item.typeName);
        // Opaque ARGB colours: amber for the selected theme, light grey for the rest.
        holder.name.setBackgroundColor(item.selected ? 0xFFFFD54F : 0xFFEEEEEE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, and the tap itself never changes any
                // item's selected flag.
                if (listener != null) {
                    listener.onTypeSelected(item.typeId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
