/*
 * Shows gift categories in a RecyclerView. A row whose item has kind 10001 and value 0 becomes a
 * tabbed ViewPager2 backed by a nested GiftListAdapter. Every other row is a GiftPanel grid. A
 * pick made at any level climbs the chain of parentAdapter links, each level recording the child
 * it came from, until the top adapter passes it to its listener. Data loads lazily, one page or
 * row at a time: loadItem marks an item loading (loadState 1) and asks EventBus for data. Each
 * load callback then finds the target GiftItem in itemsByType by kind, splits the results into
 * pages of pageSize, sets loadState 2 and redraws that row.
 */
package gift;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.widget2.SelectableTabLayout;

import unnamed.EventBus;
import unnamed.Gift;
import unnamed.GiftItem;
import unnamed.GiftPack;
import unnamed.ItemViewHolder;
import unnamed.LocaleUtils;
import unnamed.Logger;
import app.bottle.ReportManager;

public final class GiftListAdapter extends RecyclerView.Adapter implements GiftPanel.GiftClickListener, EventBus.Listener {

    /**
     * Number of entries per page when results are split into pages, used by both
     * onSpecialListLoaded and updateItemsByType.
     */
    public final int pageSize = 8;
    /**
     * Both groupId and kind are sent with item requests, and kind also filters onMixedListLoaded;
     * a nested adapter copies both from the outer adapter in bindViewHolder.
     */
    public int groupId;
    public int kind;
    /**
     * Set only by the listener constructor, so only a top-level adapter reports picks outward;
     * nested adapters forward to parentAdapter instead.
     */
    public GiftPanel.GiftClickListener listener;

    /**
     * Raw list of GiftItem rows (or ViewPager2 pages in a nested adapter); getItemCount and
     * loadItem index into it.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Maps a kind to its GiftItem so load callbacks can find the item to fill; a nested adapter
     * gets a clone of its item's map.
     */
    public SparseArray<GiftItem> itemsByType = new SparseArray<>();
    public RecyclerView recyclerView;
    /**
     * The item in this adapter whose panel holds the current pick; resetting its pageIndex and
     * itemIndex to -1 removes the highlight when the row redraws.
     */
    public GiftItem selectedItem = null;
    public GiftItem currentItem; //当前适配器展示的分类项.
    public GiftListAdapter parentAdapter; //一级适配器
    public GiftListAdapter childAdapter; //当前适配器选中的子适配器
    /**
     * When true, updateItemsByType puts a hint gift with id -11 at the front of the list for kind
     * 0 in an adapter whose kind is 0.
     */
    public boolean showEmptyHeader = false;

    /**
     * Loads a page's data only when the user reaches it, so pages that are never shown are never
     * requested.
     */
    class PageSelectCallback extends ViewPager2.OnPageChangeCallback {
        final GiftListAdapter pageAdapter;

        PageSelectCallback(GiftListAdapter pageAdapter) {
            this.pageAdapter = pageAdapter;
        }

        @Override
        public void onPageSelected(int position) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.onPageSelected(position);
            this.pageAdapter.loadItem(position);
        }
    }

    /**
     * With a RecyclerView attached, the notify is posted so it runs after the current bind or
     * layout pass, where RecyclerView rejects change notifications; otherwise it notifies at once.
     */
    private void refreshItem(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View view = this.recyclerView;
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    GiftListAdapter.this.notifyItemChanged(position);
                }
            });
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * Called by GiftPanels in this adapter's own rows, so this adapter is passed as the source of
     * the pick.
     */
    @Override
    public void onPackClick(GiftItem giftItem, GiftPack giftPack) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        selectSpecialItem(giftItem, giftPack, this);
    }

    @Override
    public void onGiftSelected(GiftItem giftItem, Gift gift) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        selectGiftItem(giftItem, gift, this);
    }

    /**
     * Walks upward: drops the pick here and in every ancestor, but leaves child adapters as they
     * are.
     */
    public void clearSelection() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.selectedItem != null) {
            this.selectedItem.pageIndex = -1;
            this.selectedItem.itemIndex = -1;
            refreshItem(this.selectedItem.position);
            this.selectedItem = null;
        }
        if (this.parentAdapter != null) {
            this.parentAdapter.clearSelection();
        }
    }

    /**
     * Walks downward: drops the pick here and in each nested child, and unlinks each child so no
     * stale chain remains.
     */
    public void clearChildSelection() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.selectedItem != null) {
            this.selectedItem.pageIndex = -1;
            this.selectedItem.itemIndex = -1;
            refreshItem(this.selectedItem.position);
            this.selectedItem = null;
        }
        if (this.childAdapter != null) {
            this.childAdapter.clearChildSelection();
            this.childAdapter = null;
        }
    }

    /**
     * The third argument is the adapter where the pick started. Example: nested B with parent A.
     * B.selectGiftItem(x, g, B) records x in B, clears B's children, clears A's own pick, then
     * calls A.selectGiftItem(x, g, B). A sees a foreign source, stores B as childAdapter and,
     * having no parent, calls listener.onGiftSelected.
     */
    public void selectGiftItem(GiftItem giftItem, Gift gift, GiftListAdapter giftListAdapter) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        GiftPanel.GiftClickListener giftClickListener = this.listener;
        GiftListAdapter giftListAdapter2 = this.parentAdapter;
        if (giftListAdapter == this) {
            // A different earlier pick is reset and its row redrawn; picking the same item again
            // skips the reset.
            if (!(this.selectedItem == null || this.selectedItem == giftItem)) {
                this.selectedItem.pageIndex = -1;
                this.selectedItem.itemIndex = -1;
                refreshItem(this.selectedItem.position);
            }
            this.selectedItem = giftItem;
            // A pick at this level removes any pick deeper down, so only one level shows a
            // selection.
            if (this.childAdapter != null) {
                this.childAdapter.clearChildSelection();
            }
            if (giftListAdapter2 != null) {
                giftListAdapter2.clearSelection();
                giftListAdapter2.selectGiftItem(giftItem, gift, this);
            } else if (giftClickListener != null) {
                giftClickListener.onGiftSelected(giftItem, gift);
            }
        } else {
            // Records which child holds the pick so a later clearChildSelection can reach it.
            this.childAdapter = giftListAdapter;
            if (giftListAdapter2 != null) {
                giftListAdapter2.selectGiftItem(giftItem, gift, this);
            } else if (giftClickListener != null) {
                giftClickListener.onGiftSelected(giftItem, gift);
            }
        }
    }

    /**
     * Same flow as selectGiftItem, but for GiftPack picks, ending in listener.onPackClick at the
     * top.
     */
    public void selectSpecialItem(GiftItem giftItem, GiftPack giftPack, GiftListAdapter giftListAdapter) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        GiftPanel.GiftClickListener giftClickListener = this.listener;
        GiftListAdapter giftListAdapter2 = this.parentAdapter;
        if (giftListAdapter == this) {
            if (!(this.selectedItem == null || this.selectedItem == giftItem)) {
                this.selectedItem.pageIndex = -1;
                this.selectedItem.itemIndex = -1;
                refreshItem(this.selectedItem.position);
            }
            this.selectedItem = giftItem;
            if (this.childAdapter != null) {
                this.childAdapter.clearChildSelection();
            }
            if (giftListAdapter2 != null) {
                giftListAdapter2.clearSelection();
                giftListAdapter2.selectSpecialItem(giftItem, giftPack, this);
            } else if (giftClickListener != null) {
                giftClickListener.onPackClick(giftItem, giftPack);
            }
        } else {
            this.childAdapter = giftListAdapter;
            if (giftListAdapter2 != null) {
                giftListAdapter2.selectSpecialItem(giftItem, giftPack, this);
            } else if (giftClickListener != null) {
                giftClickListener.onPackClick(giftItem, giftPack);
            }
        }
    }

    @Override
    public int getItemCount() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.items.size();
    }

    /**
     * Type 2 (kind 10001 with value 0) gets the nested pager layout; every other item is type 1, a
     * GiftPanel.
     */
    @Override
    public int getItemViewType(int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        GiftItem giftItem = (GiftItem) this.items.get(i);
        int i2 = (giftItem.kind == 10001 && giftItem.value == 0) ? 2 : 1;
        return i2;
    }

    /**
     * Row holders are reused, so a type-2 holder's nested adapter is reloaded only when it last
     * showed a different item. On reload it takes groupId and kind, a clone of the item's map and
     * a copy of its item list, so clearing the adapter's list leaves item.items intact.
     */
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        GiftItem item = (GiftItem) this.items.get(position);
        if (2 == getItemViewType(position)) {
            ViewPager2 viewPager2 = (ViewPager2) viewHolder.findViewById(R.id.mj);
            GiftListAdapter pageAdapter = (GiftListAdapter) viewPager2.getAdapter();
            //头部设置过的, 不重复设置.
            if (pageAdapter.currentItem != item) {
                pageAdapter.setKindAndGroup(groupId, kind);
                pageAdapter.clearChildSelection();
                pageAdapter.currentItem = item;
                pageAdapter.childAdapter = null;
                pageAdapter.itemsByType = item.itemsByType.clone();
                pageAdapter.items.clear();
                pageAdapter.items.addAll(item.items);
                pageAdapter.notifyDataSetChanged();
                pageAdapter.clearChildSelection();
                ((SelectableTabLayout) viewHolder.findViewById(R.id.aed)).bindViewPager(viewPager2, new TabTitleStrategy(pageAdapter));
                try {
                    // A pageIndex of 0 or more means a saved pick. It is sent again through
                    // onPackClick or onGiftSelected, so the chain and the listener see it after
                    // the rebind.
                    if (item.pageIndex >= 0) {
                        Object obj = null;
                        if (!(item.pages == null || item.pages.get(item.pageIndex) == null)) {
                            // The index used here is itemIndex, not item.position. On an index or
                            // cast failure the catch below still shows and loads the page.
                            obj = ((List) item.pages.get(item.pageIndex)).get(item.itemIndex);
                        }
                        if (obj instanceof GiftPack) {
                            pageAdapter.onPackClick(item, (GiftPack) obj);
                        } else if (obj instanceof Gift) {
                            pageAdapter.onGiftSelected(item, (Gift) obj);
                        }
                        // Passing false jumps to the page without a scroll animation.
                        viewPager2.setCurrentItem(item.pageIndex, false);
                        //主动加载当前页数据.
                        pageAdapter.loadItem(item.pageIndex);
                    } else {
                        // With no saved pick, the first page is loaded explicitly.
                        pageAdapter.loadItem(0);
                    }
                } catch (Exception e) {
                    Logger.e("BBKKBH", e);
                    if (item.pageIndex >= 0) {
                        viewPager2.setCurrentItem(item.pageIndex, false);
                        pageAdapter.loadItem(item.pageIndex);
                    }
                }
            } else if (item.pageIndex >= 0) {
                viewPager2.setCurrentItem(item.pageIndex);
                //主动加载当前页数据.
                pageAdapter.loadItem(item.pageIndex);
            }
        } else {
            // Type 1: emptyText is shown unless the item can load and is in flight (loadState 1).
            // In that case the title is blanked and the loading indicator runs.
            GiftPanel giftPanel = (GiftPanel) viewHolder.itemView;
            giftPanel.setTitle(item.emptyText);
            if (item.canLoad() && item.loadState == 1) {
                giftPanel.setTitle("");
                giftPanel.resumeIndicator();
            } else {
                giftPanel.pauseIndicator();
            }
            giftPanel.setGiftData(item);
        }
    }

    /**
     * Takes tab titles from the nested adapter's items; an exception such as a missing index is
     * ignored and leaves the tab without text.
     */
    class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
        final GiftListAdapter pageAdapter;

        TabTitleStrategy(GiftListAdapter giftListAdapter) {
            this.pageAdapter = giftListAdapter;
        }

        @Override
        public void onConfigureTab(TabLayout.Tab tab, int i) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            try {
                tab.setText(((GiftItem) this.pageAdapter.items.get(i)).title);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        bindViewHolder((ItemViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * Each type-2 holder gets its own nested adapter whose parent is this one, with a page
     * callback bound to it. Type-1 panels report clicks to this adapter.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        ItemViewHolder giftViewHolder;
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (2 == i) {
            giftViewHolder = new ItemViewHolder(viewGroup, R.layout.gb);
            ViewPager2 viewPager2 = (ViewPager2) giftViewHolder.findViewById(R.id.mj);
            GiftListAdapter pageAdapter = new GiftListAdapter(this);
            viewPager2.registerOnPageChangeCallback(new PageSelectCallback(pageAdapter));
            viewPager2.setAdapter(pageAdapter);
        } else {
            ItemViewHolder viewHolder = new ItemViewHolder(viewGroup, R.layout.g9);
            ((GiftPanel) viewHolder.itemView).setListener(this);
            giftViewHolder = viewHolder;
        }
        return giftViewHolder;
    }

    /**
     * Fills the kind -4 item. If itemsByType has no such entry, the dereference throws and is
     * logged, and no row is refreshed.
     */
    public void onSpecialListLoaded(boolean success, List<GiftPack> data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            GiftItem giftItem2 = (GiftItem) this.itemsByType.get(-4);
            giftItem2.loadState = 2;
            ArrayList arrayList;
            if (data == null || data.isEmpty()) {
                giftItem2.emptyText = AppRuntime.getStringById(R.string.ut);
                giftItem2.pages.clear();
            } else {
                arrayList = new ArrayList();
                int size = data.size();
                // Index of the last page: 19 packs give 19 % 8 = 3, so 1 + 2 - 1 = 2, and pages
                // [0,8), [8,16), [16,19).
                int ceil = ((size % this.pageSize != 0 ? 1 : 0) + (size / this.pageSize)) - 1;
                for (int i = 0; i <= ceil; i++) {
                    int i2 = i * this.pageSize;
                    int end = i2 + this.pageSize >= size ? size : i2 + this.pageSize;
                    // Copying the sublist through toArray gives a page that does not follow later
                    // changes to data.
                    arrayList.add(Arrays.asList(data.subList(i2, end).toArray()));
                }
                giftItem2.emptyText = "";
                giftItem2.pages.clear();
                giftItem2.pages.addAll(arrayList);
            }
            refreshItem(giftItem2.position);
        } catch (Exception e) {
            Logger.e("BBKKBH", e);
        }
    }

    /**
     * Results go to the kind -5 item.
     */
    public void onGiftListLoaded(boolean res, ArrayList<Gift> arrayList) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        updateItemsByType(res, -5, arrayList);
    }

    /**
     * Results go to the kind -3 item.
     */
    public void onPropListLoaded(boolean z, ArrayList<Gift> arrayList) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        updateItemsByType(z, -3, arrayList);
    }

    /**
     * Ignored unless the kind matches this adapter's kind. On success the first list comes before
     * the second; on failure the empty list makes the item show empty text. An areaKind of 10001
     * is replaced by a kind derived from titleName.
     */
    public void onMixedListLoaded(boolean res, ArrayList<Gift> arrayList, ArrayList<Gift> arrayList2, int kind, int areaKind, String titleName) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (kind == this.kind) {
            ArrayList<Gift> arrayList3 = new ArrayList<>();
            if (res) {
                if (arrayList != null && arrayList.size() > 0) {
                    arrayList3.addAll(arrayList);
                }
                if (arrayList2 != null && arrayList2.size() > 0) {
                    arrayList3.addAll(arrayList2);
                }
            }
            updateItemsByType(res,
                    areaKind == 10001 ? LocaleUtils.toKind(titleName) : areaKind,
                    arrayList3);
        }
    }

    /**
     * Sets loadState 2 on the item for kind i, then either sets empty text and clears its pages,
     * or splits the gifts into pages. Either way the row is redrawn.
     */
    public void updateItemsByType(boolean z, int i, List<Gift> arrayList) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Logger.d("BBKKBH", "pagaGiftByTypeKind:" + i);
        try {
            int i2;
            // The hint is inserted into the caller's list itself; a null list gets no hint.
            if (i == 0 && this.kind == 0) {
                //在第一页头部插入提示项.
                if (this.showEmptyHeader) {
                    Gift gift = new Gift();
                    gift.id = -11;
                    gift.name = AppRuntime.getStringById(R.string.a2a);
                    gift.iconResId = R.drawable.q7;
                    if (arrayList != null) {
                        arrayList.add(0, gift);
                    }
                }
            }
            GiftItem giftItem2 = (GiftItem) this.itemsByType.get(i);
            giftItem2.loadState = 2;
            // Empty text depends on the kind: -5 has its own string, -3 uses a different string
            // depending on whether the load succeeded, and all others share the default.
            if (arrayList == null || arrayList.isEmpty()) {
                i2 = giftItem2.kind;
                if (i2 != -5) {
                    if (i2 != -3) {
                        giftItem2.emptyText = AppRuntime.getStringById(R.string.ut);
                    } else if (z) {
                        giftItem2.emptyText = AppRuntime.getStringById(R.string.y3);
                    } else {
                        giftItem2.emptyText = AppRuntime.getStringById(R.string.ut);
                    }
                } else {
                    giftItem2.emptyText = AppRuntime.getStringById(R.string.fj);
                }
                giftItem2.pages.clear();
                refreshItem(giftItem2.position);
            } else {
                ArrayList arrayList2 = new ArrayList();
                // A titled item (kind 10001 with a non-blank name) is placed itself at the front
                // of page 0.
                if (giftItem2.kind == 10001 && !LocaleUtils.isBlank(giftItem2.name)) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                int size = arrayList.size();
                //带标题时第一页预留两个位置.
                int remainder = (size + (i2 != 0 ? 2 : 0)) % this.pageSize;
                // Example, titled with 13 gifts: 15 % 8 = 7, so 15 / 8 + 1 = 2 pages.
                int pageCount = ((size + (i2 != 0 ? 2 : 0)) / this.pageSize) + (remainder == 0 ? 0 : 1);
                int start = 0;
                for (int page = 0; page < pageCount; page++) {
                    // Continuing the example: page 0 takes [0,6) and then gains the title item,
                    // giving 7 entries; page 1 takes [6,13). With 2 or fewer gifts, no slots are
                    // reserved.
                    int end = start + this.pageSize - (i2 != 0 && page == 0 && size > 2 ? 2 : 0);
                    if (end >= size) {
                        end = size;
                    }
                    // The page is wrapped in a new ArrayList because the fixed-size list from
                    // Arrays.asList would throw when the title item is added below.
                    arrayList2.add(new ArrayList(Arrays.asList(arrayList.subList(start, end).toArray())));
                    start = end;
                }
                // Only page 0 receives the title item.
                if (i2 != 0 && arrayList2.size() > 0) {
                    ((List) arrayList2.get(0)).add(0, giftItem2);
                }
                giftItem2.emptyText = "";
                giftItem2.pages.clear();
                giftItem2.pages.addAll(arrayList2);
                refreshItem(giftItem2.position);
            }
        } catch (Exception e) {
            Logger.e("BBKKBH", e);
        }
    }

    /**
     * Keeps the RecyclerView for posted refreshes and fixes its size. Removing the item animator
     * makes change notifications redraw rows without a crossfade.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.recyclerView = recyclerView;
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.v(0L);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Only an item that canLoad is marked in flight. The adapter then registers with EventBus; no
     * request is sent from here.
     */
    public void subscribeSpecial(GiftItem giftItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            if (giftItem.canLoad()) {
                giftItem.loadState = 1;
                EventBus.getInstance().register(this);
            }
        } catch (Exception e) {
            Logger.e("BBKKBH", e);
        }
    }

    /**
     * Unlike subscribeSpecial, there is no canLoad check: any non-null item is marked in flight.
     */
    public void subscribeProp(final GiftItem giftItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (giftItem != null) {
            try {
                giftItem.loadState = 1;
                EventBus.getInstance().register(this);
            } catch (Exception e) {
                Logger.e("BBKKBH", e);
            }
        }
    }

    /**
     * Pager rows (kind 10001, value 0 or less) and items already in flight are skipped, which also
     * stops a double fetch when bindViewHolder and onPageSelected both call this. Kinds -5, -4 and
     * -3 get their own loaders, and every other kind goes through requestGiftItem. Any exception,
     * such as p outside items, is swallowed.
     */
    public void loadItem(final int p) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            final GiftItem giftItem = (GiftItem) this.items.get(p);
            if (giftItem != null) {
                int i = giftItem.kind;
                if (!(i == 10001 && giftItem.value <= 0)) {
                    if (giftItem.loadState != 1) {
                        if (i != -5) {
                            if (i != -4) {
                                if (i != -3) {
                                    requestGiftItem(giftItem);
                                } else {
                                    subscribeProp(giftItem);
                                }
                            } else {
                                subscribeSpecial(giftItem);
                            }
                        } else {
                            requestGiftList(giftItem);
                            ReportManager.notifyUid(317);
                        }
                        // Redraws the row only if a loader actually marked the item in flight, so
                        // its indicator starts.
                        if (giftItem.loadState == 1) {
                            this.recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                    GiftListAdapter.this.notifyItemChanged(p);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e3) {
        }
    }

    /**
     * Sends groupId, this adapter's kind and the item's kind. For kind 10001 it also sends the
     * item's value as a string, otherwise an empty string, with this adapter as the reply target.
     */
    public void requestGiftItem(GiftItem giftItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            if (giftItem.canLoad()) {
                giftItem.loadState = 1;
                EventBus instance = EventBus.getInstance();
                int i = this.groupId;
                int kind = this.kind;
                int i2 = giftItem.kind;
                String value = i2 == 10001 ? String.valueOf(giftItem.value) : "";
                instance.requestItem(i, kind, i2, value, this);
            }
        } catch (Exception e) {
            Logger.e("BBKKBH", e);
        }
    }

    /**
     * Has no canLoad check; the list is requested by this adapter's kind alone.
     */
    public void requestGiftList(GiftItem giftItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            giftItem.loadState = 1;
            EventBus.getInstance().requestList(this.kind, this);
        } catch (Exception e) {
            Logger.e("BBKKBH", e);
        }
    }

    /**
     * The arguments come in the order group, then kind, the reverse of the field order.
     */
    public void setKindAndGroup(int groupId, int kind) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.kind = kind;
        this.groupId = groupId;
    }

    /**
     * Builds a top-level adapter, which reports picks to the given listener.
     */
    public GiftListAdapter(GiftPanel.GiftClickListener giftClickListener) {
        this.listener = giftClickListener;
    }

    /**
     * Builds a nested adapter, which forwards picks to the given parent.
     */
    public GiftListAdapter(GiftListAdapter listAdapter) {
        this.parentAdapter = listAdapter;
    }
}
