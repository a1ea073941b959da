/*
 * Defers laying out one face grid until the page's inner pager has a measured width. It listens to
 * that pager's layout changes; on the first one with a nonzero width it unregisters itself and
 * runs PageHolder.bindRow.
 */
package app.faces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import app.faces.FacePanel.FaceAdapter;
import app.faces.FacePanel.PageAdapter.PageHolder;
import app.faces.FacePanel.PageAdapter.PageRowAdapter;

import unnamed.ItemViewHolder;

public final class MeasureListener implements View.OnLayoutChangeListener
{
	public final PageRowAdapter holderRef;
	public final ItemViewHolder viewHolder;
	public final int position;

	public MeasureListener(PageRowAdapter holderRef, ItemViewHolder viewHolder, int position)
	{
		this.holderRef = holderRef;
		this.viewHolder = viewHolder;
		this.position = position;
	}

	/** {@inheritDoc} */
	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		PageRowAdapter ref = holderRef;
		if (ref.holder.facePager.getMeasuredWidth() > 0)
		{
			ref.holder.facePager.removeOnLayoutChangeListener(this);
			// If the grid has since moved to another position, the row is not bound here, because
			// a later bind has already handled it.
			if (viewHolder.getBindingAdapterPosition() == position)
			{
				PageHolder.bindRow(ref.holder, (FaceAdapter) ((RecyclerView) viewHolder.itemView).getAdapter(), position);
			}
		}
	}
}
