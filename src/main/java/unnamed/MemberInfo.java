package unnamed;

/** Version B's room member that an action (kick, mute...) was taken on. */
public final class MemberInfo {
    public int uid;
}
