package unnamed;

import android.view.View;

/**
 * A member row's action button: kind 1 is the admin switch (an admin, idType 200, is offered removal, any
 * other member the admin role), kind 2 removes the member from the VIP list.
 */
public final class MemberActionListener implements View.OnClickListener {
    public final RoomMember member;
    public final int kind;
    public final RoomMemberListAdapter adapter;

    public MemberActionListener(RoomMember member, int kind, RoomMemberListAdapter adapter) {
        this.member = member;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        RoomMemberListAdapter.MemberListCallback callback = adapter.getMemberListCallback();
        if (kind == 2) {
            callback.showBlockDialog(member.getUserId());
        } else if (member.getIdType() == 200) {
            callback.showRequestDialog(member.getUserId());
        } else {
            callback.showUnfriendDialog(member.getUserId());
        }
    }
}
