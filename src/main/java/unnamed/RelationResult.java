package unnamed;

/**
 * Data of the answer to a couple-cancel request; state 1 means the server took the answer.
 */
public final class RelationResult {
    public int state;
}
