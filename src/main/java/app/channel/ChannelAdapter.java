/*
 * Binds activity-channel cards in a RecyclerView. createHolder inflates the card, and
 * ChannelViewHolder finds and styles its views once; bindHolder then fills them from the
 * ChannelData.ChannelItem at each position. Holders are recycled, so several styling branches in
 * bindHolder restore defaults that the holder captured when it was built. Taps go to
 * ChannelRoomClickListener for the action view, ItemClickListener for the whole card, and
 * SubscribeClickListener for the room tag. The subscribe request's callback edits the item and
 * calls notifyItemChanged, which runs bindHolder again for that position.
 */
package app.channel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.CircleBorderImageView;
import app.widget4.CollapseRunnable;
import app.widget4.LoadingView;
import app.widget4.RoundImageView;

import com.ysl.talk.R;

import unnamed.BaseItemAdapter;
import unnamed.ChannelData;
import unnamed.Dimens;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ViewFinder;

public final class ChannelAdapter extends BaseItemAdapter {

    /**
     * Holds one card's views, found once per inflated layout. It also keeps the background and
     * text colours the layout starts with, so bindHolder can put them back on a recycled card.
     */
    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public static final int INDEX_BASE = 0;
        public final RelativeLayout cardLayout;
        public final RoundImageView avatarView;
        public final CircleBorderImageView thumbOne;
        public final CircleBorderImageView thumbTwo;
        public final CircleBorderImageView thumbThree;
        public final TextView titleView;
        public final TextView dateView;
        public final TextView participantsView;
        public final TextView statusView;
        public final LoadingView counterView;
        public final TextView hintView;
        public final TextView countView;
        public final TextView actionView;
        public final TextView roomTagView;
        public final TextView nameView;
        public final ImageView coverImage;
        /**
         * The card's background as inflated; bindHolder restores it when an item lacks either
         * gradient colour.
         */
        private final Drawable defaultBackground;
        /**
         * Text colours as inflated. bindHolder puts these back for items whose type is not 13,
         * after a type-13 item has recoloured the holder.
         */
        private final ColorStateList defaultTitleColors;
        private final ColorStateList defaultDateColors;
        private final ColorStateList defaultStatusColors;
        private final ColorStateList defaultParticipantsColors;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.atb);
            // The hint's text and click handler are set once per holder. Only its visibility
            // changes later, and VisibilityUpdater sets it after each bind.
            hintView.setText(RcApplication.getStringRes(R.string.f9));
            hintView.setOnClickListener(new HintClickListener(this));
            cardLayout = itemView.findViewById(R.id.ac3);
            // Read before any bind changes the background, so it is the layout's own drawable.
            defaultBackground = cardLayout.getBackground();
            countView = itemView.findViewById(R.id.azm);
            avatarView = itemView.findViewById(R.id.ab3);
            avatarView.setBorder(1.34f, Color.WHITE);
            titleView = itemView.findViewById(R.id.b1c);
            dateView = itemView.findViewById(R.id.ath);
            statusView = itemView.findViewById(R.id.atj);
            // Captured straight after lookup, before bindHolder can recolour these views.
            defaultTitleColors = titleView.getTextColors();
            defaultDateColors = dateView.getTextColors();
            defaultStatusColors = statusView.getTextColors();
            counterView = itemView.findViewById(R.id.ati);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            LoadingView.Binding counterHolder = counterView.binding;
            // The binding and its expand button are both checked before the button's image is
            // cleared with resource 0.
            if (counterHolder != null) {
                ImageView iconView = counterHolder.expandButton;
                if (iconView != null) {
                    iconView.setImageResource(0);
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            counterView.binding.content.setTextColor(Color.WHITE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            counterView.binding.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The summary is limited to two lines. VisibilityUpdater compares the laid-out line
            // count against this value to decide whether the hint shows.
            counterView.maxLines = 2;
            counterView.invalidate();
            thumbOne = itemView.findViewById(R.id.aba);
            thumbTwo = itemView.findViewById(R.id.abb);
            thumbThree = itemView.findViewById(R.id.abc);
            // The three participant thumbnails get a 1-unit white border, thinner than the
            // avatar's 1.34.
            thumbOne.setBorder(1.0f, Color.WHITE);
            thumbTwo.setBorder(1.0f, Color.WHITE);
            thumbThree.setBorder(1.0f, Color.WHITE);
            participantsView = itemView.findViewById(R.id.b5m);
            defaultParticipantsColors = participantsView.getTextColors();
            roomTagView = itemView.findViewById(R.id.avy);
            actionView = itemView.findViewById(R.id.ay4);
            coverImage = (ImageView) ViewFinder.find(R.string.wd, actionView, itemView, R.id.wq);
            nameView = itemView.findViewById(R.id.awi);
        }

        public static TextView getRoomTagView(ChannelViewHolder holder) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return holder.roomTagView;
        }

        public static LoadingView getCounterView(ChannelViewHolder holder) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return holder.counterView;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Passing false inflates with the parent's layout params but leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.i2, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        ChannelData.ChannelItem item = (ChannelData.ChannelItem) getItems().get(position);

        // The gradient is built only when both colours are present, because Color.parseColor
        // throws on an empty or malformed string. Otherwise the card gets back the background it
        // was inflated with.
        if (!TextUtils.isEmpty(item.getStartColor()) && !TextUtils.isEmpty(item.getEndColor())) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(Dimens.dp(10.0f));
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            // The start colour is listed twice. With three evenly spaced stops, it holds from the
            // top to the middle and then blends into the end colour at the bottom.
            gd.setColors(new int[]{Color.parseColor(item.getStartColor()), Color.parseColor(item.getStartColor()), Color.parseColor(item.getEndColor())});
            int indexBase = ChannelViewHolder.INDEX_BASE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.cardLayout.setBackground(gd);
        } else {
            viewHolder.cardLayout.setBackground(viewHolder.defaultBackground);
        }
        int indexBase = ChannelViewHolder.INDEX_BASE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.nameView.setText(item.getTitle());
        // The end colour also tints the name, the room tag and the action text. When it is empty,
        // these three views are left untouched by this step.
        if (!TextUtils.isEmpty(item.getEndColor())) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.nameView.setTextColor(Color.parseColor(item.getEndColor()));
            ChannelViewHolder.getRoomTagView(viewHolder).setTextColor(Color.parseColor(item.getEndColor()));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.actionView.setTextColor(Color.parseColor(item.getEndColor()));
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader.getInstance().loadIntoWithOptions(item.getCoverUrl(), viewHolder.coverImage, ImageOptions.DEFAULT);
        // Status 0 shows the room tag and hides the action view; any other status does the
        // reverse.
        if (item.getStatus() == 0) {
            ChannelViewHolder.getRoomTagView(viewHolder).setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.actionView.setVisibility(View.GONE);
        } else {
            ChannelViewHolder.getRoomTagView(viewHolder).setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.actionView.setVisibility(View.VISIBLE);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // New listeners are created on every bind, so each carries this item and position and not
        // those of an item the recycled holder showed earlier.
        viewHolder.actionView.setOnClickListener(new ChannelRoomClickListener(item, position));
        viewHolder.itemView.setOnClickListener(new ItemClickListener(item, position));
        // A subscribed item gets one label and a disabled tag. SubscribeClickListener checks
        // isEnabled, so further taps on that tag send nothing.
        ChannelViewHolder.getRoomTagView(viewHolder).setText(RcApplication.getStringRes(item.isSubscribed() ? R.string.ab4 : R.string.o9));
        ChannelViewHolder.getRoomTagView(viewHolder).setEnabled(!item.isSubscribed());
        if (item.isSubscribed()) {
            // This overrides the end colour set above, but only for subscribed items.
            ChannelViewHolder.getRoomTagView(viewHolder).setTextColor(context.getResources().getColor(R.color.j1));
        }
        ChannelViewHolder.getRoomTagView(viewHolder).setOnClickListener(new SubscribeClickListener(this, item, position));
        LoadingView counterView = ChannelViewHolder.getCounterView(viewHolder);
        String summary = item.getSummary();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // layoutPending is set and CollapseRunnable is posted so that work on the new summary runs
        // from the view's message queue, after this bind returns.
        counterView.binding.content.setText(summary);
        counterView.layoutPending = true;
        counterView.binding.content.post(new CollapseRunnable(counterView));
        counterView = ChannelViewHolder.getCounterView(viewHolder);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Posted to the same view after CollapseRunnable, so it runs after it in queue order.
        counterView.binding.content.post(new VisibilityUpdater(viewHolder));
        int statusBackground;
        int statusText;
        // Each of statuses 0, 1 and 2 picks its own badge background and label.
        switch (item.getStatus()) {
            case 0: {
                statusBackground = R.drawable.a8s;
                statusText = R.string.ed;
                break;
            }
            case 1: {
                statusBackground = R.drawable.a8t;
                statusText = R.string.ee;
                break;
            }
            case 2: {
                statusBackground = R.drawable.a8u;
                statusText = R.string.eh;
                break;
            }
            // Unknown statuses use 0 for both background and text. A background of 0 clears the
            // background, and a text of 0 clears the text.
            default: {
                statusBackground = 0;
                statusText = 0;
                break;
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.statusView.setBackgroundResource(statusBackground);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getText is called only for a real resource id; the 0 case passes null.
        viewHolder.statusView.setText(statusText == 0 ? null : context.getText(statusText));

        // Up to three participant thumbnails are shown. Thumbnail n appears only when the list
        // holds at least n images. For example, a list of two shows the first two and hides the
        // third, and a null list hides all three.
        if (item.getImages() != null && item.getImages().size() > 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.thumbOne.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageLoader.getInstance().loadInto(item.getImages().get(0).getAvatar(), viewHolder.thumbOne);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.thumbOne.setVisibility(View.GONE);
        }
        if (item.getImages() != null && item.getImages().size() > 1) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.thumbTwo.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageLoader.getInstance().loadInto(item.getImages().get(1).getAvatar(), viewHolder.thumbTwo);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.thumbTwo.setVisibility(View.GONE);
        }
        if (item.getImages() != null && item.getImages().size() > 2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.thumbThree.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageLoader.getInstance().loadInto(item.getImages().get(2).getAvatar(), viewHolder.thumbThree);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.thumbThree.setVisibility(View.GONE);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.titleView.setText(item.getDesc());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The start and end strings are joined with " - ", so "A" and "B" show as "A - B".
        viewHolder.dateView.setText(String.format("%s - %s", item.getStartDate(), item.getEndDate()));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.participantsView.setText(StringUtils.formatLabel(RcApplication.getStringRes(R.string.ea), item.getUserCount()));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader.getInstance().loadInto(item.getAvatarUrl(), viewHolder.avatarView);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The like count is shown as a plain decimal number.
        viewHolder.countView.setText(String.valueOf(item.getLikes()));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Type 13 gets a different trailing icon here and a different text colour scheme below.
        // Other types get back the text colours the holder was created with.
        viewHolder.participantsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getType() == 13 ? R.drawable.f0 : R.drawable.a1t, 0);

        // In type-13 cards every recoloured text view uses colour d3, except the participant
        // count, which is parsed from a fixed colour string.
        if (item.getType() == 13) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.d3));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.d3));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.d3));
            counterView = ChannelViewHolder.getCounterView(viewHolder);
            int color = context.getResources().getColor(R.color.d3);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            counterView.binding.content.setTextColor(color);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.d3));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.participantsView.setTextColor(Color.parseColor("#832C2B36"));
        } else {
            viewHolder.titleView.setTextColor(viewHolder.defaultTitleColors);
            viewHolder.dateView.setTextColor(viewHolder.defaultDateColors);
            viewHolder.statusView.setTextColor(viewHolder.defaultStatusColors);
            // The summary goes back to white, the colour the holder's constructor gave it, rather
            // than to a captured default.
            ChannelViewHolder.getCounterView(viewHolder).binding.content.setTextColor(Color.WHITE);
            viewHolder.participantsView.setTextColor(viewHolder.defaultParticipantsColors);
        }
    }
}
