/*
 * Binds NoticeInfo items into RecyclerView rows showing avatar, nickname, a relative time, a fixed
 * status text and a follow button whose look depends on the followed flag. Rows are inflated from
 * the jb layout and wrapped in FollowViewHolder, and bindHolder fills them by position. Tapping
 * the button prepares the cache and requests the user's profile by uid, while tapping the row
 * opens that user's profile screen. addItems turns apply requests into rows and appends them after
 * the current items.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;

import com.ysl.talk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.CircleBorderImageView;

public final class FollowListAdapter extends BaseItemAdapter<NoticeInfo> {
    /**
     * Used for inflating rows and as the context handed to the cache and profile calls in the
     * click listeners.
     */
    public final Context context;

    public FollowListAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(final ViewGroup viewGroup, final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.jb, viewGroup, false);
        return new FollowViewHolder(view);
    }

    @Override
    public final void bindHolder(final RecyclerView.ViewHolder d0, final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final NoticeInfo noticeInfo = this.getItem(n);
        // A null item skips binding, so a recycled row keeps whatever it showed before.
        if (noticeInfo != null) {
            final FollowViewHolder holder = (FollowViewHolder) d0;
            final ImageLoader imageLoader = ImageLoader.getInstance();
            final String avatarUrl = noticeInfo.avatar;
            final int defaultId = FollowViewHolder.DEFAULT_ID;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            imageLoader.loadInto(avatarUrl, holder.avatar);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final String j = noticeInfo.nick;
            holder.nameView.setText(j);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            long time = noticeInfo.time;
            final SimpleDateFormat defaultFormat = TimeFormatter.TIME_FORMAT;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Ten digits means the timestamp is in seconds
            if (("" + time).length() == 10) {
                // For example, 1234567890 (ten digits) becomes 1234567890000 milliseconds, while
                // thirteen-digit values are used unchanged.
                time *= 1000L;
            }
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            final Calendar now = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int currentYear = now.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int currentMonth = now.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            final int currentDay = now.get(Calendar.DAY_OF_MONTH);
            // Yesterday is derived by subtracting one day from now, so the check below also holds
            // across month and year ends, where the previous day falls in another month or year.
            final Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            String g;
            // A time with the same year, month and day as now, including a later time today, shows
            // only TimeFormatter.formatTime.
            if (year == currentYear && month == currentMonth && day == currentDay) {
                g = TimeFormatter.formatTime(time);
            }
            else if (year == yesterday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                g = RcApplication.getStringRes(R.string.an_);
            }
            else if (year == currentYear) {
                g = TimeFormatter.formatMonthDay(time);
            }
            else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                g = DateFormatHelper.format(time, TimeFormatter.DATE_FORMAT);
            }
            holder.timeView.setText(g);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final String status = RcApplication.getStringRes(R.string.j3);
            holder.statusView.setText(status);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Unfollowed users get the aal background and white text (-1 is 0xFFFFFFFF). Followed
            // users get the aei background and text colour #D1D0DC.
            final int background = !noticeInfo.followed ? R.drawable.aal : R.drawable.aei;
            final TextView followButton = holder.followButton;
            followButton.setBackgroundResource(background);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            followButton.setTextColor(!noticeInfo.followed ? -1 : Color.parseColor("#D1D0DC"));
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            // The label depends on the button's enabled state, not on followed: string ri when
            // enabled, fb when disabled.
            followButton.setText(RcApplication.getStringRes(followButton.isEnabled() ? R.string.ri : R.string.fb));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // noticeInfo is captured here, so each listener keeps this item's uid until the row is
            // bound again, which replaces both listeners.
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    CacheManager.prepare(FollowListAdapter.this.context);
                    UserRelationManager.getInstance().requestUserProfile(noticeInfo.uid);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    UserProfileActivity.openProfile(FollowListAdapter.this.context, noticeInfo.uid);
                }
            });
        }
    }

    /** Appends apply requests as rows of their applicants. */
    public final void addItems(List<ApplyItem> applies) {
        // The ArrayList constructor copies the current items, so the adapter's list is replaced
        // through setItems rather than changed in place. An empty input still calls setItems with
        // an unchanged copy.
        ArrayList<NoticeInfo> rows = new ArrayList<>(getItems());
        for (ApplyItem apply : applies) {
            // Only uid, nick and avatar are copied from the apply request. Time and followed keep
            // whatever a new NoticeInfo starts with.
            NoticeInfo row = new NoticeInfo();
            row.uid = apply.userId;
            row.nick = apply.nickname;
            row.avatar = apply.avatarUrl;
            rows.add(row);
        }
        setItems(rows);
    }

    /**
     * Looks up the row's child views once per inflated row, so bindHolder can set them on every
     * bind without calling findViewById again.
     */
    public final class FollowViewHolder extends RecyclerView.ViewHolder
    {
        public static final int DEFAULT_ID = 0;
        public final CircleBorderImageView avatar;
        public final TextView followButton;
        public final TextView nameView;
        public final TextView timeView;
        public final TextView statusView;

        public FollowViewHolder(final View view) {
            super(view);
            this.avatar = (CircleBorderImageView) view.findViewById(R.id.ab_);
            this.followButton = (TextView) view.findViewById(R.id.awd);
            this.nameView = (TextView) view.findViewById(R.id.b5g);
            this.timeView = (TextView) view.findViewById(R.id.b3w);
            this.statusView = (TextView) view.findViewById(R.id.b3o);
            final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.a2n);
        }
    }
}
