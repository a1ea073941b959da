/*
 * One click listener serves three row kinds, chosen by kind. Kind 0 reports a click with header
 * rows subtracted, kind 1 reports a RankAdapter click by raw position, and any other value opens
 * the block dialog for a room member. Each branch casts owner and target to the types its kind
 * expects.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class ItemClickListener12 implements View.OnClickListener {

    public final RecyclerAdapter owner;

    public final Object target;

    /**
     * kind must match the types of owner and target, or the casts in onClick throw
     * ClassCastException.
     */
    public final int kind;

    public ItemClickListener12(RecyclerAdapter owner, Object target, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int index = this.kind;
        Object value = this.target;
        RecyclerAdapter container = this.owner;
        switch (index) {
            case 0: {
                RecyclerAdapter adapter = container;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) value;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RecyclerAdapter.OnItemClickListener listener = adapter.getItemClickListener();
                // With no listener, the click is dropped; for getAdapterPosition() 3 and
                // getHeaderCount() 1, the listener receives 2.
                if (listener != null) {
                    // Positions exclude the header rows.
                    listener.onItemClick(adapter, view, holder.getAdapterPosition() - adapter.getHeaderCount());
                }
                break;
            }
            case 1: {
                RecyclerAdapter adapter = (RankAdapter) container;
                RecyclerView.ViewHolder holder = (RankAdapter.RankViewHolder) value;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RecyclerAdapter.OnItemClickListener listener = adapter.getItemClickListener();
                if (listener != null) {
                    // Rank rows have no header offset, so the adapter position is passed
                    // unchanged.
                    listener.onItemClick(adapter, view, holder.getAdapterPosition());
                }
                break;
            }
            default: {
                RoomMemberListAdapter adapter = (RoomMemberListAdapter) container;
                RoomMember member = (RoomMember) value;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomMemberListAdapter.MemberListCallback callback = adapter.getMemberListCallback();
                // A null member still calls showBlockDialog, passing a null id.
                Integer memberId = null;
                if (member != null) {
                    memberId = member.getId();
                }
                // Managing a member is the row's u9 action in RoomMemberListAdapter (MemberActionListener kind 2).
                callback.showBlockDialog(memberId);
                break;
            }
        }
    }
}
