/*
 * Draws each PostItem as a fixed-height, single-line, centred TextView showing its title, and
 * tracks one selected item by reference. Pressing a row makes it the selection and redraws every
 * row, so only that row shows the highlight colours.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RoomItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<PostItem> items = new ArrayList<>();
    /**
     * Null until a row is first pressed, so no row is highlighted at first.
     */
    public PostItem selected;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dp(40)));
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {};
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getTitle());
        // Compared by identity, so an equal but distinct PostItem is not highlighted.
        boolean isSelected = item == selected;
        view.setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundColor(isSelected ? Color.parseColor("#FF7C4DFF") : Color.parseColor("#FFEEEEEE"));
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                selected = item;
                // Rebinds all rows so the previous selection loses its highlight too.
                notifyDataSetChanged();
            }
            // The event is not consumed, so the view's other touch and click handling still runs.
            return false;
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
