/*
 * Shows chat rooms in a grid. Each cell loads the room picture into a rounded, center-cropped icon
 * and shows the user count, a type label with a leading icon, and a badge when the room has a
 * password. A cell whose room is null or has id 0 keeps its place in the layout but is hidden.
 * When a click listener is set, each cell is tagged with its item index. A click then looks up the
 * room by that index in the listener's own items list, posts event 6601 carrying the room id, and
 * sends an entrance analytics event.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;

import com.ysl.talk.R;

import app.bottle.ReportManager;

public final class RoomGridAdapter extends RecyclerAdapter implements View.OnClickListener {
    public RoomClickListener clickListener;
    /**
     * Built once and shared by every bind: drawable h9 for placeholder and error, center crop, and
     * corners rounded by 6.67 converted with Dimens.toPx.
     */
    public final ImageOptions imageOptions;

    public RoomGridAdapter() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setErrorResId(R.drawable.h9);
        builder.setPlaceholderResId(R.drawable.h9);
        builder.scaleType(ImageView.ScaleType.CENTER_CROP);
        builder.transform(new RoundedCornersTransformation(Dimens.toPx(6.67f)));
        builder.setPriority(R.drawable.h9);
        this.imageOptions = builder.build();
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View inflateView = LayoutInflater.from(context).inflate(R.layout.j1, parent, false);
        return new ViewHolder(inflateView);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewHolder viewHolder = (ViewHolder) holder;
        ChatRoom room = (ChatRoom) item;
        // INVISIBLE rather than GONE keeps the empty cell's space, so the other grid cells do not
        // move.
        if (room != null && room.getRoomId() != 0) {
            View itemView = viewHolder.itemView;
            // Visibility is set back here because a recycled holder may have been hidden by an
            // earlier empty item.
            itemView.setVisibility(View.VISIBLE);
            ImageView icon = viewHolder.icon;
            icon.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) icon.getLayoutParams()).setMarginEnd(Dimens.toPx(8.67f));
            ImageLoader.getInstance().loadIntoWithOptions(room.getPicUrl(), icon, imageOptions);
            String string = "" + room.getUserCount();
            viewHolder.count.setText(string);
            // Little game types override the room's game type for the label.
            int gameType = room.getGameTypeId();
            // Example of the chain: game type 2 with little game type 3 becomes 5, little type 0
            // keeps 2, and little type 8 gives 6 whatever the game type is.
            int type = room.getLittleGameType() == 1 ? 3 : gameType;
            type = room.getLittleGameType() != 2 ? type : 4;
            type = room.getLittleGameType() == 3 ? 5 : type;
            type = room.getLittleGameType() == 8 ? 6 : type;
            TextView label = viewHolder.label;
            switch (type) {
                case 1:
                    label.setText(RcApplication.getStringRes(R.string.ah5));
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4v, 0, 0, 0);
                    break;
                case 2:
                    label.setText(RcApplication.getStringRes(R.string.mo));
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4t, 0, 0, 0);
                    break;
                case 3:
                    label.setText(RcApplication.getStringRes(R.string.a9p));
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4p, 0, 0, 0);
                    break;
                case 4:
                    label.setText(RcApplication.getStringRes(R.string.a3i));
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4q, 0, 0, 0);
                    break;
                case 5:
                    // Type 5 shows zr with icon a4s, except when the environment is 1; then it
                    // shows the same mo text and a4t icon as type 2.
                    label.setText(RcApplication.getStringRes(RcApplication.getInstance().getEnvironment() != 1 ? R.string.zr : R.string.mo));
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(RcApplication.getInstance().getEnvironment() != 1 ? R.drawable.a4s : R.drawable.a4t, 0, 0, 0);
                    break;
                case 6:
                    label.setText(RcApplication.getStringRes(R.string.uf));
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a4r, 0, 0, 0);
                    break;
                // Unknown types clear the label text and icon, so a recycled holder does not keep
                // what it showed before.
                default:
                    label.setText("");
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }
            // The badge appears only for a non-empty password; a null or "" password hides it with
            // GONE.
            int badgeVisibility = TextUtils.isEmpty(room.getPasswd()) ? View.GONE : View.VISIBLE;
            viewHolder.badge.setVisibility(badgeVisibility);
        } else {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        }
        if (clickListener != null) {
            // indexOf returns the first equal item, so duplicate rooms share one index, and an
            // item that is not in the list is tagged -1.
            viewHolder.itemView.setTag(Integer.valueOf(getItems().indexOf(item)));
            viewHolder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unboxes the index tagged in bindItem; this adapter is installed as the click listener
        // only after the tag is set.
        int position = (Integer) v.getTag();
        // The listener must be a ListHolder. The room is looked up in the handler's
        // rooms list by this adapter's index, so both lists must line up.
        ListHolder handler = (ListHolder) this.clickListener;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        ChatRoom room = (ChatRoom) handler.items.get(position);
        // A room with id 0 sends no event and no analytics.
        if (room.getRoomId() != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_kroom_id", room.getRoomId());
            EventBus.Event event = new EventBus.Event(6601);
            event.data = bundle;
            EventBus.getInstance().post(event);
            Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent("app_room_entrance");
            analyticsEvent.put("room_entrance", "派对我的-最近访问");
            // room_order is one-based: the cell at index 0 reports "1".
            position++;
            analyticsEvent.put("room_order", String.valueOf(position));
            analyticsEvent.put("room_type", "");
            analyticsEvent.send();
            Analytics.flush();
        }
    }

    /**
     * Has no methods; onClick casts the stored listener to ListHolder to reach its items.
     */
    public interface RoomClickListener {
    }

    /**
     * Finds the icon, label, count and badge views by id once, when the cell is created, so binds
     * skip those lookups.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView badge;
        public final TextView count;
        public final ImageView icon;
        public final TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.r2);
            this.label = (TextView) itemView.findViewById(R.id.r1);
            this.count = (TextView) itemView.findViewById(R.id.r0);
            this.badge = (ImageView) itemView.findViewById(R.id.u2);
        }
    }
}
