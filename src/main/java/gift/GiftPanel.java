/*
 * Shows gift pages in a ViewPager2 where each page is a grid RecyclerView of gifts, packs or link
 * tiles, with a row of dot views marking the current page. setGiftData stores the data and posts
 * work to the pager's queue; that work hands a copy to the pager adapter, grows or shrinks the dot
 * row to one dot per page (reusing removed dots through recycledViews) and returns to page 0. Each
 * page holder posts its item list to its own grid adapter, and a click on a cell travels back
 * through outerAdapter and outerPanel into onGiftClick. onGiftClick either opens a link or dialog
 * or calls the listener, then writes the selection into the adapter's data and rebinds the old and
 * new pages. The views are looked up in onFinishInflate, so setGiftData, setTitle and the page
 * holders need inflation to have finished first.
 */
package gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t;
import androidx.viewpager2.widget.ViewPager2;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import ui.GiftAnimView;
import app.widget4.SpanGridLayoutManager;
import app.ui2.LoadingView;

import unnamed.JumpUtils;
import unnamed.DialogManager;
import unnamed.DimenUtils;
import unnamed.Gift;
import unnamed.GiftPack;
import unnamed.GiftPageData;
import unnamed.GiftTipManager;
import unnamed.ItemViewHolder;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.LocaleUtils;
import unnamed.Logger;
import app.config.ResourceCache;
import unnamed.ToastUtils;

import app.widget3.ShimmerView;

public class GiftPanel extends RelativeLayout {
    /**
     * Shared by every panel and read once from GiftTipManager when the class loads. The first
     * click on a category "7" gift marks the tip shown and clears the flag. bindItem reads it to
     * decide whether such gifts get the special background and the shimmer.
     */
    public static boolean giftEnabled = GiftTipManager.getInstance().shouldShowTip();
    /**
     * Found in initViews; pauseIndicator and resumeIndicator only forward to it and do nothing
     * while it is still null.
     */
    public LoadingView indicator;
    /**
     * Holds one dot view per page. setGiftData resizes it, and updateDots swaps the backgrounds of
     * two of its children.
     */
    public LinearLayout dotContainer;
    /**
     * Index of the dot now drawn as selected. The value -1 means none, because getChildAt returns
     * null for an out-of-range index, so the first updateDots call only highlights.
     */
    public int currentIndex = -1;
    public TextView2 titleView;
    public ViewPager2 pager;
    /**
     * Receives pack and gift clicks from onGiftClick; set it through setListener before the grid
     * can be clicked.
     */
    public GiftClickListener listener;

    /**
     * onPackClick is called for GiftPack cells. onGiftSelected is called for Gift cells that are
     * not handled earlier in onGiftClick by a dialog, a toast or a return.
     */
    public interface GiftClickListener {
        void onPackClick(GiftPageData data, GiftPack pack);

        void onGiftSelected(GiftPageData data, Gift gift);
    }

    /**
     * These defaults hold only until initViews, which replaces both through setDrawables.
     */
    public int selectedDrawable = R.drawable.afp;
    public int unselectedDrawable = R.drawable.afl;

    /**
     * Child views are bound only in onFinishInflate, so a panel built in code has null pager and
     * dot fields until it is inflated from a layout.
     */
    public GiftPanel(Context context) {
        super(context);
        new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                logDataIfNeeded(((GiftPagerAdapter) pager.getAdapter()).data = data, "dataRunnable");
                pager.getAdapter().notifyDataSetChanged();
                logDataIfNeeded(data, "dataRunnable:notifyDataSetChanged");
                int packCount = pager.getAdapter().getItemCount();

                dotContainer.setVisibility(VISIBLE);
                int dotCount = dotContainer.getChildCount();
                if (dotCount > packCount) {
                    for (int i = dotCount; i > packCount; i--) {
                        final View childAt = dotContainer.getChildAt(i - 1);
                        if (childAt != null) {
                            if ((childAt instanceof AvatarImageView)) {
                                recycledViews.add((AvatarImageView) childAt);
                            }
                            dotContainer.removeViewInLayout(childAt);
                        }
                    }
                } else if (dotCount < packCount) {
                    for (int i = dotCount; i < packCount; i++) {
                        dotContainer.addView(obtainItemView());
                    }
                }
                pager.setCurrentItem(0);
                selectPage(0);
            }
        };
    }

    /**
     * Constructor used by layout inflation, which is followed by onFinishInflate and therefore
     * initViews.
     */
    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                logDataIfNeeded(((GiftPagerAdapter) pager.getAdapter()).data = data, "dataRunnable");
                pager.getAdapter().notifyDataSetChanged();
                logDataIfNeeded(data, "dataRunnable:notifyDataSetChanged");
                int packCount = pager.getAdapter().getItemCount();

                dotContainer.setVisibility(VISIBLE);
                int dotCount = dotContainer.getChildCount();
                if (dotCount > packCount) {
                    for (int i = dotCount; i > packCount; i--) {
                        final View childAt = dotContainer.getChildAt(i - 1);
                        if (childAt != null) {
                            if ((childAt instanceof AvatarImageView)) {
                                recycledViews.add((AvatarImageView) childAt);
                            }
                            dotContainer.removeViewInLayout(childAt);
                        }
                    }
                } else if (dotCount < packCount) {
                    for (int i = dotCount; i < packCount; i++) {
                        dotContainer.addView(obtainItemView());
                    }
                }
                pager.setCurrentItem(0);
                selectPage(0);
            }
        };
    }

    /**
     * Child views exist only once inflation finishes, so the lookups in initViews must run here
     * and not in a constructor.
     */
    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();
        initViews();
    }

    /**
     * Pool of dot views removed when the page count drops. obtainItemView takes from its head
     * under a lock on the list, and reuses an entry only if it has no parent.
     */
    public final ArrayList recycledViews = new ArrayList();

    /**
     * The order matters. Drawables are set first so that later dots use them, the callback is
     * registered before any page is shown, and stable ids are enabled before the adapter is
     * attached.
     */
    public void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setDrawables(R.drawable.afq, R.drawable.afp);
        indicator = findViewById(R.id.ga);
        titleView = findViewById(R.id.a4_);
        pager = findViewById(R.id.gc);
        dotContainer = findViewById(R.id.gd);
        // Keeps the dots in step when the user swipes, since every selected page goes through
        // selectPage.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                super.onPageSelected(position);
                selectPage(position);
            }
        });
        pager.setCurrentItem(0);
        final GiftPagerAdapter adapter = new GiftPagerAdapter();
        // RecyclerView rejects setHasStableIds once the adapter has observers, so it has to come
        // before setAdapter.
        adapter.setHasStableIds(true);
        pager.setAdapter(adapter);
    }

    /**
     * Single entry point for a page change. It is called from the page callback and directly after
     * new data arrives.
     */
    private void selectPage(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        updateDots(position);
    }

    /**
     * Clears the old dot, then marks the new one. For example, with currentIndex 1 and position 3,
     * dot 1 gets unselectedDrawable and dot 3 gets selectedDrawable. An index with no child is
     * skipped, but currentIndex is still updated.
     */
    private void updateDots(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View beforeItem = dotContainer.getChildAt(currentIndex);
        if (beforeItem != null) {
            beforeItem.setBackgroundResource(unselectedDrawable);
        }
        View currentItem = dotContainer.getChildAt(position);
        currentIndex = position;
        if (currentItem != null) {
            currentItem.setBackgroundResource(selectedDrawable);
        }
    }

    /**
     * Latest data given to setGiftData. The pager adapter works on a copy made in the posted
     * runnable, and clicks report that copy, so selection changes land on the copy and not on this
     * field.
     */
    public GiftPageData data;

    /**
     * Logs msg only when data.type is -5. data is dereferenced, so it must not be null.
     */
    private void logDataIfNeeded(GiftPageData data, String msg) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (data.type == -5) {
            Logger.info("BBKKAQ", msg);
        }
    }

    public void pauseIndicator() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (indicator != null) {
            indicator.pause();
        }
    }

    public void resumeIndicator() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (indicator != null) {
            indicator.resume();
        }
    }

    /**
     * The field is set at once, but the adapter update runs later on the pager's message queue,
     * after any pending layout. If copy() returns null, the adapter keeps its previous data.
     */
    public void setGiftData(final GiftPageData data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.data = data;
        pager.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The adapter gets a copy, so selection writes in onGiftClick do not change the
                // object the caller passed in.
                final GiftPageData pageData = data.copy();
                if (pageData == null) {
                    logDataIfNeeded(GiftPanel.this.data, "dataRunnable null");
                    return;
                }
                final GiftPagerAdapter adapter = ((GiftPagerAdapter) GiftPanel.this.pager.getAdapter());
                adapter.data = pageData;
                logDataIfNeeded(GiftPanel.this.data, "dataRunnable");
                GiftPanel.this.pager.getAdapter().notifyDataSetChanged();
                logDataIfNeeded(GiftPanel.this.data, "dataRunnable:notifyDataSetChanged");
                int packCount = GiftPanel.this.pager.getAdapter().getItemCount();

                GiftPanel.this.dotContainer.setVisibility(VISIBLE);
                int dotCount = GiftPanel.this.dotContainer.getChildCount();
                // Trims the dot row from the end. For example, 5 dots and 3 pages removes index 4
                // and then index 3, and pools them. With 2 dots and 4 pages, two dots are added
                // instead.
                if (dotCount > packCount) {
                    for (int i = dotCount; i > packCount; i--) {
                        final View childAt = GiftPanel.this.dotContainer.getChildAt(i - 1);
                        if (childAt != null) {
                            if ((childAt instanceof AvatarImageView)) {
                                recycledViews.add((AvatarImageView) childAt);
                            }
                            GiftPanel.this.dotContainer.removeViewInLayout(childAt);
                        }
                    }
                } else if (dotCount < packCount) {
                    for (int i = dotCount; i < packCount; i++) {
                        GiftPanel.this.dotContainer.addView(obtainItemView());
                    }
                }
                // selectPage(0) is called directly so dot 0 is highlighted even when the pager
                // reports no page change.
                GiftPanel.this.pager.setCurrentItem(0);
                selectPage(0);
            }
        });
        // Runs before the posted runnable, so this log always comes before the "dataRunnable"
        // entries.
        logDataIfNeeded(data, "setGiftItems1");
    }

    /**
     * Returns a pooled dot when one is free and detached. Otherwise it builds a wrap-content dot
     * with 3.34dp margins on both sides.
     */
    public AvatarImageView obtainItemView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AvatarImageView view = null;
        synchronized (recycledViews) {
            if (!recycledViews.isEmpty()) {
                view = (AvatarImageView) recycledViews.remove(0);
            }
        }

        if (view == null || view.getParent() != null) {
            view = new AvatarImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(DimenUtils.dp2px(getContext(), 3.34f));
            layoutParams.setMarginEnd(DimenUtils.dp2px(getContext(), 3.34f));
            view.setLayoutParams(layoutParams);
        }

        // Reset on every call, so a reused dot that was last highlighted does not come back
        // selected.
        view.setBackgroundResource(unselectedDrawable);
        return view;
    }

    public void setListener(GiftClickListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = listener;
    }

    /**
     * The first argument becomes the selected dot background and the second the unselected one.
     * Only dots drawn after the call are affected.
     */
    public void setDrawables(int indicator, int background) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        selectedDrawable = indicator;
        unselectedDrawable = background;
    }

    /**
     * Hides the title when it is null or empty, so the layout does not keep blank space for it.
     */
    public void setTitle(String title) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * Looks up the cell at page indexPage and item indexItem in data.pages and acts on its kind. A
     * link tile opens jumpUrl, or fallbackUrl if that is empty, and leaves the selection alone. A
     * pack goes to the listener. A gift may first be turned into a dialog, a toast or a tip
     * update. Pack and gift clicks that reach the end then move the selection.
     */
    public void onGiftClick(GiftPageData data, int indexPage, int indexItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (data == null) {
            return;
        }
        try {
            if (data.pages != null) {
                final List items = (List) data.pages.get(indexPage);
                if (items != null) {
                    final Object obj = items.get(indexItem);
                    // Link tiles are never selected: this branch returns before the selection is
                    // written.
                    if (obj instanceof GiftPageData) {
                        final GiftPageData subData = (GiftPageData) obj;
                        if (!LocaleUtils.isEmpty(subData.jumpUrl)) {
                            JumpUtils.startJump(getContext(), subData.jumpUrl);
                        } else if (!LocaleUtils.isEmpty(subData.fallbackUrl)) {
                            JumpUtils.startJump(getContext(), subData.fallbackUrl);
                        }
                        return;
                    }

                    if ((obj instanceof GiftPack)) {
                        listener.onPackClick(data, (GiftPack) obj);
                    } else {
                        if ((obj instanceof Gift)) {
                            Gift gift = (Gift) obj;
                            // A gift with id -10 opens a sheet for its webUrl and closes the emoji
                            // dialog. Id -11 opens the first-recharge dialog. Neither one reaches
                            // the listener or changes the selection.
                            if (gift.id == -10) {
                                Bundle bundle = new Bundle();
                                bundle.putString("base_webview_url", gift.webUrl);
                                // 设置宽高比
                                bundle.putFloat("height_width_ration", 1.304f);
                                DialogManager.getInstance().showDialogSheet(bundle);
                                DialogManager.getInstance().dismissEmojiDialog();
                                return;
                            } else if (gift.id == -11) {
                                    DialogManager.getInstance().showFirstRecharge();
                                    return;
                                } else if (!TextUtils.isEmpty(gift.resName) && AppRuntime.getInstance().isNotLoggedIn() && LocaleUtils.isEmpty(
                                        ResourceCache.getInstance().getPath(gift.resName))) {
                                    ToastUtils.show(AppRuntime.getInstance(), R.string.a3o);
                                    return;
                                } else if ("7".equals(gift.category)) {
                                    if (giftEnabled) {
                                        GiftTipManager.getInstance().markTipShown();
                                        giftEnabled = false;
                                    }
                                }
                            listener.onGiftSelected(data, gift);
                        }
                    }
                    // Both pages are rebound so the old marker goes away. For example, with last 0
                    // and indexPage 2, page 2 is refreshed with the new index and page 0 with -1.
                    // A negative last means nothing was selected, so only one page is refreshed.
                    int last = data.selectedPage;
                    data.selectedPage = indexPage;
                    data.selectedIndex = indexItem;
                    pager.getAdapter().notifyItemChanged(indexPage);
                    if (last >= 0) {
                        pager.getAdapter().notifyItemChanged(last);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("TAG", e);
        }
    }

    /**
     * Serves one page per entry of data.pages. Each page is a GiftPageHolder wrapping its own grid
     * RecyclerView.
     */
    public final class GiftPagerAdapter extends RecyclerView.Adapter {
        /**
         * Replaced only by setGiftData's posted runnable. While it is null, getItemCount is 0 and
         * no page is bound.
         */
        public GiftPageData data = null;

        /**
         * Private, so the instance built in initViews is the only pager adapter.
         */
        private GiftPagerAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return createPage(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            bindPage((GiftPagerAdapter.GiftPageHolder) holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // Returns 1 when data.type is -4 and 2 otherwise. createPage ignores the type, so both
            // build the same kind of holder.
            return data.type == -4 ? 1 : 2;
        }

        @Override
        public long getItemId(int position) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // The position is the stable id, so pages are matched by index across
            // notifyDataSetChanged.
            return position;
        }

        /**
         * Each page gets a fresh RecyclerView; the holder constructor sizes it and gives it a grid
         * and an adapter.
         */
        public GiftPageHolder createPage(ViewGroup parent, int viewType) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            RecyclerView pageView = new RecyclerView(getContext());
            return new GiftPageHolder(pageView);
        }

        /**
         * Passes the page's list and the selected index, or -1 when this page is not
         * data.selectedPage. A failure here is swallowed and the holder keeps its earlier items.
         */
        public void bindPage(
                @NonNull GiftPageHolder holder,
                int position
        ) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            try {
                logDataIfNeeded(data, "GiftViewpage onBindViewHolder");
                List objects = (List) data.pages.get(position);
                holder.setItems(objects, holder.getLayoutPosition() == data.selectedPage ? data.selectedIndex : -1);
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getItemCount() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // Counts pages only, and is 0 for null data or null pages.
            return data != null && data.pages != null ? data.pages.size() : 0;
        }

        /**
         * Turns off the pager's item animator, so notifyItemChanged from onGiftClick rebinds pages
         * without a change animation.
         */
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            RecyclerView.ItemAnimator defaultItemAnimator = recyclerView.getItemAnimator();
            if (defaultItemAnimator != null) {
                defaultItemAnimator.v(0);
                ((t) defaultItemAnimator).R(false);
            }
            super.onAttachedToRecyclerView(recyclerView);
        }

        /**
         * Holds a copy of one page's items and the selected position, and binds them through its
         * own grid adapter.
         */
        public final class GiftPageHolder extends RecyclerView.ViewHolder {
            /**
             * One options object shared by the corner, background and badge image loads in
             * bindItem.
             */
            public final ImageOptions imageOptions = new ImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .build();
            /**
             * Filled only inside setItems' posted runnable, so the grid adapter sees changes on
             * the UI thread.
             */
            public final ArrayList<Object> items = new ArrayList<>();
            /**
             * Position whose selection marker (R.id.m7) is shown; -1 shows none.
             */
            public int selected = -1;
            public final RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return createItem(parent, viewType);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    bindItem((ItemViewHolder) holder, position);
                }

                @Override
                public long getItemId(int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return position;
                }

                @Override
                public int getItemViewType(int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Link tiles get type 2 and everything else type 1. The type picks the cell
                    // layout in createItem and the span width in the layout manager.
                    return items.get(position) instanceof GiftPageData ? 2 : 1;
                }

                @Override
                public int getItemCount() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return items.size();
                }

                // The click listener reads both positions when the click happens, the page from
                // this holder and the cell from the item holder, so they stay right after
                // rebinding. An unbound holder reports -1, which makes onGiftClick fail inside its
                // catch.
                public ItemViewHolder createItem(ViewGroup parent, int viewType) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    final ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(getContext())
                            .inflate(viewType == 2 ? R.layout.ga : R.layout.gx, parent, false));
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallCounter.readCount = ~(CallCounter.readCount / 13);
                            final GiftPagerAdapter pagerAdapter = outerAdapter();
                            pagerAdapter.outerPanel().onGiftClick(pagerAdapter.data, getBindingAdapterPosition(),
                                    holder.getBindingAdapterPosition());
                        }
                    });
                    return holder;
                }

                // Binds one of three kinds. A link tile gets only its image. A pack gets a label
                // and icon and hides the gift-only views, because packs and gifts share view type
                // 1 and therefore reuse each other's cells. A gift fills price, badges, background
                // and animation.
                public void bindItem(@NonNull ItemViewHolder holder, int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    try {
                        AvatarImageView jumpBgImageView;
                        AvatarImageView avatarImageView;
                        TextView2 jumpTimerTextView;
                        TextView2 jumpIndexTextView;
                        TextView2 priceTextView;
                        final Object object = items.get(position);
                        if (object instanceof GiftPageData) {
                            final GiftPageData subData = (GiftPageData) object;
                            ImageLoader.getInstance().loadWithOptions(
                                    subData.imageUrl,
                                    (ImageView) holder.findView(R.id.o7),
                                    new ImageOptions.Builder().scaleType(ImageView.ScaleType.CENTER_CROP)
                                            .cornerRadius(DimenUtils.defaultRadius)
                                            .build()
                            );
                            return;
                        }
                        // The pack type picks the label and icon: type 2 and type 3 each have
                        // their own pair, and any other type uses a third.
                        if ((object instanceof GiftPack)) {
                            final GiftPack pack = (GiftPack) object;
                            int testStringId;
                            int exposeIconId;
                            if (pack.getType() == 2) {
                                testStringId = R.string.vk;
                                exposeIconId = R.drawable.a0e;
                            } else if (pack.getType() == 3) {
                                testStringId = R.string.vm;
                                exposeIconId = R.drawable.a0g;
                            } else {
                                testStringId = R.string.vl;
                                exposeIconId = R.drawable.a0f;
                            }
                            holder.setTextRes(R.id.m9, testStringId);
                            holder.setText(R.id.m8, String.valueOf(pack.getPrice()));
                            ImageLoader.getInstance().loadInto(
                                    exposeIconId,
                                    (ImageView) holder.findView(R.id.m_)
                            );
                            holder.setVisibility(R.id.m7, selected == position ? View.VISIBLE : View.GONE);
                            holder.setVisibility(R.id.ahd, View.GONE);
                            holder.setVisibility(R.id.aj2, View.GONE);
                            holder.setVisibility(R.id.ql, View.GONE);
                            holder.setVisibility(R.id.ro, View.GONE);
                            holder.setVisibility(R.id.pj, View.GONE);
                            holder.setVisibility(R.id.rn, View.GONE);
                            holder.setVisibility(R.id.m8, View.VISIBLE);
                            ((TextView2) holder.findView(R.id.m8)).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, 0, 0);
                            final ShimmerView packShimmer = (ShimmerView) holder.findView(R.id.adi);
                            if (packShimmer != null) {
                                packShimmer.setVisibility(View.GONE);
                                // Stops the shimmer a gift may have left running in this reused
                                // cell.
                                packShimmer.animator.cancel();
                            }
                            return;
                        }
                        // Objects of any other type leave the cell as it was bound before.
                        if (!(object instanceof Gift)) {
                            return;
                        }
                        Gift gift = (Gift) object;
                        // 选取被选中的子礼物
                        List<Gift> giftList = gift.variants;
                        // Only the display changes: if several variants are flagged, the last one
                        // wins. For example, with variants [a selected, b, c selected], c is
                        // shown. A click still reports the outer gift from data.pages.
                        if ((gift.variantType > 0) && (giftList != null) && (giftList.size() > 0)) {
                            for (int i = 0; i < giftList.size(); i++) {
                                Gift singleBlinkGift = giftList.get(i);
                                if (singleBlinkGift.selected) {
                                    gift = singleBlinkGift;
                                }
                            }
                        }
                        holder.setText(R.id.m9, gift.name);
                        if (gift.id == -11) {
                            ImageLoader.getInstance().loadInto(
                                    gift.rechargeIcon,
                                    (ImageView) holder.findView(R.id.m_)
                            );
                        } else {
                            ImageLoader.getInstance().loadInto(
                                    gift.icon,
                                    (ImageView) holder.findView(R.id.m_)
                            );
                        }
                        priceTextView = (TextView2) holder.findView(R.id.m8);
                        jumpIndexTextView = (TextView2) holder.findView(R.id.aj2);
                        jumpTimerTextView = (TextView2) holder.findView(R.id.ahd);
                        // With extraFlag set, the price shows the first positive amount. A price
                        // uses the "bean" icon at the end or another icon at the start. Points use
                        // their own end icon. When neither is positive, a fixed string is shown
                        // with no icon. For example, price 0 and points 50 shows "50" with the
                        // points icon.
                        if (gift.extraFlag > 0) {
                            if (gift.price > 0) {
                                priceTextView.setText("" + gift.price);
                                if ("bean".equals(gift.currency)) {
                                    priceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                            0, 0, R.drawable.pk,
                                            0);
                                } else {
                                    priceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                            R.drawable.qc, 0, 0,
                                            0);
                                }
                            } else if (gift.points > 0) {
                                priceTextView.setText(String.valueOf(gift.points));
                                priceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0, 0, R.drawable.vy, 0);
                            } else {
                                priceTextView.setText(AppRuntime.getStringById(
                                        R.string.nh));
                                priceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0, 0, 0, 0);
                            }
                            if (gift.comboCount > 0) {
                                // The combo label sits in a ViewStub. It is inflated on first use
                                // and then looked up inside the inflated view, because
                                // ViewStub.inflate works only once.
                                if (jumpIndexTextView == null) {
                                    final ViewStub blinkVieStub = (ViewStub) holder.findView(
                                            R.id.ayw);
                                    if (blinkVieStub != null) {
                                        final View blinkInflate = blinkVieStub.inflate();
                                        jumpIndexTextView = blinkInflate.findViewById(
                                                R.id.aj2);

                                    }
                                }
                                if (jumpIndexTextView != null) {
                                    jumpIndexTextView.setVisibility(View.VISIBLE);
                                    jumpIndexTextView.setText(LocaleUtils.formatSafe(
                                            AppRuntime.getStringById(R.string.abt),
                                            String.valueOf(gift.comboCount)));
                                }
                            } else {
                                if (jumpIndexTextView != null) {
                                    jumpIndexTextView.setVisibility(View.GONE);
                                }

                            }
                            // The timer label is inflated from its stub the same way. A duration
                            // of 1 uses a fixed string; any other duration is formatted into a
                            // second string.
                            if (gift.expireTime > 0) {
                                if (jumpTimerTextView == null) {
                                    final ViewStub timerStub = (ViewStub) holder.findView(
                                            R.id.ayo);
                                    if (timerStub != null) {
                                        final View timerInflate = timerStub.inflate();
                                        jumpTimerTextView = timerInflate.findViewById(
                                                R.id.ahd);

                                    }
                                }
                                if (jumpTimerTextView != null) {
                                    jumpTimerTextView.setVisibility(
                                            gift.expireTime > 0 ? View.VISIBLE : View.GONE);
                                    jumpTimerTextView.setText(gift.duration == 1 ?
                                            AppRuntime.getStringById(R.string.m9)
                                            :
                                            LocaleUtils.formatSafe(AppRuntime.getStringById(
                                                    R.string.m_), gift.duration));
                                }
                            } else if (jumpTimerTextView != null) {
                                jumpTimerTextView.setVisibility(View.GONE);
                            }
                        } else {
                            priceTextView.setText("" + gift.price);
                            if ("bean".equals(gift.currency)) {
                                priceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0, 0, R.drawable.pk, 0);
                            } else {
                                priceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.qc, 0, 0, 0);
                            }

                            if (jumpTimerTextView != null) {
                                jumpTimerTextView.setVisibility(View.GONE);
                            }

                            if (jumpIndexTextView != null) {
                                jumpIndexTextView.setVisibility(View.GONE);
                            }
                        }
                        // INVISIBLE keeps the row height when no amount applies. For example, id
                        // -11 with price 0 and points 0 hides the price but keeps its space.
                        if ((gift.id > 0) || (gift.price > 0) || gift.points > 0) {
                            priceTextView.setVisibility(View.VISIBLE);
                        } else {
                            priceTextView.setVisibility(View.INVISIBLE);
                        }
                        avatarImageView = (AvatarImageView) holder.findView(R.id.ql);
                        jumpBgImageView = (AvatarImageView) holder.findView(R.id.ro);
                        AvatarImageView imageView = (AvatarImageView) holder.findView(R.id.pj);
                        GiftAnimView typeAnimView = (GiftAnimView) holder.findView(R.id.rn);
                        ShimmerView shimmerView = (ShimmerView) holder.findView(R.id.adi);
                        if (!TextUtils.isEmpty(gift.cornerUrl)) {
                            avatarImageView.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadWithOptions(
                                    gift.cornerUrl,
                                    avatarImageView,
                                    imageOptions);
                        } else {
                            avatarImageView.setVisibility(View.GONE);
                        }
                        // The flagged category "7" look wins over backgroundUrl. The shimmer is
                        // inflated from its stub on first need and cancelled in the other
                        // branches, so a reused cell does not keep animating.
                        if ("7".equals(gift.category) && giftEnabled) {
                            jumpBgImageView.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadWithOptions(
                                    R.drawable.w2,
                                    jumpBgImageView,
                                    imageOptions);
                            if (shimmerView == null) {
                                final ViewStub shimmerStub = (ViewStub) holder.findView(
                                        R.id.az1);
                                if (shimmerStub != null) {
                                    final View shimmerInflate = shimmerStub.inflate();
                                    shimmerView = shimmerInflate.findViewById(
                                            R.id.adi);

                                }
                            }
                            if (shimmerView != null) {
                                shimmerView.setVisibility(View.VISIBLE);
                                shimmerView.startAnimator();
                            }
                        } else if (!TextUtils.isEmpty(gift.backgroundUrl)) {
                            jumpBgImageView.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadWithOptions(
                                    gift.backgroundUrl,
                                    jumpBgImageView,
                                    imageOptions);
                            if (shimmerView != null) {
                                shimmerView.setVisibility(View.GONE);
                                shimmerView.animator.cancel();
                            }
                        } else {
                            jumpBgImageView.setVisibility(View.GONE);
                            if (shimmerView != null) {
                                shimmerView.setVisibility(View.GONE);
                                shimmerView.animator.cancel();
                            }
                        }
                        // The badge image is inflated from its stub the first time a gift has a
                        // badgeUrl, and hidden when a later gift has none.
                        if (!TextUtils.isEmpty(gift.badgeUrl)) {
                            if (imageView == null) {
                                final ViewStub imageStub = (ViewStub) holder.findView(
                                        R.id.aym);
                                if (imageStub != null) {
                                    final View imageInflate = imageStub.inflate();
                                    imageView = imageInflate.findViewById(
                                            R.id.pj);
                                }
                            }
                            imageView.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadWithOptions(
                                    gift.badgeUrl,
                                    imageView,
                                    imageOptions);
                        } else if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        }

                        // An animation hides the background image set just above, so animated
                        // gifts never show both.
                        if (TextUtils.isEmpty(gift.animUrl)) {
                            typeAnimView.setVisibility(View.GONE);
                        } else {
                            jumpBgImageView.setVisibility(View.GONE);
                            typeAnimView.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadInto(
                                    gift.animUrl,
                                    typeAnimView
                            );
                        }
                        // Set last so that every bound cell reflects the current selected index.
                        holder.setVisibility(R.id.m7, selected == position ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                    }
                }

            };

            /**
             * Posts the swap to the pager's queue, so the grid's list never changes during a
             * layout pass. The caller's list is copied when the runnable runs, not when setItems
             * is called. The lock covers only the posting.
             */
            @SuppressLint("NotifyDataSetChanged")
            public synchronized void setItems(final List<Object> items, final int selected) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        GiftPageHolder.this.items.clear();
                        GiftPageHolder.this.items.addAll(items);
                        GiftPageHolder.this.selected = selected;
                        GiftPageHolder.this.adapter.notifyDataSetChanged();
                    }
                });
            }

            /**
             * The span count is read from the outer adapter's data. This holds because holders are
             * created only when getItemCount is above 0, which needs that data to be non-null.
             * Stable ids are enabled before setAdapter.
             */
            public GiftPageHolder(@NonNull RecyclerView itemView) {
                super(itemView);
                ((RecyclerView) itemView).setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ((RecyclerView) itemView).setHasFixedSize(true);
                adapter.setHasStableIds(true);
                ((RecyclerView) itemView).setItemAnimator(null);
                RecyclerView.ItemAnimator defaultItemAnimator = ((RecyclerView) itemView).getItemAnimator();
                if (defaultItemAnimator != null) {
                    defaultItemAnimator.v(0);
                    ((t) defaultItemAnimator).R(false);
                }
                final SpanGridLayoutManager layoutManager = new SpanGridLayoutManager(
                        getContext(), outerAdapter().data.spanCount
                );
                // 类型2的条目占两列
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        // For example, with spanCount 4 a link tile fills half a row and two gifts
                        // fill the rest.
                        return adapter.getItemViewType(position) != 2 ? 1 : 2;
                    }
                });
                ((RecyclerView) itemView).setLayoutManager(layoutManager);
                ((RecyclerView) itemView).setAdapter(adapter);
            }

            /**
             * Gives the click listener in the grid adapter a path to the pager adapter's current
             * data.
             */
            @NonNull
            final GiftPagerAdapter outerAdapter() {
                return GiftPagerAdapter.this;
            }
        }

        /**
         * Lets code inside the adapter reach onGiftClick on the owning panel.
         */
        @NonNull
        final GiftPanel outerPanel() {
            return GiftPanel.this;
        }
    }
}
