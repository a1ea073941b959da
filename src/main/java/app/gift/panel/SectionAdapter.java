/*
 * Feeds a RecyclerView of gift sections. Each ChannelItem row is one of two kinds: a GiftTagView
 * of paged entries (view type 1), or, for a type 10001 item with subId 0, a tab strip and
 * ViewPager2 backed by a nested SectionAdapter (view type 2). Nested adapters form a tree through
 * their parent and child links. A click in any row travels upward through dispatchLive or
 * dispatchVideo, clearing older selections on the way, until the root adapter hands it to its
 * GiftTagView.Listener. onSectionClick asks GiftSectionLoader for a row's data, and the results
 * come back through onResultLoaded or setGroupItems, which split the entries into pages, store
 * them on the section item and redraw that row.
 */
package app.gift.panel;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import unnamed.EventBus;
import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.ScrollableTabLayout;

import unnamed.ChannelItem;
import unnamed.ItemViewHolder;
import unnamed.LiveItem;
import unnamed.Logger4;
import unnamed.LuckyBoxData;
import unnamed.PagerCallback;

import app.widget4.AutoPlayer;

/**
 *  main section tag list
 */
public final class SectionAdapter extends RecyclerView.Adapter implements GiftTagView.Listener, GiftSectionLoader.LoadListener {
	/**
	 * Number of cells per page. setGroupItems and setSectionItems cut lists into chunks of this
	 * size.
	 */
	public final int pageSize = 8;

	/**
	 * Group that loads are requested for. onResultLoaded drops any result whose group differs.
	 */
	public int groupId = 0;

	public int tabId = 0;

	/**
	 * In a nested adapter, the type 2 ChannelItem whose sub-items it currently shows.
	 * onBindViewHolder compares against it to skip a rebuild when the same item is bound again.
	 */
	public ChannelItem pagerItem;

	/**
	 * Set only by the root constructor. Clicks are delivered to it once they reach the top of the
	 * tree.
	 */
	public GiftTagView.Listener listener;

	/**
	 * Set in onAttachedToRecyclerView. onSectionClick posts a redraw on it, so the adapter must be
	 * attached before a row is tapped.
	 */
	public RecyclerView recyclerView;

	/**
	 * Adapter of the row that hosts this nested pager. It is null for the root.
	 */
	public SectionAdapter parent;

	/**
	 * Nested adapter that last routed a click through this one. clearChildSelection drops it.
	 */
	public SectionAdapter child;

	/**
	 * Item in this adapter that holds the current selection. When it is replaced, its selectedPage
	 * and selectedIndex are reset to -1.
	 */
	public ChannelItem selected = null;
	public final ArrayList<ChannelItem> items = new ArrayList<>();
	/**
	 * Section items keyed by the id that setSectionItems receives. setGroupItems always uses key
	 * -4. Nested adapters get a clone of the pager item's subItemMap.
	 */
	public SparseArray<ChannelItem> sections;

	/**
	 * Constructor for nested pagers. listener stays null, so every click is forwarded to parent.
	 */
	public SectionAdapter(SectionAdapter sectionadapter) {
		sections = new SparseArray<>();
		parent = sectionadapter;
	}


	/**
	 * Passing this as the origin tells dispatchLive that the click started in this adapter.
	 */
	@Override
	public final void onUserClicked(ChannelItem channelitem, LiveItem user) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		dispatchLive(channelitem, user, this);
	}

	@Override
	public final void onGiftClicked(ChannelItem channelitem, LuckyBoxData giftdata) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		dispatchVideo(channelitem, giftdata, this);
	}


	/**
	 * Resets this adapter's selection and then each ancestor's, walking up the parent links.
	 * Children are left untouched.
	 */
	public final void clearSelection() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (selected != null) {
			selected.selectedPage = -1;
			selected.selectedIndex = -1;
			notifyItemChanged(selected.index);
			selected = null;
		}
		if (parent != null) {
			parent.clearSelection();
		}
	}

	/**
	 * Resets this adapter's selection and, recursively, that of every descendant along the child
	 * links, dropping each link.
	 */
	public final void clearChildSelection() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (selected != null) {
			selected.selectedPage = -1;
			selected.selectedIndex = -1;
			notifyItemChanged(selected.index);
			selected = null;
		}
		if (child != null) {
			child.clearChildSelection();
			child = null;
		}
	}



	/**
	 * Routes a live-user click toward the root. Example: G is a grandchild of root R through P. G
	 * selects the item, clears R and P via clearSelection, and calls P with G as origin. P records
	 * G as child and calls R with P as origin. R records P and notifies its listener.
	 */
	public final void dispatchLive(ChannelItem channelitem, LiveItem livedata,
		SectionAdapter sectionadapter) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		GiftTagView.Listener tagListener = listener;
		SectionAdapter parentAdapter = parent;
		// The click started here. The previous, different selection is reset, channelitem becomes
		// selected, and any descendants are cleared.
		if (sectionadapter == this) {
			if (selected != null && selected != channelitem) {
				selected.selectedPage = -1;
				selected.selectedIndex = -1;
				notifyItemChanged(selected.index);
			}
			selected = channelitem;
			if (child != null) {
				child.clearChildSelection();
			}
			if (parentAdapter != null) {
				parentAdapter.clearSelection();
				// clearSelection runs first, so the ancestors lose their own selected items before
				// they record this adapter as child.
				parentAdapter.dispatchLive(channelitem, livedata, this);
			} else {
				if (tagListener != null) {
					tagListener.onUserClicked(channelitem, livedata);
					return;
				}
			}
		} else {
			// The click came from a descendant. Any other previously linked child loses its
			// selection and the caller becomes child, so each adapter keeps at most one selected
			// path below it.
			if (child != null && child != sectionadapter) {
				child.clearChildSelection();
			}
			child = sectionadapter;
			if (parentAdapter != null) {
				parentAdapter.dispatchLive(channelitem, livedata, this);
				return;
			}
			if (tagListener != null) {
				tagListener.onUserClicked(channelitem, livedata);
				return;
			}
		}
	}

	/**
	 * Same routing as dispatchLive, but for gift entries, ending in listener.onGiftClicked.
	 */
	public final void dispatchVideo(ChannelItem channelitem, LuckyBoxData giftdata,
		SectionAdapter sectionadapter) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		GiftTagView.Listener tagListener = listener;
		SectionAdapter parentAdapter = parent;
		if (sectionadapter == this) {
			if (selected != null && selected != channelitem) {
				selected.selectedPage = -1;
				selected.selectedIndex = -1;
				notifyItemChanged(selected.index);
			}
			selected = channelitem;
			if (child != null) {
				child.clearChildSelection();
			}
			if (parentAdapter != null) {
				parentAdapter.clearSelection();
				parentAdapter.dispatchVideo(channelitem, giftdata, this);
			} else {
				if (tagListener != null) {
					tagListener.onGiftClicked(channelitem, giftdata);
					return;
				}
			}
		} else {
			if (child != null && child != sectionadapter) {
				child.clearChildSelection();
			}
			child = sectionadapter;
			if (parentAdapter != null) {
				parentAdapter.dispatchVideo(channelitem, giftdata, this);
				return;
			}
			if (tagListener != null) {
				tagListener.onGiftClicked(channelitem, giftdata);
				return;
			}
		}
	}

	/**
	 * Fills the section under key -4 with pages of pageSize entries, or with the empty-list hint,
	 * then redraws that row. Example: 19 entries give rest 3 and pageCount 3, holding entries 0–7,
	 * 8–15 and 16–18. A missing -4 section throws NullPointerException, which is caught and passed
	 * to Logger4.d.
	 */
	public final void setGroupItems(List list) {
		int size1 = pageSize;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		try {
			ChannelItem item = sections.get(-4);
			// Any value other than 1 makes onBindViewHolder stop the loading player for this row.
			item.loadState = 2;
			if (list.isEmpty()) {
				item.hint = RcApplication.getStringRes(R.string.a0q);
				item.pages.clear();
			} else {
				ArrayList arraylist = new ArrayList<>();
				int size = list.size();
				int rest = size % size1;
				int pageCount = size / size1 + (rest == 0 ? 0 : 1);
				for (int page = 0; page < pageCount; page++) {
					int start = page * size1;
					int end = start + size1;
					if (end >= size) {
						end = size;
					}
					// toArray and Arrays.asList give each page its own fixed-size list instead of
					// a view of the caller's list.
					arraylist.add(Arrays.asList(list.subList(start, end).toArray()));
				}
				item.hint = "";
				item.pages.clear();
				item.pages.addAll(arraylist);
			}
			notifyItemChanged(item.index);
		}
		catch (Exception exception) {
			Logger4.d("MH", exception);
		}
	}

	@Override
	public final int getItemCount() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		return items.size();
	}

	/**
	 * Only type 10001 with subId 0 gives view type 2 (nested pager). Every other item gives 1 (tag
	 * view).
	 */
	@Override
	public final int getItemViewType(int i) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		boolean flag = true;
		ChannelItem channelitem = items.get(i);
		
		if (channelitem.type != 10001 || channelitem.subId != 0) {
			flag = false;
		}
		if (flag) {
			i = 2;
		} else {
			i = 1;
		}
		return i;
	}

	/**
	 * Loader callback. i is the group of the request. flag true joins both lists in order, and
	 * flag false passes an empty list so the row shows a hint. The section key is s converted by
	 * StringUtils.parseIntOrZero when j is 10001, and j itself otherwise.
	 */
	public final void onResultLoaded(boolean flag, ArrayList<LiveItem> arraylist, ArrayList<LiveItem> arraylist1, int i, int j, String s) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (i != groupId) {
			return;
		}
		ArrayList arraylist2 = new ArrayList();
		if (flag) {
			if (arraylist.size() > 0) {
				arraylist2.addAll(arraylist);
			}
			if (arraylist1.size() > 0) {
				arraylist2.addAll(arraylist1);
			}
		}
		if (j == 10001) {
			i = StringUtils.parseIntOrZero(s);
		} else {
			i = j;
		}
		setSectionItems(arraylist2, i, flag);
	}

	/**
	 * Looks up the section under key i, ends its loading state, then either sets a hint for an
	 * empty list or pages the entries. flag only matters for type -3 with an empty list.
	 */
	public final void setSectionItems(List list, int i, boolean flag) {
		int size1 = pageSize;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		try {
			ChannelItem item = sections.get(i);
			item.loadState = 2;
			if (list.isEmpty()) {
				int type = item.type;
				// Empty-list hint: type -5 uses g7, type -3 uses a53 when the load succeeded and
				// a0q when it failed, and all other types use a0q.
				if (type != -5) {
					int emptyText = R.string.a0q;
					if (type != -3) {
						item.hint = RcApplication.getStringRes(R.string.a0q);
					} else {
						item.hint = RcApplication.getStringRes(flag ? R.string.a53 : emptyText);
					}
				} else {
					item.hint = RcApplication.getStringRes(R.string.g7);
				}
				item.pages.clear();
			} else {
				ArrayList arraylist = new ArrayList<>();
				// the section item itself is shown at the head of the first page and takes two cells
				boolean hasHeader = item.type == 10001 && !StringUtils.isEmpty(item.header);
				int size = list.size();
				// Example: with a header and 7 entries there are 2+7=9 cells, so rest is 1 and
				// pageCount is 2. Page 0 holds entries 0–5 plus the item, and page 1 holds entry
				// 6.
				int rest = ((hasHeader ? 2 : 0) + size) % size1;
				int pageCount = ((hasHeader ? 2 : 0) + size) / size1 + (rest == 0 ? 0 : 1);
				int page = 0;
				int start = 0;
				while (page < pageCount) {
					// Page 0 leaves two cells for the header, but only when there are more than
					// two entries.
					int end = start + size1 - (hasHeader && page == 0 && size > 2 ? 2 : 0);
					if (end >= size) {
						end = size;
					}
					// The copy keeps each page growable, so the header item can be inserted at
					// index 0 of page 0.
					arraylist.add(new ArrayList(Arrays.asList(list.subList(start, end).toArray())));
					page++;
					start = end;
				}
				if (hasHeader && arraylist.size() > 0) {
					((List) arraylist.get(0)).add(0, item);
				}
				item.hint = "";
				item.pages.clear();
				item.pages.addAll(arraylist);
			}
			notifyItemChanged(item.index);
		}
		catch (Exception exception) {
			Logger4.d("MH", exception);
		}
	}

	/**
	 * Starts loading the tapped row. Pager rows (type 10001 with subId ≤ 0) and rows already
	 * loading (loadState 1) are ignored. Type -4 requests group items, -3 extra items, and -5
	 * channel items for groupId. Any other type goes through requestSection. Unlike -4, types -3
	 * and -5 do not check canLoad.
	 */
	public final void onSectionClick(final int position) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		try {
			ChannelItem item = items.get(position);
			if (item == null) {
				return;
			}
			if (item.type == 10001 && item.subId <= 0) {
				return;
			}
			if (item.loadState == 1) {
				return;
			}
			switch (item.type) {
				default:
					requestSection(item);
					break;

				case -4: 
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					try {
						if (item.canLoad()) {
							item.loadState = 1;
							GiftSectionLoader.getInstance().requestGroupItems(this);
						}
					}
					catch (Exception exception) {
						Logger4.d("MH", exception);
					}	
					break;

				case -3: 
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					try {
						item.loadState = 1;
						GiftSectionLoader.getInstance().requestExtraItems(this);
					}
					catch (Exception exception1) {
						Logger4.d("MH", exception1);
					}
					break;

				case -5:
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					try {
						item.loadState = 1;
						GiftSectionLoader.getInstance().requestChannelItems(groupId, this);
					}
					catch (Exception exception2) {
						Logger4.d("MH", exception2);
					}
					ReportManager.reportChannelRequest();
					break;	
			}
			// If a load started, the row is redrawn from a posted runnable so the loading player
			// starts. A null recyclerView throws here, and the outer catch ignores it.
			if (item.loadState == 1) {
				recyclerView.post(new Runnable() {
					@Override
					public final void run() {
						ReadTracker.readCount = ~(ReadTracker.readCount / 13);
						SectionAdapter.this.notifyItemChanged(position);
					}
				});
			}
		}
		catch (Exception exception1) { 
		}
	}

	/**
	 * Requests a section by tab, group and type, but only if canLoad allows it. Type 10001 sends
	 * its subId as the id string, and every other type sends an empty string.
	 */
	public final void requestSection(ChannelItem item) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		try {
			if (item.canLoad()) {
				item.loadState = 1;
				GiftSectionLoader bus = GiftSectionLoader.getInstance();
				int tab = tabId;
				int group = groupId;
				int type = item.type;
				String id = type == 10001 ? String.valueOf(item.subId) : "";
				bus.requestSectionItems(tab, group, type, id, this);
			}
		}
		catch (Exception exception) {
			Logger4.d("MH", exception);
		}
	}

	/**
	 * Binds both view types. Pager rows set up the nested adapter. Tag rows show the hint, start
	 * or stop the loading player and hand the item to the view.
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder d0, int position) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ItemViewHolder viewholder = (ItemViewHolder) d0;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ChannelItem item = items.get(position);
		int itemType = getItemViewType(position);

		if (itemType == 2) {
			ViewPager2 pager = (ViewPager2) viewholder.getView(R.id.om);
			SectionAdapter sectionadapter = (SectionAdapter) pager.getAdapter();

			// A different item is being bound, so the nested adapter is rebuilt from its
			// sub-items. It starts at page 0 and gets the tab strip attached.
			if (sectionadapter.pagerItem != item) {
				sectionadapter.pagerItem = item;
				// The old child link belongs to the previous item's sub-items.
				sectionadapter.child = null;
				// SparseArray.clone is a shallow copy: the map is separate, but its ChannelItem
				// values are shared.
				sectionadapter.sections = item.subItemMap.clone();
				ArrayList childItems = sectionadapter.items;
				childItems.clear();
				childItems.addAll(item.subItems);
				sectionadapter.notifyDataSetChanged();
				pager.setCurrentItem(0, false);
				ScrollableTabLayout scrollabletablayout = (ScrollableTabLayout) viewholder.getView(R.id.ak7);
				scrollabletablayout.attachViewPager(pager, new PagerCallback(sectionadapter));
				try {
					// A stored selection (selectedPage ≥ 0) is replayed as a click through the
					// nested adapter so the tree links it again. The pager then moves to that
					// page. Any failure here is ignored.
					int page = item.selectedPage;
					if (page >= 0) {
						ArrayList pages = item.pages;
						if (pages != null) {
							List list = (List) pages.get(page);
							if (list != null) {
								Object entry = list.get(item.selectedIndex);
								if (entry instanceof LiveItem) {
									sectionadapter.onUserClicked(item, (LiveItem) entry);
								} else if (entry instanceof LuckyBoxData) {
									sectionadapter.onGiftClicked(item, (LuckyBoxData) entry);
								}
							}
						}
						pager.setCurrentItem(item.selectedPage);
					}
				}
				catch (Exception exception) {
				}
			} else {
				// The same item is bound again. Only the page is restored, and the nested adapter
				// keeps its state.
				int page = item.selectedPage;
				if (page >= 0) {
					pager.setCurrentItem(page);
				}
			}
			return;
		}

		GiftTagView giftTagView = (GiftTagView) viewholder.itemView;
		String hint = item.hint;

		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		giftTagView.titleView.setText(hint);
		giftTagView.titleView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
		// While the row is loading, the hint is hidden and the tag view's AutoPlayer runs.
		// Otherwise the player is stopped.
		if (item.canLoad() && item.loadState == 1) {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			giftTagView.titleView.setText("");
			giftTagView.titleView.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			AutoPlayer player = giftTagView.tagList;
			if (player != null) {
				player.start();
			}
		} else {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			AutoPlayer player = giftTagView.tagList;
			if (player != null) {
				player.stop();
			}
		}
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// updateTask is posted, so it runs after this bind with the new tabData.
		giftTagView.tabData = item;
		giftTagView.pager.post(giftTagView.updateTask);
	}

	/**
	 * Keeps the RecyclerView for onSectionClick and removes the item animator, so the frequent
	 * notifyItemChanged calls redraw rows without animation.
	 */
	@Override
	public final void onAttachedToRecyclerView(RecyclerView view) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		recyclerView = view;
		view.setHasFixedSize(true);
		view.setItemAnimator(null);

		RecyclerView.ItemAnimator itemAnimator = view.getItemAnimator();
		if (itemAnimator != null) {
			itemAnimator.setChangeDuration(0L);
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}
		super.onAttachedToRecyclerView(view);
	}

	/**
	 * View type 2 gets layout hg with a ViewPager2 driven by a new SectionAdapter whose parent is
	 * this adapter, which is how the tree grows. View type 1 gets a GiftTagView whose clicks come
	 * back here.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ItemViewHolder holder;
		if (i == 2) {
			holder = new ItemViewHolder(viewgroup, R.layout.hg);
			ViewPager2 pager = (ViewPager2) holder.getView(R.id.om);
			SectionAdapter childAdapter = new SectionAdapter(this);
			pager.registerOnPageChangeCallback(new PageChangeListener(childAdapter));
			pager.setAdapter(childAdapter);
		} else {
			holder = new ItemViewHolder(viewgroup, R.layout.hd);
			GiftTagView giftTagView = (GiftTagView) holder.itemView;
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			giftTagView.listener = this;
		}
		return holder;
	}

	/**
	 * Root constructor: there is no parent, and clicks end at sectionListener.
	 */
	public SectionAdapter(GiftTagView.Listener sectionListener) {
		sections = new SparseArray<>();
		listener = sectionListener;
	}
}
