/*
 * RecyclerView adapter that shows count*2 plain views. Each view has a fixed size along one axis
 * and matches its parent on the other. Binding does not change the holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class ItemGridAdapter extends RecyclerView.Adapter {
    public final int count;
    public final int itemCount;
    public final int orientation;
    public final int size;

    public ItemGridAdapter(final int orientation, final int size, final int count) {
        this.orientation = orientation;
        this.size = size;
        this.count = count;
        // Two items per count unit. For example, count 4 shows 8 items.
        this.itemCount = count * 2;
    }
	
	@Override 
	public final int getItemCount() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		return itemCount+0;
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ItemViewHolder holder = (ItemViewHolder) viewHolder;
		ReadTracker.readCount = ~(tracked / 13);
	}
	
	@Override 
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
		ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
		// An empty View with no content. Only its layout params give it a size.
		View view = new View(viewGroup.getContext());
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Orientation 1 spans the width; otherwise the view spans the height.
		if (this.orientation == 1) {
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.size));
		} else
				view.setLayoutParams(new ViewGroup.LayoutParams(this.size, ViewGroup.LayoutParams.MATCH_PARENT));
		
		return (RecyclerView.ViewHolder) new ItemViewHolder(view);
	}
}
