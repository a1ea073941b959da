/*
 * Binds RecordItem objects into rows of one inflated layout and wires each row's clicks to
 * profile, detail, chat, gift-rank or messaging calls. createItemViewHolder inflates the row, and
 * ItemViewHolder looks up its views once, hiding the hint and footer. bindItem then fills the
 * shared parts from the item, picks one of three status widgets from item.status and applies the
 * branch chosen by the adapter-wide mode. Click handlers capture the bound item, and the mode-1
 * more button forwards to an optional ItemActionListener set through setListener. Every accessor
 * and handler also rewrites the shared static CallCounter.readCount.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.badge.TextView2;
import app.ui.PrivateChatActivity;
import app.gift.rank.GiftRankActivity;
import gift.RecordDetailActivity;
import app.visitor.UserProfileActivity;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.ui2.AvatarView;
import ui.CoverView;

import com.ysl.talk.R;
import app.bottle.StringUtils;

/**
 * Keeps the context used for inflating rows and starting screens, a mode fixed at construction,
 * and a listener that may stay null.
 */
public final class RecordAdapter extends RecyclerAdapter {

    public final Context context;
    public final int mode;
    public ItemActionListener listener;

    public RecordAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Static accessors let the anonymous click handlers read the adapter's fields. Each call also
     * replaces CallCounter.readCount with the bitwise NOT of its integer quotient by 13, so 26
     * becomes ~2, which is -3.
     */
    public static ItemActionListener getListener(RecordAdapter adapter) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return adapter.listener;
    }

    public static Context getContext(RecordAdapter adapter) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return adapter.context;
    }

    /**
     * The listener may be set or replaced at any time. Handlers read it when clicked, not when
     * bound, so a listener set after binding still receives clicks.
     */
    public void setListener(ItemActionListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The casts assume a RecordItem and a holder made by createItemViewHolder; any other type
        // throws ClassCastException here.
        final RecordItem item = (RecordItem) obj;
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Common rendering logic
        ImageLoader.getInstance().display(item.imageUrl, itemHolder.getCoverImage());
        itemHolder.getTitleView().setText(item.title);
        // The view named for price shows the item's time formatted by DateUtils, not a price.
        itemHolder.getPriceView().setText(DateUtils.format(item.time));

        // One handler is shared by the cover, price and title and opens the profile for item.id.
        // It captures this row's item, so a recycled holder gets fresh handlers on each bind.
        View.OnClickListener navListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                UserProfileActivity.openProfile(RecordAdapter.getContext(RecordAdapter.this), item.id);
            }
        };
        itemHolder.getCoverImage().setOnClickListener(navListener);
        itemHolder.getPriceView().setOnClickListener(navListener);
        itemHolder.getTitleView().setOnClickListener(navListener);

        // The container opens the detail screen with both item.uid and item.id, while the three
        // views above pass only item.id.
        itemHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                RecordDetailActivity.start(RecordAdapter.getContext(RecordAdapter.this), item.uid, item.id);
            }
        });

        // Status Logic
        switch (item.status) {
            // Each known status shows exactly one of the status text, the media image and the
            // action button. Any other status value changes none of the three, so a recycled row
            // keeps whatever the previous item left visible.
            case 0:
                itemHolder.getMediaView().setVisibility(View.GONE);
                itemHolder.getActionButton().setVisibility(View.GONE);
                itemHolder.getStatusView().setVisibility(View.VISIBLE);
                itemHolder.getStatusView().setText(item.statusText);
                break;
            case 1:
                itemHolder.getMediaView().setVisibility(View.VISIBLE);
                itemHolder.getActionButton().setVisibility(View.GONE);
                itemHolder.getStatusView().setVisibility(View.GONE);
                // In status 1, statusText is used as an image address for the media view rather
                // than as text.
                ImageLoader.getInstance().display(item.statusText, itemHolder.getMediaView());
                break;
            case 2:
                itemHolder.getMediaView().setVisibility(View.GONE);
                itemHolder.getActionButton().setVisibility(View.VISIBLE);
                itemHolder.getStatusView().setVisibility(View.GONE);
                itemHolder.getActionButton().setText(item.statusText);
                break;
        }

        // Mode specific logic
        switch (mode) {
            // The mode cases do not all reset the same views. Mode 1 and mode 5 never hide the
            // footer or hint, mode 1 shows the hint, and no mode re-shows the footer once mode 2
            // or 4 has hidden it. The mode is fixed for the adapter's life, so every row in one adapter takes
            // the same branch. Any other mode value leaves the subtitle and buttons as the layout
            // or the constructor set them.
            case 1:
                itemHolder.getMoreButton().setVisibility(View.VISIBLE);
                itemHolder.getHintView().setVisibility(View.VISIBLE);
                itemHolder.getHintView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        PrivateChatActivity.launchChat(RecordAdapter.getContext(RecordAdapter.this), item.id);
                    }
                });
                itemHolder.getMoreButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        if (RecordAdapter.getListener(RecordAdapter.this) != null) {
                            RecordAdapter.getListener(RecordAdapter.this).onItemAction(item.id, item.type, item.uid, item.title);
                        }
                    }
                });
                // desc1 is parsed as HTML and desc2 is appended as plain text, so markup in desc2
                // shows literally.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(Html.fromHtml(item.desc1));
                builder.append(item.desc2);
                itemHolder.getSubtitleView().setText(builder);
                break;
            case 2:
            case 4:
                itemHolder.getFooterView().setVisibility(View.GONE);
                itemHolder.getHintView().setVisibility(View.GONE);
                itemHolder.getMoreButton().setVisibility(View.GONE);
                // Plain string concatenation shows any markup in desc1 as raw text, and a null
                // part appears as the word null: "Sent" and null give "Sentnull".
                itemHolder.getSubtitleView().setText(item.desc1 + item.desc2);
                break;
            case 5:
                itemHolder.getMoreButton().setVisibility(View.GONE);
                // The resource string is filled with the gift line and the amount, and the
                // formatted result is then parsed as HTML. For example, giftName "Rose" and count
                // 3 give the gift line "Rose x3".
                itemHolder.getSubtitleView().setText(Html.fromHtml(LocaleUtils.formatSafe(
                        AppRuntime.getStringById(R.string.a75),
                        item.giftName + " x" + item.count,
                        StringUtils.appendAll(new StringBuilder(), item.amount, ""))));

                itemHolder.getFooterView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        IMManager.getInstance().fetchUserSigFor(item.id, item.giftName);
                    }
                });

                // This handler is set on the holder's root view, separately from the container
                // handler set earlier. Whether a tap reaches it depends on which view in the
                // layout receives the tap.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        GiftRankActivity.Launcher.start(RecordAdapter.getContext(RecordAdapter.this), item.uid, item.rank);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout's root take its layout params from it.
        View view = LayoutInflater.from(context).inflate(R.layout.ht, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter. Its views are looked up
     * once per holder and reused across binds.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final CoverView coverImage;
        public final TextView2 statusView;
        public final AvatarView mediaView;
        public final TextView2 actionButton;

        public final RelativeLayout container;
        public final TextView2 titleView;
        public final TextView2 priceView;
        public final TextView2 subtitleView;

        public final TextView2 hintView;
        public final TextView2 moreButton;
        public final TextView2 footerView;

        public ItemViewHolder(View root) {
            super(root);
            // Each cast assumes the layout's id holds that widget type; a mismatch throws
            // ClassCastException when the first row is created.
            coverImage = (CoverView) root.findViewById(R.id.a8t);
            statusView = (TextView2) root.findViewById(R.id.amc);
            mediaView = (AvatarView) root.findViewById(R.id.tl);
            actionButton = (TextView2) root.findViewById(R.id.amb);

            container = (RelativeLayout) root.findViewById(R.id.a9k);
            titleView = (TextView2) root.findViewById(R.id.auj);
            priceView = (TextView2) root.findViewById(R.id.ati);
            subtitleView = (TextView2) root.findViewById(R.id.atb);

            hintView = (TextView2) root.findViewById(R.id.asj);
            // The hint and footer start hidden and get their fixed labels once per holder. Binding
            // later sets only their click handlers or visibility, never their text.
            hintView.setVisibility(View.GONE);
            hintView.setText(AppRuntime.getStringById(R.string.a1i));
            moreButton = (TextView2) root.findViewById(R.id.arc);

            // The footer comes from MathUtils.findLabel, which receives moreButton and the root.
            // Java requires moreButton to be assigned before this line reads it.
            footerView = (TextView2) MathUtils.findLabel(R.string.a2l, moreButton, root, R.id.ate);
            footerView.setVisibility(View.GONE);
            footerView.setText(AppRuntime.getStringById(R.string.a9p));

            LinearLayout footer = (LinearLayout) root.findViewById(R.id.zx);
        }

        /**
         * Each getter also updates CallCounter.readCount the same way as the adapter's accessors.
         * bindItem calls them many times per row, so it changes the counter repeatedly.
         */
        public CoverView getCoverImage() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return coverImage;
        }

        public TextView2 getTitleView() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return titleView;
        }

        public TextView2 getSubtitleView() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return subtitleView;
        }

        public TextView2 getFooterView() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return footerView;
        }

        public TextView2 getPriceView() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return priceView;
        }

        public RelativeLayout getContainer() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return container;
        }

        public AvatarView getMediaView() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return mediaView;
        }

        public TextView2 getActionButton() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return actionButton;
        }

        public TextView2 getStatusView() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return statusView;
        }

        public TextView2 getMoreButton() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return moreButton;
        }

        public TextView2 getHintView() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return hintView;
        }
    }

    /**
     * Within this adapter it is invoked only from the mode-1 more button, which passes item.uid as
     * userId and item.title as title.
     */
    public interface ItemActionListener {
        void onItemAction(int id, int type, int userId, String title);
    }
}
