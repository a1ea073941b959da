/*
 * Shows one tab of a gift panel as horizontally paged grids, with a row of page-indicator dots
 * below. updateTask reads tabData, installs a fresh TagAdapter on the pager, grows or shrinks the
 * dot row to one dot per page, and marks the first dot through updateSelection. Each page is a
 * TagViewHolder that wraps its own RecyclerView grid, and its inner adapter binds channel,
 * lucky-box or gift cells from one entry of tabData.pages. updateSelection and the dot-building
 * code share selectedIndex, the two drawable fields and recycledDots. The views they use are
 * looked up in onFinishInflate, so that must run before updateTask.
 */
package app.gift.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.ShimmerView;

import app.widget4.AutoPlayer;
import app.widget4.SpanGridLayoutManager;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.ChannelItem;
import unnamed.Dimens;
import unnamed.PageListener;
import unnamed.Settings2;
import unnamed.PrefsConfig;
import unnamed.LiveItem;
import unnamed.LuckyBoxData;
import unnamed.ImageOptions;

public class GiftTagView extends RelativeLayout {
    /**
     * Read once, when the class is loaded, in the static block. When false, gift cells whose tag
     * type is "7" get no special corner image and no shimmer.
     */
    public static boolean drawGiftTag;
    public Listener listener;
    public AutoPlayer tagList;
    public TextView titleView;
    public ViewPager2 pager;
    public LinearLayout dotsLayout;
    /**
     * Holds the pages shown by the pager. updateTask copies this reference into each new
     * TagAdapter, so assigning it has no visible effect until the task runs again.
     */
    public ChannelItem tabData;
    /**
     * Index of the dot currently drawn as selected, or -1 before any selection. updateSelection
     * reads it to restore the old dot before it moves it.
     */
    public int selectedIndex = -1;
    /**
     * These defaults are replaced in onFinishInflate (selected becomes ac8, normal becomes ac7),
     * so an inflated view never uses ac3.
     */
    public int selectedDrawable = R.drawable.ac7;
    public int normalDrawable = R.drawable.ac3;
    /**
     * Pool of dot ImageViews removed when the page count shrank. They are reused when it grows
     * again, so dots are not rebuilt on every refresh.
     */
    public final ArrayList recycledDots = new ArrayList();
    /**
     * Rebuilds the pager and the dots from the current tabData. A new adapter is created on each
     * run rather than reused, so pages bound from an older tabData are dropped.
     */
    public final Runnable updateTask = new Runnable() {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TagAdapter adapter = new TagAdapter();
            adapter.data = GiftTagView.this.tabData;
            adapter.setHasStableIds(true);
            GiftTagView.this.pager.setAdapter(adapter);
            // The dot count follows the adapter's page count, which is 0 when tabData or its pages
            // list is null. In that case every existing dot is removed.
            int itemCount = GiftTagView.this.pager.getAdapter().getItemCount();
            GiftTagView.this.dotsLayout.setVisibility(View.VISIBLE);
            int childCount = GiftTagView.this.dotsLayout.getChildCount();
            // Removes surplus dots from the end and pools them. For example, 5 dots and 3 pages
            // removes children 4 and 3, leaving 3 dots and 2 pooled views.
            while (childCount > itemCount) {
                ViewGroup dotsLayout = GiftTagView.this.dotsLayout;
                int i = childCount - 1;
                View childAt = dotsLayout.getChildAt(i);
                if (childAt != null) {
                    if (childAt instanceof ImageView) {
                        GiftTagView.this.recycledDots.add((ImageView) childAt);
                    }
                    GiftTagView.this.dotsLayout.removeViewInLayout(childAt);
                }
                childCount = i;
            }
            // Adds dots until there is one per page. A pooled view is taken first, and a new one
            // with 3.34dp start and end margins is built only when the pool is empty or the pooled
            // view still has a parent.
            while (childCount < itemCount) {
                int i2 = childCount + 1;
                GiftTagView owner = GiftTagView.this;
                ViewGroup dotsLayout = owner.dotsLayout;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                ImageView view = null;
                synchronized (owner.recycledDots){
                    if (!owner.recycledDots.isEmpty()){
                        view = (ImageView) owner.recycledDots.remove(0);
                    }
                }

                // A view that is still attached somewhere cannot be added to dotsLayout a second
                // time, so it is discarded in favour of a new one.
                if (view == null || view.getParent() != null){
                    view = new ImageView(owner.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMarginStart( Dimens.dpToPx(owner.getContext(), 3.34f));
                    params.setMarginEnd( Dimens.dpToPx(owner.getContext(), 3.34f));
                    view.setLayoutParams(params);
                }
                // Every added dot starts unselected. The selected look is applied afterwards by
                // updateSelection.
                view.setBackgroundResource(owner.normalDrawable);
                dotsLayout.addView(view);
                childCount = i2;
            }
            // Jumping to page 0 together with marking dot 0 keeps the pager and the indicator in
            // step after the adapter is replaced.
            GiftTagView.this.pager.setCurrentItem(0);
            GiftTagView.updateSelection(GiftTagView.this, 0);
            GiftTagView owner = GiftTagView.this;
            // Drops any further pending posts of this same task from the pager's message queue, so
            // stacked refresh requests rebuild the pages only once.
            owner.pager.removeCallbacks(owner.updateTask);
        }
    };

    public interface Listener {
        void onGiftClicked(ChannelItem channelItem, LuckyBoxData luckyBoxData);

        void onUserClicked(ChannelItem channelItem, LiveItem liveItem);
    }

    /**
     * Moves the selected look from the dot at selectedIndex to the dot at i. ViewGroup.getChildAt
     * returns null for an index out of range, so the first call (selectedIndex -1) or an index
     * past the last dot changes nothing for that side. selectedIndex is still set to i even when
     * no dot exists there.
     */
    public static void updateSelection(GiftTagView tagView, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tagView.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View childAt = tagView.dotsLayout.getChildAt(tagView.selectedIndex);
        if (childAt != null) {
            childAt.setBackgroundResource(tagView.normalDrawable);
        }
        View childAt2 = tagView.dotsLayout.getChildAt(i);
        tagView.selectedIndex = i;
        if (childAt2 != null) {
            childAt2.setBackgroundResource(tagView.selectedDrawable);
        }
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Overrides the field defaults: the selected dot uses ac8 and unselected dots use ac7.
        this.selectedDrawable = R.drawable.ac8;
        this.normalDrawable = R.drawable.ac7;
        this.tagList = (AutoPlayer) findViewById(R.id.gr);
        this.titleView = (TextView) findViewById(R.id.a7q);
        this.pager = (ViewPager2) findViewById(R.id.gz);
        this.dotsLayout = (LinearLayout) findViewById(R.id.h0);
        // The page-change callback receives this view. It must be registered before the pager is
        // used, because updateTask relies on pager and dotsLayout being set here.
        this.pager.registerOnPageChangeCallback(new PageListener(this));
        this.pager.setCurrentItem(0);
    }

    public GiftTagView(Context context) {
        super(context);
    }

    public GiftTagView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    static {
        // The preference is read with a default of true, so gift tags are drawn unless the key is
        // stored as false. Later changes to the preference are not seen until the process
        // restarts.
        PrefsConfig prefs = Settings2.getInstance();
        prefs.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        drawGiftTag = prefs.getBoolean("ysl_room_draw_gift_tag", true);
    }

    /**
     * Pager adapter with one page per element of data.pages. Each element is itself a List of cell
     * objects.
     */
    public final class TagAdapter extends RecyclerView.Adapter {
        public ChannelItem data = null;

        @Override
        public final int getItemCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ChannelItem channelItem = this.data;
            // A null tab or a null pages list yields zero pages rather than an exception.
            return (channelItem == null || channelItem.pages == null) ? 0 : channelItem.pages.size();
        }

        @Override
        public final long getItemId(int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The position is used as the stable id, so a page's id only stays the same while the
            // page order does not change.
            return i;
        }

        @Override
        public final int getItemViewType(int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Type 1 for tabs whose type is -4 and 2 otherwise. onCreateViewHolder ignores the
            // type, so both types build the same kind of page.
            return this.data.type == -4 ? 1 : 2;
        }

        @Override
        public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Each page fills the pager, so the pager's size does not depend on adapter contents.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setChangeDuration(0);
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
            ReadTracker.readCount = ~(count / 13);
            try {
                // Throws if pages is null or i is out of range. The catch below swallows that and
                // leaves the holder's earlier items in place.
                List list = (List) this.data.pages.get(i);
                int layoutPosition = tagViewHolder.getLayoutPosition();
                ChannelItem channelItem = this.data;
                // Only the page matching the tab's selectedPage gets a highlighted cell. Every
                // other page gets -1, which matches no cell index. For example, with selectedPage
                // 1 and selectedIndex 3, page 1 highlights its fourth cell.
                int i2 = layoutPosition == channelItem.selectedPage ? channelItem.selectedIndex : -1;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ArrayList arrayList = tagViewHolder.items;
                // The holder keeps its own list, and the inner adapter reads only that list. The
                // page's cells are copied in before notifyDataSetChanged redraws the grid.
                arrayList.clear();
                arrayList.addAll(list);
                tagViewHolder.selectedPos = i2;
                tagViewHolder.innerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new TagViewHolder(new RecyclerView(GiftTagView.this.getContext()));
        }

        /**
         * One page of the pager: a full-size RecyclerView grid of cells, plus the list and
         * highlighted position that its inner adapter binds from.
         */
        public final class TagViewHolder extends RecyclerView.ViewHolder {
            public final ImageOptions imageOptions;
            public final ArrayList items;
            public final RecyclerView.Adapter innerAdapter;
            /**
             * Index of the highlighted cell within items, or -1 for none. Both inner bind paths
             * compare it with the bound position to show or hide view o_.
             */
            public int selectedPos;

            public TagViewHolder(RecyclerView recyclerView){
                super(recyclerView);

                ImageOptions.Builder builder = new ImageOptions.Builder();
                builder.bitmapConfig(Bitmap.Config.ARGB_8888);
                // Shared by the tag, corner and badge image loads below, so all three use the same
                // bitmap config and size settings.
                builder.imageSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                this.imageOptions = builder.build();
                this.items = new ArrayList();
                this.selectedPos = -1;
                // Binds the cells of one page. Lucky-box and gift cells share view type 1 and so
                // share recycled views, which is why each bind path resets the decorations that
                // the other path may have left visible.
                this.innerAdapter = new RecyclerView.Adapter(){
                    
                    @Override
                    public int getItemCount() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        return TagViewHolder.this.items.size();
                    }

                    @Override
                    public long getItemId(int i) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        return i;
                    }

                    @Override
                    public int getItemViewType(int i) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // ChannelItem cells get type 2 and everything else gets type 1. This
                        // decides both the layout inflated and the span size in the grid.
                        return !(TagViewHolder.this.items.get(i) instanceof ChannelItem) ? 1 : 2;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ItemViewHolder baseViewHolder = (ItemViewHolder) viewHolder;
                        ReadTracker.readCount = ~(count / 13);
                        try {
                            LiveItem liveItem;
                            Object orElse = TagViewHolder.this.items.get(i);
                            // Channel cells only load their image, center-cropped with rounded
                            // corners, and ignore selection.
                            if (orElse instanceof ChannelItem) {
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                String imageUrl = ((ChannelItem) orElse).image;
                                ImageView channelImage = (ImageView) baseViewHolder.getView(R.id.image);
                                ImageOptions.Builder channelOptions = new ImageOptions.Builder();
                                channelOptions.scaleType(ImageView.ScaleType.CENTER_CROP);
                                channelOptions.cornerRadius((int) Dimens.cornerRadius);
                                imageLoader.loadIntoWithOptions(imageUrl, channelImage, channelOptions.build());
                            } else {
                                // Lucky-box cells choose an icon and label by box type: type 2 and
                                // type 3 have their own pair, and any other value falls to the
                                // default pair.
                                if(orElse instanceof LuckyBoxData){
                                    LuckyBoxData luckyBoxData = (LuckyBoxData) orElse;
                                    int iconId, textId;
                                    switch (luckyBoxData.getLuckyBoxType()){
                                        case 2:
                                            {
                                                iconId = R.drawable.y5;
                                                textId = R.string.a1j;
                                            }
                                            break;
                                        case 3:
                                            {
                                                iconId = R.drawable.y7;
                                                textId = R.string.a1l;
                                            }
                                            break;
                                        default:
                                            {
                                                iconId = R.drawable.y6;
                                                textId = R.string.a1k;
                                            }
                                            break;
                                    }

                                    // The cost is always shown with the nm icon at the start,
                                    // whatever the box type.
                                    baseViewHolder.setTextRes(R.id.ob, textId);
                                    baseViewHolder.setText(R.id.oa, String.valueOf(luckyBoxData.getLuckyBoxCost()));
                                    TextView costView = (TextView) baseViewHolder.getView(R.id.oa);
                                    costView.setVisibility(View.VISIBLE);
                                    costView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.nm, 0, 0, 0);
                                    ImageLoader.getInstance().loadInto(iconId, (ImageView) baseViewHolder.getView(R.id.oc));

                                    // The recycled view may last have shown a gift, so every
                                    // gift-only decoration is hidden here, and any running shimmer
                                    // animation is stopped rather than just hidden.
                                    baseViewHolder.setVisibility(R.id.o_, TagViewHolder.this.selectedPos == i ? View.VISIBLE : View.GONE);
                                    baseViewHolder.setVisibility(R.id.ani, View.GONE);
                                    baseViewHolder.setVisibility(R.id.apx, View.GONE);
                                    baseViewHolder.setVisibility(R.id.t5, View.GONE);
                                    baseViewHolder.setVisibility(R.id.ua, View.GONE);
                                    baseViewHolder.setVisibility(R.id.ru, View.GONE);
                                    ShimmerView luckyShimmer = (ShimmerView) baseViewHolder.getView(R.id.aij);
                                    if (luckyShimmer != null) {
                                        luckyShimmer.setVisibility(View.GONE);
                                        ValueAnimator luckyAnimator = luckyShimmer.animator;
                                        if (luckyAnimator != null) {
                                            luckyAnimator.cancel();
                                        }
                                    }
                                    return;
                                }

                                // Cells of any other class are left exactly as their recycled view
                                // last looked.
                                if (!(orElse instanceof LiveItem))
                                    return;

                                LiveItem baseItem = (LiveItem) orElse;
                                List<LiveItem> variants = baseItem.subGifts;
                                // Show the selected variant when the item has variants.
                                if (baseItem.childCount > 0 && variants != null && variants.size() > 0) {
                                    // The loop does not stop at the first match, so if several
                                    // variants have groupSelect set, the last one wins. If none is
                                    // set, the base item is shown.
                                    for (int i2 = 0; i2 < variants.size(); i2++) {
                                        if (variants.get(i2).groupSelect) {
                                            baseItem = variants.get(i2);
                                        }
                                    }
                                }
                                liveItem = baseItem;
                                
                                baseViewHolder.setText(R.id.ob, liveItem.name);
                                ImageLoader.getInstance().loadInto(liveItem.image, (ImageView) baseViewHolder.getView(R.id.oc));
                                TextView textView = (TextView) baseViewHolder.getView(R.id.oa);
                                TextView textView2 = (TextView) baseViewHolder.getView(R.id.apx);
                                TextView textView3 = (TextView) baseViewHolder.getView(R.id.ani);
                                // Items with a category above 0 can show a price, points or a
                                // fallback text, plus a purchase-limit label and an expiry label.
                                // Category 0 or below always shows the price and hides both
                                // labels.
                                if (liveItem.category > 0) {
                                    if (liveItem.price > 0) {
                                        textView.setText(liveItem.price+"");
                                        // Only the currency "bean" puts its icon (n5) at the end
                                        // of the price. Any other currency, including null, gets
                                        // nm at the start.
                                        if ("bean".equals(liveItem.currency)) {
                                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.n5, 0);
                                        } else {
                                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.nm, 0, 0, 0);
                                        }
                                    } else {
                                        // Points are shown only when there is no positive price.
                                        // With neither, the text rt is shown with no icon.
                                        int i3 = liveItem.points;
                                        if (i3 > 0) {
                                            textView.setText(i3+"");
                                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.su, 0);
                                        } else {
                                            textView.setText(RcApplication.getStringRes(R.string.rt));
                                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                        }
                                    }
                                    // The limit and expiry labels live in ViewStubs. Each is
                                    // inflated the first time it is needed, and later binds of the
                                    // same view find the inflated TextView directly.
                                    if (liveItem.limitCount > 0) {
                                        if (textView2 == null) {
                                            ViewStub viewStub = (ViewStub) baseViewHolder.getView(R.id.b_3);
                                            if (viewStub != null) {
                                                textView2 = (TextView) viewStub.inflate().findViewById(R.id.apx);
                                            }
                                        }
                                        if (textView2 != null) {
                                            textView2.setVisibility(View.VISIBLE);
                                            textView2.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.an7), liveItem.limitCount+""));
                                        }
                                    } else if (textView2 != null) {
                                        textView2.setVisibility(View.GONE);
                                    }
                                    // A positive etime shows the expiry label. A days value of
                                    // exactly 1 uses the fixed string op, and any other value is
                                    // formatted into oq.
                                    if (liveItem.etime > 0) {
                                        if (textView3 == null) {
                                            ViewStub viewStub2 = (ViewStub) baseViewHolder.getView(R.id.b9u);
                                            if (viewStub2 != null) {
                                                textView3 = (TextView) viewStub2.inflate().findViewById(R.id.ani);
                                            }
                                        }
                                        if (textView3 != null) {
                                            textView3.setVisibility(liveItem.etime > 0 ? View.VISIBLE : View.GONE);

                                            int i4 = liveItem.days;
                                            textView3.setText(i4 == 1 ? RcApplication.getStringRes(R.string.op) :
                                                StringUtils.formatSafe(RcApplication.getStringRes(R.string.oq), i4));
                                        }
                                    } else if (textView3 != null) {
                                        textView3.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without a category the price is shown even when it is 0, and
                                    // the limit and expiry labels are hidden in case a recycled
                                    // view showed them.
                                    textView.setText(liveItem.price+"");
                                    if ("bean".equals(liveItem.currency)) {
                                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.n5, 0);
                                    } else {
                                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.nm, 0, 0, 0);
                                    }
                                    if (textView3 != null) {
                                        textView3.setVisibility(View.GONE);
                                    }
                                    if (textView2 != null) {
                                        textView2.setVisibility(View.GONE);
                                    }
                                }
                                // INVISIBLE rather than GONE keeps the cell layout the same when
                                // there is nothing to charge. For example, basePrice 0, price 0
                                // and points 0 hide the text, while basePrice 5 with price 0 keeps
                                // it visible.
                                if (liveItem.basePrice <= 0 && liveItem.price <= 0 && liveItem.points <= 0) {
                                    textView.setVisibility(View.INVISIBLE);
                                } else {
                                    textView.setVisibility(View.VISIBLE);
                                }

                                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.t5);
                                ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.ua);
                                ImageView imageView3 = (ImageView) baseViewHolder.getView(R.id.ru);
                                ShimmerView shimmerView = (ShimmerView) baseViewHolder.getView(R.id.aij);

                                // The tag image in the top view t5 is shown only when tagIcon is
                                // non-empty. It is hidden otherwise, so a recycled view does not
                                // keep an old tag.
                                if (TextUtils.isEmpty(liveItem.tagIcon)) {
                                    imageView.setVisibility(View.GONE);
                                } else {
                                    imageView.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().loadIntoWithOptions(liveItem.tagIcon, imageView, TagViewHolder.this.imageOptions);
                                }
                                // Corner decoration has three cases. Tag type "7" with drawGiftTag
                                // set shows the fixed sy image and a running shimmer, inflating
                                // the shimmer from its stub if needed. Otherwise a non-empty
                                // cornerIcon is shown without shimmer. Otherwise no corner image
                                // is shown.
                                if ("7".equals(liveItem.tagType) && GiftTagView.drawGiftTag) {
                                    imageView2.setVisibility(View.VISIBLE);

                                    ImageLoader.getInstance().loadIntoWithOptions(R.drawable.sy, imageView2,TagViewHolder.this.imageOptions);
                                    if (shimmerView == null) {
                                        ViewStub viewStub3 = (ViewStub) baseViewHolder.getView(R.id.b_5);
                                        if (viewStub3 != null) {
                                            shimmerView = (ShimmerView) viewStub3.inflate().findViewById(R.id.aij);
                                        }
                                    }
                                    if (shimmerView != null) {
                                        shimmerView.setVisibility(View.VISIBLE);
                                        shimmerView.startAnimator();
                                    }
                                } else if (!TextUtils.isEmpty(liveItem.cornerIcon)) {
                                    imageView2.setVisibility(View.VISIBLE);

                                    ImageLoader.getInstance().loadIntoWithOptions(liveItem.cornerIcon, imageView2,TagViewHolder.this.imageOptions);
                                    if (shimmerView != null) {
                                        // The shimmer's animator is cancelled as well as hidden,
                                        // so a view recycled from a type-"7" cell stops animating.
                                        shimmerView.setVisibility(View.GONE);
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ValueAnimator animator = shimmerView.animator;
                                        if (animator != null) {
                                            animator.cancel();
                                        }
                                    }
                                } else {
                                    imageView2.setVisibility(View.GONE);
                                    if (shimmerView != null) {
                                        shimmerView.setVisibility(View.GONE);
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ValueAnimator animator = shimmerView.animator;
                                        if (animator != null) {
                                            animator.cancel();
                                        }
                                    }
                                }
                                // The badge view is inflated from stub b9t on first use and loaded
                                // from badgeIcon. An empty badgeIcon hides any badge left from a
                                // previous bind.
                                if (!TextUtils.isEmpty(liveItem.badgeIcon)) {
                                    if (imageView3 == null) {
                                        ViewStub viewStub4 = (ViewStub) baseViewHolder.getView(R.id.b9t);
                                        if (viewStub4 != null) {
                                            imageView3 = (ImageView) viewStub4.inflate().findViewById(R.id.ru);
                                        }
                                    }
                                    
                                    imageView3.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().loadIntoWithOptions(liveItem.badgeIcon, imageView3,TagViewHolder.this.imageOptions);
                                } else if (imageView3 != null) {
                                    imageView3.setVisibility(View.GONE);
                                }
                                // Highlights this cell when it is the page's selected position.
                                // This runs for gift cells only after all other decorations are
                                // set.
                                baseViewHolder.setVisibility(R.id.o_, TagViewHolder.this.selectedPos == i ? View.VISIBLE : View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        // Type 2 (channel) uses layout hf, and type 1 (lucky box and gifts) uses
                        // hz.
                        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(GiftTagView.this.getContext()).inflate(viewType == 2 ? R.layout.hf : R.layout.hz, parent, false));
                        // Every cell gets a click listener built with the outer view, this page
                        // holder and the cell holder, so it can reach listener and the cell's
                        // position.
                        holder.itemView.setOnClickListener(new ChatRoomManager(GiftTagView.this, TagViewHolder.this, holder));
                        return holder;
                    }
                };

                // ViewPager2 requires each page to be MATCH_PARENT in both directions, and throws
                // otherwise.
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                recyclerView.setHasFixedSize(true);
                this.innerAdapter.setHasStableIds(true);
                recyclerView.setItemAnimator(null);
                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.setChangeDuration(0);
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                // The grid width comes from the tab's spanCount, so data must already be set when
                // onCreateViewHolder runs.
                GridLayoutManager spanGridLayoutManager = new SpanGridLayoutManager(GiftTagView.this.getContext(), TagAdapter.this.data.spanCount);
                spanGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                    // Channel cells take two spans, all other cells one.
                    @Override
                    public int getSpanSize(int position) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Channel cells take two spans and all others take one. For example, with
                        // spanCount 4 a row holds two channel cells or four gift cells.
                        return TagViewHolder.this.innerAdapter.getItemViewType(position) != 2 ? 1 : 2;
                    }
                });
                recyclerView.setLayoutManager(spanGridLayoutManager);
                recyclerView.setAdapter(this.innerAdapter);
            }
        }
    }
}
