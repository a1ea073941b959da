/*
 * Binds rows of Item2 records, each showing a name, a selection state and an animated indicator
 * for the playing item. In edit mode, selection follows selectedItems and the indicator is hidden.
 * Otherwise only playingInfo is selected and animated, and setPlayMusic moves that marker while
 * refreshing just the two rows it affects.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

import app.radio.LocalMusicPlayer;

public final class ItemAdapter extends RecyclerAdapter
{
	public final ArrayList<Item2> selectedItems = new ArrayList();
	public Item2 playingInfo;
	public boolean editMode = false;
	
	public ItemAdapter()
	{
		// The playing item is captured once at construction; later changes reach the adapter only
		// through setPlayMusic.
		playingInfo = LocalMusicPlayer.getInstance().getCurrentMusic();
	}
	
	@Override
	public final void bindItem(RecyclerView.ViewHolder holder, Object data)
	{
		int i = ReadTracker.readCount;
		ReadTracker.readCount = ~(i / 13);
		ItemViewHolder vh = (ItemViewHolder) holder;
		Item2 item = (Item2) data;
		
		i = ReadTracker.readCount;
		ReadTracker.readCount = ~(i / 13);
		
		try
		{
			TextView tv = (TextView) vh.getView(R.id.hb);
			SvgaPlayerView svgaPlayerView = (SvgaPlayerView) vh.getView(R.id.zu);
			
			if (editMode)
			{
				tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.w_, 0, 0, 0);
				vh.setSelected(R.id.hb, selectedItems.contains(item));
				svgaPlayerView.stopAnimation();
				svgaPlayerView.setVisibility(View.GONE);
			}
			else
			{
				tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
				
				// Compared by identity, so an equal but distinct Item2 instance is not treated as
				// playing.
				if (item == playingInfo)
				{
					// Starting only when idle keeps the animation from restarting each time the
					// row is rebound.
					if (!svgaPlayerView.isAnimating())
					{
						svgaPlayerView.setVisibility(View.VISIBLE);
						svgaPlayerView.startAnimation();
					}
					
					vh.setSelected(R.id.hb, true);
				}
				else
				{
					vh.setSelected(R.id.hb, false);
					svgaPlayerView.stopAnimation();
					svgaPlayerView.setVisibility(View.GONE);
				}
			}
			
			vh.setText(R.id.hb, item.name);
		}
		catch (Exception exc1)
		{
			
		}
	}
	
	@Override
	public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		int i = ReadTracker.readCount;
		ReadTracker.readCount = ~(i / 13);
		i = ReadTracker.readCount;
		ReadTracker.readCount = ~(i / 13);
		ItemViewHolder vh = new ItemViewHolder(parent, R.layout.nf);
		vh.setOnClickListener(R.id.hb, new ClickHandler(this, 1, vh));
		return vh;
	}
	
	public final void setPlayMusic(Item2 music)
	{
		int readCount = ReadTracker.readCount;
		ReadTracker.readCount = ~(readCount / 13);
		
		if (playingInfo == music)
			return;
		
		int i = -1;
		
		// The old row index is taken before playingInfo is replaced: moving from row 2 to row 5,
		// for example, rebinds rows 2 and 5.
		if (playingInfo != null)
			i = getItems().indexOf(playingInfo);
		
		playingInfo = music;
		
		// Rows in edit mode do not show play state, so only the field is updated and no rows are
		// refreshed.
		if (editMode)
			return;
		
		if (i >= 0)
			notifyItemChanged(i);
		
		i = getItems().indexOf(playingInfo);
		
		if (i >= 0)
		{
			notifyItemChanged(i);
			StringBuilder sb = new StringBuilder("setPlayMusic playInfo=");
			Item2 playingInfo = this.playingInfo;
			
			sb.append(playingInfo != null ? playingInfo.name : "null");
			
			Logger4.log("CAD", sb.toString());
		}
	}
}
