package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * True for a member whose user id is the held value.
 */
public final class MemberIdMatcher implements Function1 {
    public final ValueHolder<Integer> userId;

    public MemberIdMatcher(ValueHolder<Integer> userId) {
        this.userId = userId;
    }

    @Override
    public Object invoke(Object member) {
        return userId.value != null && ((RoomMember) member).getUserId() == userId.value;
    }
}
