/*
 * Shows a list of UserInfo2 rows, each with avatar, nickname and an action button. Tapping a row
 * opens that user's profile. The action button is shown only when the current user's role, read
 * once in the constructor, is 200 or 500.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;

import com.ysl.talk.R;

import app.im.UserInfo2;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.CircleBorderImageView;
import app.radio.RadioRoomPresenter;

public final class ItemAdapter2 extends BaseItemAdapter {
    /**
     * Holds the current user's role, not a count, and is 10 when the role lookup fails.
     */
    public int size;
    public final Context context;

    public ItemAdapter2(final Context context, final ArrayList<UserInfo2> list) {
        this.size = 10;
        this.context = context;
        setItems(list);
        // Any failure, such as a missing self user, is swallowed, so the role stays 10 and the
        // action buttons stay hidden.
        try {
            RadioRoomPresenter.getInstance();
            this.size = RadioRoomPresenter.getSelfUser().getRole();
        }
        catch (Exception ex) {}
    }

    /**
     * Every row uses view type 0 and the same layout.
     */
    @Override
    public final int getItemViewType(final int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void bindHolder(final RecyclerView.ViewHolder holder, final int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final UserViewHolder viewHolder = (UserViewHolder)holder;
        final UserInfo2 user2 = (UserInfo2)getItem(position);
        // A null item leaves the reused holder untouched, so it keeps whatever it showed last.
        if (user2 != null) {
            ImageLoader.getInstance().loadInto(user2.getAvatar(), viewHolder.thumbView);
            viewHolder.titleView.setText(user2.nick);
            // Each bind attaches a new listener tied to this row's user, replacing the one left by
            // earlier use of the holder.
            final View.OnClickListener listener = new UserActionClickListener(user2);
            final TextView actionView = viewHolder.actionView;
            actionView.setOnClickListener(listener);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    final Context context = ItemAdapter2.this.context;
                    final Intent intent = new Intent(context, UserProfileActivity.class);
                    // uid is stored as text and parsed on each tap; a non-numeric or null uid
                    // throws here.
                    intent.putExtra("key_uid", Integer.parseInt(user2.uid));
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    JumpUtils.safeStartActivity(ItemAdapter2.this.context, intent);
                }
            });
            final int size = this.size;
            // Both branches set visibility because holders are reused; a role of 10 hides the
            // button and 200 shows it.
            if (size != 500 && size != 200) {
                actionView.setVisibility(View.GONE);
            }
            else {
                actionView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(final ViewGroup viewGroup, final int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Passing the parent with attachToRoot false applies its layout params and leaves
        // attaching to RecyclerView.
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.i8, viewGroup, false);
        return new UserViewHolder(inflate);
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView actionView;
        public final CircleBorderImageView thumbView;
        public final TextView titleView;

        /**
         * Finds the three child views and sets the action label once, at creation rather than on
         * each bind.
         */
        public UserViewHolder(final View view) {
            super(view);
            this.thumbView = (CircleBorderImageView)view.findViewById(R.id.qx);
            this.titleView = (TextView)view.findViewById(R.id.qy);
            (this.actionView = (TextView)view.findViewById(R.id.qw)).setText(RcApplication.getStringRes(R.string.ajs));
        }
    }
}
