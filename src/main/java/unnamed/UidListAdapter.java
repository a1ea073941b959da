/*
 * Shows UserProfile items as rows with avatar, nickname, a "uid <number>" line and a fixed action
 * label, inflated from the l1 layout and wrapped in UidViewHolder. A tap on the action view is
 * forwarded to the adapter's item click listener along with the row position. Inflation uses the
 * context field inherited from BaseItemAdapter.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.CircleBorderImageView;

public final class UidListAdapter extends BaseItemAdapter {
    @Override
    public final RecyclerView.ViewHolder createHolder(final ViewGroup viewGroup, final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View view = LayoutInflater.from(this.context).inflate(R.layout.l1, viewGroup, false);
        return new UidViewHolder(view);
    }
    
    @Override
    public final void bindHolder(final RecyclerView.ViewHolder d0, final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final UidViewHolder uidViewHolder = (UidViewHolder) d0;
        // The item must be non-null, because getAvatar is called on it directly with no check.
        final UserProfile user = (UserProfile) this.getItem(n);
        final ImageLoader imageLoader = ImageLoader.getInstance();
        final String avatarUrl = user.getAvatar();
        final int defaultId = UidViewHolder.DEFAULT_ID;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Loads with the AVATAR image options rather than the plain load that FollowListAdapter
        // uses.
        imageLoader.loadIntoWithOptions(avatarUrl, uidViewHolder.avatar, ImageOptions.AVATAR);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        uidViewHolder.nameView.setText(user.getNick());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final TextView uidView = uidViewHolder.uidView;
        // Builds text such as "uid 10023" for a uid of 10023.
        final StringBuilder sb = new StringBuilder();
        sb.append("uid ");
        sb.append(user.getUid());
        uidView.setText(sb.toString());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The listener captures n when the row is bound. If items move without the row being bound
        // again, the position it reports can differ from the adapter's current position.
        uidViewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RecyclerAdapter adapter = UidListAdapter.this;
                // A tap made before any listener is registered does nothing.
                if (adapter.getItemClickListener() != null) {
                    adapter.getItemClickListener().onItemClick(adapter, view, n);
                }
            }
        });
    }

    public final class UidViewHolder extends RecyclerView.ViewHolder
    {
        public static final int DEFAULT_ID = 0;
        public final CircleBorderImageView avatar;
        public final TextView nameView;
        public final TextView uidView;
        public final TextView actionView;

        public UidViewHolder(final View view) {
            super(view);
            (this.avatar = (CircleBorderImageView) view.findViewById(R.id.ab_)).setBorder(0.34f, Color.parseColor("#F0F0F0"));
            this.nameView = (TextView) view.findViewById(R.id.b5a);
            this.uidView = (TextView) view.findViewById(R.id.b5l);
            (this.actionView = (TextView) view.findViewById(R.id.atp)).setText(RcApplication.getStringRes(R.string.gg));
        }
    }
}
