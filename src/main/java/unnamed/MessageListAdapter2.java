/*
 * Binds ChatRoom items to rows inflated from R.layout.p9 for a RecyclerView. createItemViewHolder
 * inflates each row, and ItemViewHolder looks up its views once. bindItem then fills the name,
 * room id, user count and cover, the optional mark and VIP label, the click handlers and a status
 * line. Optional views are shown or hidden on every bind, so a recycled row does not keep the
 * previous room's state. The imageOptions built once in the constructor are used for every cover
 * load.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.widget4.AspectImageView;

import com.ysl.talk.R;
import androidx.compose.ui.geometry.CornerRadius;

public final class MessageListAdapter2 extends RecyclerAdapter {
    public final ImageOptions imageOptions;

    /**
     * Loading, error and empty states all show R.drawable.h9, so a missing or failed cover looks
     * like one still loading. Covers are center-cropped, with corners rounded by 6.67 dp converted
     * to pixels.
     */
    public MessageListAdapter2() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.loadingImage(R.drawable.h9);
        builder.scaleType(ImageView.ScaleType.CENTER_CROP);
        builder.errorImage(R.drawable.h9);
        builder.transform(new RoundedCornersTransformation(Dimens.dpToPx(6.67f)));
        builder.emptyImage(R.drawable.h9);
        imageOptions = builder.build();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // lastIndexOf gives the last matching index, or -1 when the item is not in the list. The
        // value is captured at bind time for the long-click callback.
        int position = getItems().lastIndexOf(item);
        ChatRoom chatRoom = (ChatRoom) item;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (itemViewHolder.markView != null) {
            // equals is called on the literal, so a null flag hides the mark instead of throwing;
            // only exactly "1" shows it.
            itemViewHolder.markView.setVisibility("1".equals( chatRoom.getMarkFlag()) ? View.VISIBLE : View.GONE);
        }
        if (itemViewHolder.labelView != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (chatRoom.vipMedalInfo != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
            // The label needs both medal info and a non-empty background image. Otherwise it is
            // hidden, which also clears a label left over from a recycled row.
            if (chatRoom.vipMedalInfo != null && !StringUtils.isEmpty(chatRoom.vipMedalInfo.getBackgroundImage())) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                itemViewHolder.labelView.setText(chatRoom.vipMedalInfo.getVipName());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                StringUtils.bindView(itemViewHolder.labelView, chatRoom.vipMedalInfo.getBackgroundImage());
                itemViewHolder.labelView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.labelView.setVisibility(View.GONE);
            }
        }
        View clickArea = itemViewHolder.itemLayout;
        // The room is stored as a tag, keyed by R.id.ac3, on the click area.
        clickArea.setTag(R.id.ac3, chatRoom);
        clickArea.setOnClickListener(new ItemClickListener11(this, itemViewHolder));
        clickArea.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returns false when no long-click listener is set, leaving the event unconsumed.
                return longClickListener != null && longClickListener.onItemLongClick(MessageListAdapter2.this, view, position);
            }
        });
        ImageLoader.getInstance().loadIntoWithOptions(chatRoom.getCoverUrl(), itemViewHolder.coverView, imageOptions);
        String grpName = chatRoom.getDisplayName();
        // A null or empty display name falls back to the plain name.
        if (TextUtils.isEmpty(grpName)) {
            grpName = chatRoom.getName();
        }
        itemViewHolder.nameView.setText(grpName);
        String train = StringUtils.formatSafe(RcApplication.getStringRes(R.string.aco), chatRoom.getRoomId());
        itemViewHolder.infoView.setText(train);
        // Concatenation turns the user count into text, for example 12 becomes "12".
        String time = "" + chatRoom.getUserCount();
        itemViewHolder.countView.setText(time);
        // Starts from the room status and lets the little-game type override it: types 1, 2, 3 and
        // 8 map to 3, 4, 5 and 6. Each check compares the same type, so at most one applies.
        // Status 2 with type 8 ends as 6, and status 2 with type 0 stays 2.
        int halfPrice = chatRoom.getStatus();
        halfPrice = chatRoom.getLittleGameType() == 1 ? 3 : halfPrice;
		halfPrice = chatRoom.getLittleGameType() == 2 ? 4 : halfPrice;
		halfPrice = chatRoom.getLittleGameType() == 3 ? 5 : halfPrice;
		halfPrice = chatRoom.getLittleGameType() == 8 ? 6 : halfPrice;
        // These locals repeat the drawable and string of case 2, and case 5 uses them when the
        // environment is 1.
        int ticketSummary_train = R.drawable.a4t;
        int ticketSummary_bus = R.string.mo;
        // Types without a case clear the status view, so a recycled row does not keep the
        // previous row's status.
        switch (halfPrice) {
            case 1:
                itemViewHolder.statusView.setText(RcApplication.getStringRes(R.string.ah5));
                itemViewHolder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4v, 0, 0, 0);
                return;
            case 2:
                itemViewHolder.statusView.setText(RcApplication.getStringRes(R.string.mo));
                itemViewHolder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4t, 0, 0, 0);
                return;
            case 3:
                itemViewHolder.statusView.setText(RcApplication.getStringRes(R.string.a9p));
                itemViewHolder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4p, 0, 0, 0);
                return;
            case 4:
                itemViewHolder.statusView.setText(RcApplication.getStringRes(R.string.a3i));
                itemViewHolder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4q, 0, 0, 0);
                return;
            case 5:
                // Reads getEnvironment once for the text and once for the icon. Value 1 picks the
                // same pair as case 2, and any other value picks R.string.zr with R.drawable.a4s.
                itemViewHolder.statusView.setText(RcApplication.getStringRes(RcApplication.getInstance().getEnvironment() == 1 ? ticketSummary_bus : R.string.zr));
                itemViewHolder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(RcApplication.getInstance().getEnvironment() == 1 ? ticketSummary_train : R.drawable.a4s, 0, 0, 0);
                return;
            case 6:
                itemViewHolder.statusView.setText(RcApplication.getStringRes(R.string.uf));
                itemViewHolder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4r, 0, 0, 0);
                return;
            default:
                itemViewHolder.statusView.setText("");
                itemViewHolder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                return;

        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.p9, parent, false);
        return new ItemViewHolder(v);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;
        public final TextView infoView;
        public final TextView countView;
        public final RelativeLayout itemLayout;
        public final TextView statusView;
        public final ImageView coverView;
        public final TextView nameView;
        public final View markView;

        /**
         * Lookups run once per holder. bindItem null-checks only labelView and markView, so a
         * missing id among the other views throws on bind.
         */
        public ItemViewHolder(View root) {
            super(root);
            labelView = root.findViewById(R.id.a02);
            if (labelView != null) {
                // Hidden at creation; bindItem shows it only for rooms whose medal info has a
                // background image.
                labelView.setVisibility(View.GONE);
            }
            TextView extraView = root.findViewById(R.id.aoq);
            TextView tipView = root.findViewById(R.id.jb);
            if (tipView != null) {
                // The tip text is fixed, so it is set once here rather than on every bind.
                tipView.setText(RcApplication.getStringRes(R.string.m_));
            }

            infoView = itemView.findViewById(R.id.b18);
            ImageView iconView = itemView.findViewById(R.id.yc);
            AspectImageView aspectView = itemView.findViewById(R.id.ahg);
            countView = itemView.findViewById(R.id.b1i);
            itemLayout = itemView.findViewById(R.id.ac3);
            statusView = itemView.findViewById(R.id.aei);
            coverView = itemView.findViewById(R.id.aav);
            nameView = itemView.findViewById(R.id.axt);
            markView = itemView.findViewById(R.id.u2);
        }
    }
}
