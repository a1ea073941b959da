/*
 * Adapter for a chair-style rank row. It reuses SeatAdapter's seat binding, then hides the rank
 * text, shows a chair image and, for the first row only, sets a status label or a mic/gender icon.
 * Every binding entry point casts to ChairViewHolder and funnels into bindRank, which relies on
 * inflateHolder always producing that holder type. All rows share one view type and one layout.
 */
package app.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.anim.AnimPlayer;
import app.anim.RatioImageView;

import app.common.ReadTracker;

import unnamed.AccountState;
import unnamed.Dimens;

public final class ChairRankAdapter extends SeatAdapter {

    /**
     * Play tag passed with iconRes to every chair image load; it is built once in the constructor
     * and shared by all rows.
     */
    public final AnimPlayer.PlayDynamicInfo chairTag;
    /**
     * Image source for the chair view, read on every bind, so a new value only shows once rows
     * rebind.
     */
    public Object iconRes = R.drawable.qf;

    public ChairRankAdapter(Context context) {
        super(context);
        chairTag = new AnimPlayer.PlayDynamicInfo(new AnimPlayer.ShowInfo(null, "chair", false));
        placeholderDrawable.setBounds(0, 0, Dimens.size, Dimens.size);
        // Default, VIP and normal seats share one background, and empty and first seats share
        // another.
        defaultSeatBg = R.drawable.aak;
        vipSeatBg = R.drawable.aak;
        normalSeatBg = R.drawable.aak;
        emptySeatBg = R.drawable.vz;
        firstSeatBg = R.drawable.vz;
        loadingSeatBg = R.drawable.u0;
    }

    /**
     * Routed through bindRank so the base binding and the chair-specific overrides always run
     * together; the cast assumes the holder came from inflateHolder.
     */
    @Override
    public final void bindSeat(SeatViewHolder holder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        bindRank((ChairViewHolder) holder, position);
    }

    @Override
    public final SeatViewHolder inflateHolder(ViewGroup parent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new ChairViewHolder(inflater.inflate(R.layout.iy, parent, false));
    }

    @Override
    public final int getItemViewType(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    /**
     * Calls the base bindSeat first so its results can be overridden. Only position 0 gets further
     * work; for example, an empty first row shows "No.1" (position + 1) and returns before any
     * icon change.
     */
    public final void bindRank(ChairViewHolder viewHolder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.bindSeat(viewHolder, position);
        viewHolder.rankText.setVisibility(View.GONE);
        viewHolder.chairView.loadSource(iconRes, chairTag);
        if (position == 0) {
            AccountState seat = viewHolder.seat;
            if (seat == null) {
                viewHolder.statusText.setText("No.".concat(String.valueOf(position + 1)));
                return;
            }
            viewHolder.tagText.setVisibility(View.GONE);
            int gender = seat.getSummary().getSex();
            int micStatus = seat.getProfile().level;
            // Profile level 1 takes precedence over sex, so such a row shows the yp icon even when
            // sex is also 1; any other pair makes the icon INVISIBLE, which keeps its space in the
            // layout.
            if (micStatus == 1) {
                viewHolder.muteIcon.setVisibility(View.VISIBLE);
                viewHolder.muteIcon.setImageResource(R.drawable.yp);
            } else if (gender == 1) {
                viewHolder.muteIcon.setVisibility(View.VISIBLE);
                viewHolder.muteIcon.setImageResource(R.drawable.yq);
            } else {
                viewHolder.muteIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        bindRank((ChairViewHolder) holder, position);
    }

    /**
     * Seat holder plus the chair image; R.layout.iy must contain a RatioImageView with id dx or
     * the cast in the constructor fails.
     */
    public static final class ChairViewHolder extends SeatViewHolder {
        public final RatioImageView chairView;

        public ChairViewHolder(View saw) {
            super(saw);
            chairView = (RatioImageView) saw.findViewById(R.id.dx);
        }
    }
}
