/*
 * Face picker panel in three levels: PageAdapter turns each FacePage into a PageHolder, whose
 * inner ViewPager2 pages through screens via PageRowAdapter, and each screen is a RecyclerView
 * grid of faces filled by FaceAdapter. PageHolder.bindRow derives a screen's cell size and row
 * spacing from the inner pager's measured size, and MeasureListener defers it until a width
 * exists. An optional stateHook decides per group whether a page is loaded, which toggles its
 * overlay group, its swiping and its face image style. The panel's interactive flag also changes
 * image style and gates taps, which reach selectListener through FaceClickHandler.
 */
package app.faces;

import android.content.Context;
import unnamed.Helpers2;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.widget3.ScrollableTabLayout;
import app.widget4.SpanGridLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.ActionMessage;
import unnamed.Dimens;
import unnamed.FacePage;
import unnamed.GroupStateHook;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ItemViewHolder;
import androidx.core.view.ViewCompat;

public class FacePanel extends LinearLayout
{
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Receives a tapped face with the group id of the page it sits on; FaceClickHandler ignores
	 * the returned boolean.
	 */
	public interface FaceSelectListener
	{
		boolean onFaceSelected(String groupId, ActionMessage face);
	}

	/**
	 * Empty marker type; every use casts the stored hook to GroupStateHook, so any hook set on the
	 * panel must be one.
	 */
	public interface ViewStateHook
	{
		
	}

	/**
	 * Adapter for one screen's grid of faces. bindRow fills its size fields, face list and both
	 * flags before notifying it; the six ImageOptions fields are caches, each built on first need
	 * and reused for the adapter's lifetime.
	 */
	public static final class FaceAdapter extends RecyclerView.Adapter
	{
		/**
		 * Copied from FacePanel.interactive by bindRow.
		 */
		public boolean roundedCorners;
		/**
		 * Copied from PageHolder.loaded by bindRow; false means the state hook reported the page's
		 * group as not loaded.
		 */
		public boolean selectable;
		/**
		 * Set to a RowListener by PageRowAdapter; FaceClickHandler follows it back to the panel.
		 */
		public RowSelectionListener listener;
		public int padTop, itemWidth, itemHeight;
		public List<ActionMessage> faces;
		public ImageOptions fullOptions, roundOptions, cornerOptions;
		public ImageOptions avatarOptions, blurOptions;
		public ImageOptions dimmedOptions;
		public interface RowSelectionListener {}
		
		@Override
		public final int getItemCount()
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			// A null face list, as before the first bindRow, gives an empty grid.
			return faces == null ? 0 : faces.size();
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			return new FaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.f3, parent, false));
		}

		@Override
		public final long getItemId(int position)
		{ 
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			// Ids are positions, so a cell keeps its id across rebinds to another face list.
			return position;
		}
		
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			FaceHolder h = (FaceHolder) holder;
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ActionMessage face = faces.get(position);
			// Size and top padding are set again on every bind because cells are reused across
			// screens of different pages; padTop spreads the grid's spare height over its rows.
			h.itemView.setPadding(0, padTop, 0, 0);
			ViewGroup.LayoutParams params = h.image.getLayoutParams();
			params.width = itemWidth; params.height = itemHeight;
			h.image.setLayoutParams(params);
			
			if (face != null)
			{
				h.itemView.setOnClickListener(new FaceClickHandler(this, face));
				// Style matrix: not selectable gives a black overlay, selectable on a
				// non-interactive panel gives grayscale, and selectable on an interactive panel
				// gives the plain image. Emotion URLs also get the h9 placeholder, error and empty
				// drawables, while other URLs fade in or start from Helpers2's builder.
				boolean emotion = StringUtils.isEmotion(face.url);
				ImageOptions options = null;
				if (emotion)
				{
					if (!selectable)
					{
						// Built once per adapter on first need, then reused by every later bind
						// with the same flags.
						if (fullOptions == null)
						{
							ImageOptions.Builder builder = new ImageOptions.Builder();
							builder.placeholder(R.drawable.h9);
							builder.errorImage(R.drawable.h9);
							builder.emptyImage(R.drawable.h9);
							// ARGB black with partial alpha; the non-emotion overlay below uses a
							// higher alpha, so those faces are dimmed more.
							int overlayColor = Color.parseColor("#80000000");
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							builder.overlayColor = overlayColor;
							builder.scaleType(ImageView.ScaleType.CENTER_CROP);
							fullOptions = builder.build();
						}
						options = fullOptions;
					}
					else if (!roundedCorners)
					{
						if (roundOptions == null)
						{
							ImageOptions.Builder builder = new ImageOptions.Builder();
							builder.placeholder(R.drawable.h9);
							builder.errorImage(R.drawable.h9);
							builder.emptyImage(R.drawable.h9);
							builder.scaleType(ImageView.ScaleType.CENTER_CROP);
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							builder.grayscale = true;
							roundOptions = builder.build();
						}
						options = roundOptions;
					}
					else
					{
						if (avatarOptions == null)
						{
							ImageOptions.Builder builder = new ImageOptions.Builder();
							builder.placeholder(R.drawable.h9);
							builder.errorImage(R.drawable.h9);
							builder.emptyImage(R.drawable.h9);
							builder.scaleType(ImageView.ScaleType.CENTER_CROP);
							avatarOptions = builder.build();
						}
						options = avatarOptions;
					}
				}
				else
				{
					if (!selectable)
					{
						if (blurOptions == null)
						{
							ImageOptions.Builder builder = Helpers2.newBuilder(true);
							builder.scaleType(ImageView.ScaleType.CENTER_CROP);
							int overlayColor = Color.parseColor("#e0000000");
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							builder.overlayColor = overlayColor;
							blurOptions = builder.build();
						}
						options = blurOptions;
					}
					else if (!roundedCorners)
					{
						if (cornerOptions == null)
						{
							ImageOptions.Builder builder = new ImageOptions.Builder();
							builder.scaleType(ImageView.ScaleType.CENTER_CROP);
							builder.fadeIn(true);
							ReadTracker.readCount = ~(ReadTracker.readCount / 13);
							builder.grayscale = true;
							cornerOptions = builder.build();
						}
						options = cornerOptions;
					}
					else
					{
						if (dimmedOptions == null)
						{
							ImageOptions.Builder builder = new ImageOptions.Builder();
							builder.scaleType(ImageView.ScaleType.CENTER_CROP);
							builder.fadeIn(true);
							dimmedOptions = builder.build();
						}
						options = dimmedOptions;
					}
				}
				ImageLoader.getInstance().loadWithListener(face.url, h.image, options, new FaceImageCallback());
			}
			else
			{
				// A reused cell with no face must drop the previous face's click handler and
				// image, or taps and pictures from an earlier screen would remain.
				h.itemView.setOnClickListener(null);
				h.image.setImageDrawable(null);
			}
		}

		/**
		 * R.id.mc in layout f3 must be an ImageView, since it is cast.
		 */
		public static final class FaceHolder extends RecyclerView.ViewHolder
		{
			public final ImageView image;

			public FaceHolder(View itemView)
			{
				super(itemView);
				image = (ImageView) itemView.findViewById(R.id.mc);
				ImageView heat = (ImageView) itemView.findViewById(R.id.vf);
			}
		}
	}
	
	/**
	 * Non-static so holders reach the panel's interactive flag, stateHook and selectListener
	 * through outerPanel().
	 */
	public final class PageAdapter extends RecyclerView.Adapter
	{
		public List<FacePage> pageList = new ArrayList<>();

		/**
		 * The given list becomes pageList directly, replacing the initial empty list without
		 * copying it.
		 */
		public PageAdapter(ArrayList pages)
		{
			pageList = pages;
		}

		@Override
		public final int getItemCount()
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			return pageList.size();
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.f5, parent, false));
		}

		@Override
		public final long getItemId(int position)
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			return position;
		}
		
		/** {@inheritDoc} */
		@Override
		public final void onAttachedToRecyclerView(RecyclerView recyclerView)
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			super.onAttachedToRecyclerView(recyclerView);
			// Page changes never resize this RecyclerView, so adapter updates need no full
			// relayout.
			recyclerView.setHasFixedSize(true);
			recyclerView.setItemAnimator(null);
			RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
			if (animator != null) { animator.setChangeDuration(0L); ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false); }
			super.onAttachedToRecyclerView(recyclerView);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			PageHolder h = (PageHolder) holder;
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			// Binding needs the inner pager attached; otherwise bound stays false and
			// onViewAttachedToWindow does the bind later.
			if (ViewCompat.isAttachedToWindow(h.facePager))
			{
				h.bindPage(pageList.get(position));
				h.bound = true;
			}
			else
			{
				h.bound = false;
			}
		}

		@Override
		public final void onViewAttachedToWindow(RecyclerView.ViewHolder oHolder)
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			PageHolder holder = (PageHolder) oHolder;
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			super.onViewAttachedToWindow(holder);
			if (!holder.bound)
			{
				// Deferred bind, using the holder's position at attach time rather than the one
				// passed to onBindViewHolder.
				holder.bindPage(pageList.get(holder.getBindingAdapterPosition()));
				holder.bound = true;
			}
			else
			{
				// Already bound: the state hook is asked again on each reattach, so a group's
				// loaded state is refreshed when its page comes back on screen.
				FacePage page = holder.page;
				if (page != null && outerPanel().stateHook != null)
				{
					boolean wasLoaded = holder.loaded;
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					ViewStateHook stateHook = outerPanel().stateHook;
					holder.loaded = ((GroupStateHook) stateHook).bindGroup(page.groupId, holder.iconView, holder.descView, holder.actionView);
					if (holder.loaded)
					{
						holder.group.setVisibility(View.GONE);
						holder.facePager.setUserInputEnabled(true);
					}
					else
					{
						holder.group.setVisibility(View.VISIBLE);
						holder.facePager.setUserInputEnabled(false);
					}
					// Only a flip of loaded reruns the screen grids, letting bindRow copy the new
					// value into each FaceAdapter.selectable and restyle the faces.
					if (wasLoaded != holder.loaded)
					{
						holder.facePager.getAdapter().notifyDataSetChanged();
					}
				}
			}
		}
		
		@Override
		public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
		{
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			PageHolder h = (PageHolder) holder;
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			super.onViewDetachedFromWindow(h);
		}

		/**
		 * Holder for one FacePage: a group header (icon, description, action) filled by the state
		 * hook, an inner pager of face screens and its dots. loaded starts true, so with no state
		 * hook the page stays selectable.
		 */
		public final class PageHolder extends RecyclerView.ViewHolder
		{
			public final TextView descView, actionView;
			public final ImageView iconView;
			public final ViewPager2 facePager;
			public final DotIndicator dots;
			public final Group group;
			public FacePage page;
			public boolean bound, loaded = true;

			public PageHolder(View itemView)
			{
				super(itemView);
				group = itemView.findViewById(R.id.p0);
				actionView = itemView.findViewById(R.id.tvGroupAction); iconView = itemView.findViewById(R.id.ivGroup);
				descView = itemView.findViewById(R.id.tvGroupDesc); facePager = itemView.findViewById(R.id.b7w);
				// The callback lives as long as the holder and keeps the dots in step with the
				// inner pager for whichever page it shows.
				dots = itemView.findViewById(R.id.qm); facePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
				{
					@Override
					public final void onPageSelected(int position)
					{
						ReadTracker.readCount = ~(ReadTracker.readCount / 13);
						super.onPageSelected(position);
						ReadTracker.readCount = ~(ReadTracker.readCount / 13);
						// move the highlighted dot from the previous page to the selected one
						ImageView previous = (ImageView) dots.getChildAt(dots.currentIndex);
						if (previous != null)
						{
							previous.setImageResource(dots.normalDrawable);
						}
						dots.currentIndex = position;
						ImageView current = (ImageView) dots.getChildAt(position);
						if (current != null)
						{
							current.setImageResource(dots.selectedDrawable);
						}
					}
				});
				// Each holder owns one PageRowAdapter, which reads the holder's current page on
				// every call, so bindPage only has to notify it.
				facePager.setAdapter(new PageRowAdapter(this));
			}

			/**
			 * Sizes one screen's grid from the inner pager's measured size and pushes sizes, faces
			 * and the interactive and loaded flags into that screen's FaceAdapter. Callers run it
			 * only once the pager has a nonzero width, since a zero width would give zero-sized
			 * cells.
			 */
			public static void bindRow(PageHolder holder, FaceAdapter adapter, int position)
			{
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				FacePage page = holder.page;
				// A column count of 0 means 5, and that value is written back into the page.
				page.columnCount = page.columnCount == 0 ? 5 : page.columnCount;
				View pager = holder.facePager;
				int availableWidth = pager.getMeasuredWidth() / page.columnCount;
				// Example: width 1000 over 5 columns gives 200, so an itemHeight of 0 or 250
				// becomes 200 and 150 stays. Results are stored in the page, so a size clamped on
				// a narrow measure stays after the pager widens.
				page.itemHeight = page.itemHeight <= 0 || page.itemHeight > availableWidth ? availableWidth : page.itemHeight;
				page.itemWidth = page.itemWidth > 0 && page.itemWidth <= availableWidth ? page.itemWidth : availableWidth;
				int availableHeight;
				int padTop;
				// Spare height is split per row: height 500, padding 10 and 10, and 2 rows of 200
				// leave 80, so padTop is 40. No rows, or no spare height, gives 0.
				if (page.rowCount > 0 && (availableHeight = pager.getMeasuredHeight() - page.rowCount * page.itemHeight - pager.getPaddingTop() - pager
						.getPaddingBottom()) > 0)
				{
					padTop = availableHeight / page.rowCount;
				}
				else
				{
					padTop = 0;
				}
				// page.pages holds one face list per screen; position picks this screen's list.
				List<ActionMessage> rowFaces = page.pages.get(position);
				int rowWidth = page.itemWidth;
				int rowHeight = page.itemHeight;
				boolean interactive = holder.outerAdapter().outerPanel().interactive;
				boolean loaded = holder.loaded;
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				adapter.padTop = padTop;
				adapter.itemWidth = rowWidth;
				adapter.itemHeight = rowHeight;
				adapter.faces = rowFaces;
				adapter.roundedCorners = interactive;
				adapter.selectable = loaded;
				adapter.notifyDataSetChanged();
			}

			/**
			 * Shows a FacePage in this holder: rebuilds the dots only when the page object
			 * changes, refreshes the screens, then lets the state hook fill the group header and
			 * decide loaded.
			 */
			public final void bindPage(FacePage page)
			{
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				// The same page object keeps the existing dots and highlight; a new one gets one
				// dot per screen with the first lit, and null clears the dots.
				if (page != this.page)
				{
					int countAfter = page == null ? 0 : page.pages.size();
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					dots.removeAllViews();
					dots.currentIndex = 0;
					for (int i = 0; i < countAfter; i++)
					{
						ImageView imageView = new ImageView(dots.getContext());
						int size;
						ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(size = Dimens.dotSize, size);
						int margin = Dimens.dotMargin;
						params.setMarginStart(margin);
						params.setMarginEnd(margin);
						imageView.setImageResource(dots.currentIndex == i ? dots.selectedDrawable : dots.normalDrawable);
						dots.addView(imageView, params);
					}
				}
				this.page = page;
				facePager.getAdapter().notifyDataSetChanged();
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ViewStateHook stateHook = outerAdapter().outerPanel().stateHook;
				if (stateHook != null)
				{
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					loaded = ((GroupStateHook) stateHook).bindGroup(page.groupId, iconView, descView, actionView);
					// Loaded hides the overlay group and allows swiping between screens; not
					// loaded shows the group and blocks swiping.
					if (loaded) { group.setVisibility(View.GONE); facePager.setUserInputEnabled(true); }
					else { group.setVisibility(View.VISIBLE); facePager.setUserInputEnabled(false); }
				}
			}

			final PageAdapter outerAdapter()
			{
				return PageAdapter.this;
			}
		}

		/**
		 * Adapter for the inner pager: one item per screen of the holder's page, each a grid built
		 * in code.
		 */
		public final class PageRowAdapter extends RecyclerView.Adapter
		{
			final PageHolder holder;

			PageRowAdapter(PageHolder holder)
			{
				this.holder = holder;
			}

			@Override
			public final int getItemCount()
			{
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				// No page gives no screens, which also keeps onCreateViewHolder from reading a
				// null page.
				return holder.page == null ? 0 : holder.page.pages.size();
			}

			@Override
			public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
			{
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ItemViewHolder rowHolder = (ItemViewHolder) holder;
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				// A grid reused for another page takes that page's column count (0 means 5, as in
				// bindRow), which its cell widths follow.
				((SpanGridLayoutManager) ((RecyclerView) rowHolder.itemView).getLayoutManager()).setSpanCount(this.holder.page.columnCount == 0 ? 5 : this.holder.page.columnCount);
				// The existing comment's width check matters because bindRow divides this width;
				// each deferred bind registers its own listener, which removes itself once a width
				// exists.
				if (this.holder.facePager.getMeasuredWidth() > 0)
				{
					PageHolder.bindRow(this.holder, (FaceAdapter) ((RecyclerView) rowHolder.itemView).getAdapter(), position);
				}
				else
				{
					// wait until the pager has been measured before laying out the row
					this.holder.facePager.addOnLayoutChangeListener(new MeasureListener(this, rowHolder, position));
				}
			}

			@Override
			public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
			{
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				RecyclerView rv = new RecyclerView(parent.getContext());
				// ViewPager2 requires its pages to fill it, hence MATCH_PARENT in both directions.
				rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				// The grid starts with the page's column count (0 means 5); onBindViewHolder sets it
				// again for each page it shows.
				rv.setLayoutManager(new SpanGridLayoutManager(rv.getContext(), holder.page.columnCount == 0 ? 5 : holder.page.columnCount));
				rv.setHasFixedSize(true);
				rv.setItemAnimator(null);
				RecyclerView.ItemAnimator animator = rv.getItemAnimator();
				if (animator != null) { animator.setChangeDuration(0L); ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false); }
				// One FaceAdapter per grid, reused as the grid is rebound to other screens; its
				// ids are positions.
				FaceAdapter adapter = new FaceAdapter();
				adapter.setHasStableIds(true);
				rv.setAdapter(adapter);
				// The RowListener lets FaceClickHandler climb from this grid's adapter back to
				// this PageRowAdapter and its PageHolder.
				RowListener rowListener = new RowListener(this);
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				adapter.listener = rowListener;
				return new ItemViewHolder(rv);
			}
		}

		final FacePanel outerPanel()
		{
			return FacePanel.this;
		}
	}

	/**
	 * Null means taps on faces do nothing.
	 */
	public FaceSelectListener selectListener;

	/**
	 * Null leaves each holder's loaded flag unchanged, true for a new holder, and leaves its
	 * overlay group untouched.
	 */
	public ViewStateHook stateHook;

	public PageAdapter outerAdapter;
	public final ArrayList pages = new ArrayList();
	public ScrollableTabLayout faceTabs;
	public ViewPager2 pager;
	/**
	 * Gates face taps and, for loaded pages, chooses between grayscale and plain images; change it
	 * through setInteractive so the pages rebind.
	 */
	public boolean interactive = true;

	public final void setInteractive(boolean interactive)
	{
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// An unchanged value returns early, avoiding a full rebind.
		if (interactive == this.interactive) return;
		this.interactive = interactive;
		if (pager.getAdapter() != null)
		{
			// Rebinding lets the screens run bindRow again, which copies the new flag into each
			// FaceAdapter.roundedCorners.
			pager.getAdapter().notifyDataSetChanged();
		}
	}

	public FacePanel(Context context)
	{
		this(context, null);
	}

	public FacePanel(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public FacePanel(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayout.VERTICAL);
		// pager and faceTabs are looked up in layout f6, so it must be inflated first and must
		// contain both ids.
		View.inflate(context, R.layout.f6, this);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		pager = findViewById(R.id.b7w);
		faceTabs = findViewById(R.id.ak8);
	}
}
