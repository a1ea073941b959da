package unnamed;

/**
 * What the join button of a room's VIP seats offers the user.
 */
public enum JoinStatus {
    JOIN,
    APPLY,
    APPLYING,
    FULL,
    BLOCK
}
