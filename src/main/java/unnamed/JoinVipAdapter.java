/*
 * Fills rows through RecyclerAdapter's createItemViewHolder and bindItem hooks. The owning screen
 * sets auditListener and gets each reject or pass tap as the applicant's user id and a boolean.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * Rows of the requests to join a room's VIP list: avatar, name, and reject and pass buttons that
 * hand the applicant's user id and the verdict to the audit listener.
 */
public class JoinVipAdapter extends RecyclerAdapter<RoomMember, JoinVipAdapter.ViewHolder> {
    public interface OnAuditListener {
        void onAuditResult(int applyUserId, boolean success);
    }

    /**
     * May stay null; taps then do nothing.
     */
    public OnAuditListener auditListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView rejectView;
        public final TextView passView;

        /**
         * The four views are looked up once per holder, so each bind only sets data.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.rooma_join_avatar);
            nameView = itemView.findViewById(R.id.rooma_join_name);
            rejectView = itemView.findViewById(R.id.rooma_join_reject);
            passView = itemView.findViewById(R.id.rooma_join_pass);
        }
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row layout's own size parameters apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rooma_join_vip_item, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, final RoomMember item) {
        ImageLoader.getInstance().loadInto(item.getAvatarUrl(), holder.avatarView);
        holder.nameView.setText(item.getNickname());
        // Listeners are set again on each bind, so a recycled row's buttons act on the member it
        // now shows, not on an earlier one.
        holder.rejectView.setOnClickListener(v -> audit(item, false));
        holder.passView.setOnClickListener(v -> audit(item, true));
    }

    /**
     * success is false for reject and true for pass. auditListener is read at tap time, so a
     * listener set after binding still receives taps.
     */
    private void audit(RoomMember item, boolean success) {
        if (auditListener != null) {
            auditListener.onAuditResult(item.getUserId(), success);
        }
    }
}
