/*
 * RecyclerView adapter that binds room members into rows. Each row shows a role icon in the title,
 * the nickname, the avatar, the user id text, the VIP background and name, a marker on the current
 * user's row, and two action buttons. Button visibility depends on the viewer's status set by
 * initialize. Clicks go to MemberActionListener with action code 1 or 2 and this adapter.
 * getMemberListCallback throws until initialize has run. Each method also rewrites the static
 * ReadTracker.readCount, which none of the binding reads.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.widget4.ProfileLayout;
import app.widget4.TitleLabel;

import com.ysl.talk.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 成员列表Adapter
 */
public final class RoomMemberListAdapter extends RecyclerAdapter {

    /**
     * Set only by initialize; reading it before then throws through getMemberListCallback.
     */
    public MemberListCallback memberListCallback;

    /**
     * The viewer's role code; 500, and 200 in one case, decide whether action buttons show.
     */
    public int status;

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Applies ~(x / 13) twice; starting from 0 it gives -1, then ~(-1 / 13) = -1 again.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        View inflater = LayoutInflater.from(this.context).inflate(R.layout.r_, parent, false);
        return new ItemViewHolder(inflater);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object entity) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        RoomMember roomMember = (RoomMember) entity;
        ReadTracker.readCount = ~(count / 13);
        String name;
        Vip vip;
        String avatarUrl;
        String background;
        Intrinsics.checkNotNullParameter(holder, "holder");
        TitleLabel titleLabel = (TitleLabel) holder.findView(R.id.a7o);
        if (titleLabel != null) {
            titleLabel.setTitleColor(this.context.getResources().getColor(R.color.h_));
        }
        TitleLabel titleLabel2 = (TitleLabel) holder.findView(R.id.a7o);
        if (titleLabel2 != null) {
            TextView textView = titleLabel2.getTextView();
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            }
        }
        TitleLabel titleLabel3 = (TitleLabel) holder.findView(R.id.a7o);
        int visibility = View.GONE;
        String vipName = null;
        if (titleLabel3 != null) {
            Integer idType = roomMember != null ? roomMember.getIdType() : null;
            // A null member or a null idType throws NullPointerException here whenever the title
            // view exists.
            Intrinsics.checkNotNull(idType);
            int intValue = idType;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The stub inflates only once; after inflating it has no parent, so later binds reuse
            // the same icon.
            if (titleLabel3.stub.getParent() != null) {
                titleLabel3.icon = (ImageView) titleLabel3.stub.inflate();
            }
            // 500 and 200 each show their own icon, and any other value hides it, so a recycled
            // row never keeps a stale icon.
            if (intValue == 500) {
                titleLabel3.icon.setVisibility(View.VISIBLE);
                titleLabel3.icon.setImageResource(R.drawable.a4b);
            } else if (intValue == 200) {
                titleLabel3.icon.setVisibility(View.VISIBLE);
                titleLabel3.icon.setImageResource(R.drawable.a3r);
            } else {
                titleLabel3.icon.setVisibility(View.GONE);
            }
        }
        TitleLabel titleLabel4 = (TitleLabel) holder.findView(R.id.a7o);
        if (titleLabel4 != null) {
            if (roomMember == null) {
                name = null;
            } else {
                name = roomMember.getNickname();
            }
            titleLabel4.setTitle(name);
        }
        ProfileLayout profileLayout = (ProfileLayout) holder.findView(R.id.b6o);
        if (profileLayout != null) {
            if (roomMember == null) {
                avatarUrl = null;
            } else {
                avatarUrl = roomMember.getAvatarUrl();
            }
            profileLayout.loadAvatar(avatarUrl);
        }
        // The user id is formatted into a string resource; a null member passes null.
        holder.setText(R.id.b6s, StringUtils.formatSafe(RcApplication.getStringRes(R.string.ajp), roomMember == null ? null : Integer.valueOf(roomMember.getUserId())));
        if (roomMember != null && (vip = roomMember.getVip()) != null) {
            background = vip.getBackgroundImage();
        } else {
            background = null;
        }
        StringUtils.bindView(holder.findView(R.id.a02), background);
        if (roomMember != null) {
            Vip memberVip = roomMember.getVip();
            if (memberVip != null) {
                vipName = memberVip.getVipName();
            }
        }
        holder.setText(R.id.a02, vipName);
        holder.setText(R.id.and, RcApplication.getStringRes(R.string.nb));
        // The marker shows only on the row whose user id equals the logged-in uid.
        holder.setVisibility(R.id.and, roomMember != null && roomMember.getUserId() == RcApplication.getInstance().getUid() ? View.VISIBLE : View.GONE);
        // Button u9 is always hidden on the viewer's own row. Otherwise it shows when status is
        // 500, or when status is 200 and the member's idType is 100. For example, status 200,
        // idType 100 and another user gives 0 (VISIBLE).
        int visibility2 = (roomMember != null && roomMember.getUserId() == RcApplication.getInstance().getUid() ? 0 : 8) == 0 ? 8 : (this.status == 500 || (this.status == 200 && roomMember != null && roomMember.getIdType() == 100)) ? 0 : 8;
        holder.setVisibility(R.id.u9, visibility2);
        holder.setOnClick(R.id.u9, new MemberActionListener(roomMember, 2, this));
        // rb appears selected when the member's idType is 100.
        holder.setSelected(R.id.rb, roomMember != null && roomMember.getIdType() == 100);
        // rb shows only on other members' rows when status is 500, and is GONE otherwise.
        holder.setVisibility(R.id.rb, !(roomMember != null && roomMember.getUserId() == RcApplication.getInstance().getUid()) && this.status == 500 ? View.VISIBLE : visibility);
        holder.setOnClick(R.id.rb, new MemberActionListener(roomMember, 1, this));
    }

    public final MemberListCallback getMemberListCallback() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MemberListCallback memberListCallback = this.memberListCallback;
        if (memberListCallback != null) {
            return memberListCallback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRoomMemberListCallback");
        throw null;
    }

    /**
     * 成员列表事件接口
     */
    /** Version B's member list's listener (its roles' acts) and set-up, on the program's callback and status. */
    public interface Listener extends MemberListCallback {
        void onSetAdmin(int id);

        void onRemoveAdmin(int id);

        void onSetVip(int id);

        /**
         * The default methods route each dialog call to a role action: unfriend to onSetAdmin,
         * request to onRemoveAdmin and block to onSetVip.
         */
        @Override
        default void showUnfriendDialog(int id) {
            onSetAdmin(id);
        }

        @Override
        default void showRequestDialog(int id) {
            onRemoveAdmin(id);
        }

        @Override
        default void showBlockDialog(int id) {
            onSetVip(id);
        }
    }

    /**
     * Must run before getMemberListCallback is called; role is stored as status and read on every
     * bind.
     */
    public final void initialize(MemberListCallback callback, int role) {
        this.memberListCallback = callback;
        this.status = role;
    }

    public interface MemberListCallback {
        void showRequestDialog(int i);

        void showBlockDialog(int i);

        void showUnfriendDialog(int i);
    }
}
