/*
 * Plain rank binder for a SeatAdapter. It registers itself as the adapter's listener, then styles
 * each row's avatar, first-row label and mic/gender icon without adding any badge view.
 * attachBadge strips any badge left by RankPresenter, and refreshBadges rebinds every bound
 * holder. destroy hands the adapter back only if no other listener has replaced this one.
 */
package app.rank;

import android.util.SparseArray;
import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import unnamed.AccountState;
import unnamed.ImageLoader;
import unnamed.TaggedValue;

public final class PlainRankPresenter implements TaggedValue {

    public final SeatAdapter adapter;

    /**
     * Registering and then notifying makes every visible row rebind through this presenter.
     */
    public PlainRankPresenter(SeatAdapter adapter) {
        this.adapter = adapter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.listener = this;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void bindBadge(SeatAdapter.SeatViewHolder holder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AccountState seat = holder.seat;
        if (seat == null) {
            // For an empty seat, the avatar picture depends on whether the room reports that seat
            // index as occupied.
            ImageLoader.getInstance().loadInto(RadioRoomPresenter.getInstance().isSeatOccupied(position, false) ? R.drawable.u0 : R.drawable.u3,
                    holder.avatarView);
            if (position == 0) {
                holder.statusText.setText("No.1");
            }
        } else {
            int micStatus = seat.getProfile().level;
            if (micStatus == 1) {
                holder.muteIcon.setVisibility(View.VISIBLE);
                holder.muteIcon.setImageResource(R.drawable.yp);
            } else if (seat.getSummary().getSex() == 1) {
                holder.muteIcon.setImageResource(R.drawable.yq);
                holder.muteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.muteIcon.setVisibility(View.INVISIBLE);
            }
        }
        // Runs on both branches, so the tag text is hidden for every row.
        holder.tagText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void attachBadge(SeatAdapter.SeatViewHolder holder) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Removes a label that a RankPresenter may have attached to this reused holder, so plain
        // rows never show one.
        RankPresenter.RankBadge loadingTask = holder.loadingTask;
        if (loadingTask != null) {
            loadingTask.detach();
            holder.loadingTask = null;
        }
    }

    @Override
    public final void refreshBadges() {
        SparseArray<SeatAdapter.SeatViewHolder> holders = adapter.boundHolders;
        for (int i = 0; i < holders.size(); i++) {
            SeatAdapter.SeatViewHolder holder = holders.valueAt(i);
            bindBadge(holder, holder.getAdapterPosition());
        }
    }

    @Override
    public final void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This check means that destroying a presenter that has already been replaced leaves the
        // newer listener in place.
        if (this == adapter.listener) {
            adapter.listener = null;
            adapter.notifyDataSetChanged();
        }
    }
}
