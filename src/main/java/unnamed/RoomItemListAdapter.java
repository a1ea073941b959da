/*
 * Shows a list of RoomData as room cards: a cover, a title line (the display name, or the subtitle
 * when that is empty), the display id, a type icon, a label chosen from the category and the
 * status followed by the room id, and an optional free-cover avatar. Taps on a card's container
 * come back to onClick, which passes the row position to RoomItemListener.enterRoom. The whole row
 * gets its own RoomEntranceClickListener2, and long presses go to ItemLongClickListener. The list
 * is kept as given and read by position.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.widget4.AspectImageView;

import com.ysl.talk.R;

import java.util.ArrayList;

public final class RoomItemListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final ArrayList<RoomData> items;
    public final RoomItemListener listener;
    public final ImageOptions imageOptions;
    public final Context context;

    /**
     * Builds the image options once for all rows. Placeholder, error and fallback all use drawable
     * h9, and covers are centre-cropped with corners rounded at Dimens.dp(6.67f).
     */
    public RoomItemListAdapter(Context context, final ArrayList items, final RoomItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.placeholder(R.drawable.h9);
        builder.setError(R.drawable.h9);
        builder.scaleType(ImageView.ScaleType.CENTER_CROP);
        builder.setTransformation(new RoundedCorners(Dimens.dp(6.67f)));
        builder.setFallback(R.drawable.h9);
        this.imageOptions = builder.build();
    }

    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.getItemViewType(i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomData itemInfo = this.items.get(i);
        holder.itemContainer.setOnClickListener(this);
        // The position is stored under key ac3 on each bind, so a recycled container always
        // carries its current row; onClick reads it back from there.
        holder.itemContainer.setTag(R.id.ac3, Integer.valueOf(i));
        holder.itemContainer.setOnClickListener(this);
        holder.itemContainer.setOnLongClickListener(new ItemLongClickListener(this, i));


        // The type is parsed with parseIntOrZero, so a type that is not a number counts as 0.
        // Types 200 and 500 get a leading icon; any other type clears it, so a recycled row loses
        // its old icon.
        switch (StringUtils.parseIntOrZero(itemInfo.getType())) {
            case 200:
                holder.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.on, 0, 0,  0);
                break;
            case 500:
                holder.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.om, 0, 0,  0);
                break;
            default:
                holder.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,  0, 0);
                break;
        }

        ImageLoader.getInstance().loadIntoWithOptions(itemInfo.getCoverUrl(), holder.thumb, this.imageOptions);
        String title = itemInfo.getDisplayName();
        if (TextUtils.isEmpty(title)) {
            title = itemInfo.getSubTitle();
        }
        // Clearing first keeps the container at five blank ImageViews, however often the row is
        // rebound.
        holder.tagsContainer.removeAllViews();
        for (int i2 = 0; i2 < 5; i2++) {
            holder.tagsContainer.addView(new ImageView(this.context));
        }
        holder.subtitleText.setText(title);
        holder.idText.setText(itemInfo.getDisplayId() + "");
        int i2;
        // The label starts from the status; category overrides it. Examples: category 1 gives 3
        // (label a9p), category 2 gives 4, category 3 gives 5, category 8 gives 6. Any other
        // category keeps the status, so status 2 gives 2 (label mo).
        int level = itemInfo.getStatus();
        if (itemInfo.getCategory() == 1) {
            level = 3;
        }
        if (itemInfo.getCategory() == 2) {
            i2 = 4;
        } else {
            i2 = level;
        }
        if (itemInfo.getCategory() == 3) {
            i2 = 5;
        }
        if(itemInfo.getCategory() == 8){
            i2 = 6;
        }
        // Values outside 1–6 show no label.
        switch (i2) {
            case 1:
                holder.titleText.setText(RcApplication.getStringRes(R.string.ah5));
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4v, 0, 0,  0);
                break;
            case 2:
                holder.titleText.setText(RcApplication.getStringRes(R.string.mo));
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4t, 0, 0,  0);
                break;
            case 3:
                holder.titleText.setText(RcApplication.getStringRes(R.string.a9p));
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4p, 0, 0,  0);
                break;
            case 4:
                holder.titleText.setText(RcApplication.getStringRes(R.string.a3i));
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4q, 0, 0,  0);
                break;
            case 5:
                holder.titleText.setText(RcApplication.getStringRes(RcApplication.getInstance().getEnvironment() != 1 ? R.string.zr : R.string.mo));
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(RcApplication.getInstance().getEnvironment() != 1 ? R.drawable.a4s : R.drawable.a4t, 0, 0,  0);
                break;
            case 6:
                holder.titleText.setText(RcApplication.getStringRes(R.string.uf));
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4r, 0, 0,  0);
                break;
            default:
                // No label: a rebound row's title would otherwise take its id again ("ID:6204 ID:6204").
                holder.titleText.setText("");
                holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        // Label text and "ID:" plus the room id are put into format string hw and rendered as
        // HTML. Example: category 2 with room 6204 gives the a3i label followed by ID:6204.
        holder.titleText.setText(Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.hw), holder.titleText.getText().toString(), "ID:" + itemInfo.getRoomId())));
        // This listener handles taps on the row's root view and is replaced on each bind with the
        // current item and position.
        holder.itemView.setOnClickListener(new RoomEntranceClickListener2(itemInfo, i));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String mAvatarUrl = itemInfo.getFreeCover();
        // The avatar shows only when a free cover URL is present; otherwise it is removed from the
        // layout.
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            holder.avatar.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(mAvatarUrl, holder.avatar);
        } else {
            holder.avatar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both branches pass the view id and a position. The container (id ac3) reads it from its
        // keyed tag; any other view reads it from its plain tag.
        int id = v.getId();
        if (id != R.id.ac3) {
            listener.enterRoom(v.getId(), (Integer) v.getTag());
        } else {
            listener.enterRoom(v.getId(), (Integer) v.getTag(R.id.ac3));
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The parent only supplies layout parameters here, because RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.p_, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView idText;
        public final TextView subtitleText;
        public final RelativeLayout itemContainer;
        public final ImageView thumb;

        public final TextView titleText;

        public final LinearLayout tagsContainer;

        public final ImageView avatar;

        /**
         * Each view is looked up once per holder, and onBindViewHolder reuses these fields on
         * every bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.yc);
            tagsContainer = itemView.findViewById(R.id.a3l);
            final AspectImageView aspectImageView = itemView.findViewById(R.id.ahg);
            idText = itemView.findViewById(R.id.b1i);
            itemContainer = itemView.findViewById(R.id.ac3);
            titleText = itemView.findViewById(R.id.aei);
            thumb = itemView.findViewById(R.id.aav);
            subtitleText = itemView.findViewById(R.id.axt);
        }

    }

}
