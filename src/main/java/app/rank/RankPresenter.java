/*
 * Rank presenter that plugs into a SeatAdapter as its listener. It decorates each row with a
 * RankBadge label, an avatar border and picture, a mic/gender icon and coin visibility taken from
 * RankData. attachBadge must run for a holder before bindBadge, which uses the holder's badge
 * without a null check. refreshBadges and onSeatChanged update rows that are already bound, and
 * destroy removes every badge and restores the adapter's placeholder. The adapter's listener field
 * is the shared state, and the teardown path checks that it still points here.
 */
package app.rank;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import unnamed.AccountState;
import unnamed.Dimens;
import unnamed.ImageLoader;
import unnamed.RankData;
import unnamed.RankItemListener;

public final class RankPresenter implements RankItemListener {

    public final SeatAdapter adapter;
    public final RankData rankData;

    /**
     * Registers as listener and triggers a rebind, then swaps the adapter's placeholder; destroy
     * sets a different placeholder back.
     */
    public RankPresenter(SeatAdapter adapter, RankData rankData) {
        this.rankData = rankData;
        this.adapter = adapter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.listener = this;
        adapter.notifyDataSetChanged();
        adapter.placeholderDrawable = RcApplication.getInstance().getDrawable(R.drawable.tm);
    }

    @Override
    public final void attachBadge(SeatAdapter.SeatViewHolder holder) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every attach switches the adapter to seat style 1.
        adapter.seatStyle = 1;
        // One badge per holder: the null check stops a rebind from adding a second label to a
        // reused row view.
        if (holder.loadingTask == null) {
            holder.loadingTask = new RankBadge(holder);
            holder.loadingTask.label.setOnClickListener(new SeatClickListener(this, holder));
        }
    }

    @Override
    public final void bindBadge(SeatAdapter.SeatViewHolder holder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Null if attachBadge has not run for this holder, in which case the label calls below
        // throw.
        RankBadge rankBadge = holder.loadingTask;
        holder.coinText.setBackgroundResource(R.drawable.aaz);
        holder.tagText.setVisibility(View.INVISIBLE);
        updateVisibility(holder);
        AccountState seat = holder.seat;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int[] seatFlags = adapter.flags;
        // A nonzero adapter flag for this position overrides everything else. Rows past index 3
        // use the dt colour and w9 picture, and rows 0 to 3 use ff and w8; for example, position 4
        // gets dt/w9 and position 3 gets ff/w8.
        if (seatFlags != null && position < seatFlags.length && seatFlags[position] != 0) {
            holder.avatarView.setBorderColor(RcApplication.getAppValue(position > 3 ? R.color.dt : R.color.ff));
            ImageLoader.getInstance().loadInto(position > 3 ? R.drawable.w9 : R.drawable.w8, holder.avatarView);
            rankBadge.label.setVisibility(View.GONE);
            return;
        }
        // An empty seat uses the same split at index 3, with the w2/w1 pictures; only row 0 also
        // gets the "No.1" label.
        if (seat == null) {
            holder.avatarView.setBorderColor(RcApplication.getAppValue(position > 3 ? R.color.dt : R.color.ff));
            ImageLoader.getInstance().loadInto(position > 3 ? R.drawable.w2 : R.drawable.w1, holder.avatarView);
            if (position == 0) {
                holder.statusText.setText("No.1");
            }
            rankBadge.label.setVisibility(View.GONE);
            return;
        }
        int gender = seat.getSummary().getSex();
        int micStatus = seat.getProfile().level;
        // Profile level 1 takes precedence over sex 1; any other pair hides the icon but keeps its
        // space.
        if (micStatus == 1) {
            holder.muteIcon.setVisibility(View.VISIBLE);
            holder.muteIcon.setImageResource(R.drawable.yp);
        } else if (gender == 1) {
            holder.muteIcon.setImageResource(R.drawable.yq);
            holder.muteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.muteIcon.setVisibility(View.INVISIBLE);
        }
        RadioRoomPresenter.getInstance().isOnMic();
        rankData.getHost();
        // The label ends up hidden on every path through this method.
        rankBadge.label.setVisibility(View.GONE);
    }

    @Override
    public final void refreshBadges() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SparseArray<SeatAdapter.SeatViewHolder> holders = adapter.boundHolders;
        for (int i = 0; i < holders.size(); i++) {
            try {
                SeatAdapter.SeatViewHolder viewHolder = holders.valueAt(i);
                // Only holders carrying a RankBadge are rebound, so rows attached by another
                // presenter are skipped. Each row's exception is caught, so one failure does not
                // stop the loop.
                if (viewHolder != null && viewHolder.loadingTask instanceof RankBadge) {
                    bindBadge(viewHolder, viewHolder.getAdapterPosition());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateVisibility(SeatAdapter.SeatViewHolder viewHolder) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // One flag covers two adjacent positions: positions 4 and 5 both read index 2. A flag of 0
        // shows the coin text and any other value hides it; a negative position, or one past the
        // list, leaves the view as it was.
        ArrayList<Integer> rankList = rankData.getFlags();
        if (viewHolder.getAdapterPosition() >= 0 && rankList.size() > viewHolder.getAdapterPosition() / 2) {
            int isVisibility = rankList.get(viewHolder.getAdapterPosition() / 2) == 0 ? View.VISIBLE : View.INVISIBLE;
            viewHolder.coinText.setVisibility(isVisibility);
        }
    }

    @Override
    public final void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The placeholder reset runs even when another listener has taken over; the detach loop
        // and the rebind run only while this presenter is still registered.
        adapter.placeholderDrawable = RcApplication.getInstance().getDrawable(R.drawable.s7);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == adapter.listener) {
            adapter.listener = null;
            SparseArray<SeatAdapter.SeatViewHolder> holders = adapter.boundHolders;
            for (int i = 0; i < holders.size(); i++) {
                SeatAdapter.SeatViewHolder viewHolder = holders.valueAt(i);
                // Detaching removes the label view from the row, so rows rebound afterwards carry
                // no badge.
                if (viewHolder != null && viewHolder.loadingTask != null) {
                    viewHolder.loadingTask.detach();
                    viewHolder.loadingTask = null;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSeatChanged(int seatIndex) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final SeatAdapter seatAdapter = adapter;
        SparseArray<SeatAdapter.SeatViewHolder> holders = seatAdapter.boundHolders;
        try {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final AccountState[] seats = seatAdapter.seats;
            // The seat's uid, not the seat index, is the key into boundHolders. A null seats
            // array, a bad index or an empty seat raises an exception that is caught and logged,
            // leaving every view unchanged.
            int userId = (seats == null ? null : seats[seatIndex]).getUid();
            SeatAdapter.SeatViewHolder viewHolder = holders.get(userId);
            if (viewHolder != null) {
                updateVisibility(viewHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Small rounded label inserted into a row's RelativeLayout; it starts hidden and detach
     * removes it again.
     */
    public static final class RankBadge {

        public final SeatAdapter.SeatViewHolder holder;
        public final TextView label;

        public RankBadge(SeatAdapter.SeatViewHolder holder) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            int[] colors = new int[2];
            // Both gradient stops use the same colour, which gives a solid fill.
            colors[0] = RcApplication.getAppValue(R.color.cu);
            colors[1] = RcApplication.getAppValue(R.color.cu);
            int strokeColor = RcApplication.getAppValue(R.color.fd);
            int textColor = RcApplication.getAppValue(R.color.fb);
            int iconColor = RcApplication.getAppValue(R.color.e9);
            int iconDisableColor = RcApplication.getAppValue(R.color.er);

            this.holder = holder;
            label = new TextView(holder.itemView.getContext());
            label.setVisibility(View.GONE);
            label.setId(R.id.pe);
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.33f);
            label.setTextColor(RcApplication.getAppValue(R.color.hs));
            label.setGravity(Gravity.CENTER);
            int dp = Dimens.dp(8);
            label.setPadding(dp, 0, dp, 0);
            label.setSingleLine();
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setMaxWidth(Dimens.dp(48));
            label.setMinWidth(Dimens.dp(41.33f));
            gradientDrawable.setColors(colors);
            // The same 15dp value is also used as the label's height in the layout params below.
            int cornerRadius = Dimens.dp(15.0f);
            gradientDrawable.setCornerRadius(cornerRadius);
            label.setBackground(gradientDrawable);
            // Width wraps the text within the 41.33dp to 48dp bounds. The label is centred
            // horizontally, with its bottom aligned to the sibling with id fj.
            RelativeLayout.LayoutParams labParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cornerRadius);
            labParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            labParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fj);
            RelativeLayout parent = (RelativeLayout) (holder.itemView);
            // Inserting at childCount - 1 places the label just below the last child in drawing
            // order. The item view must be a RelativeLayout or the cast throws.
            parent.addView(label, parent.getChildCount() - 1, labParams);
        }

        public final void detach() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((RelativeLayout) holder.itemView).removeView(label);
        }
    }
}
