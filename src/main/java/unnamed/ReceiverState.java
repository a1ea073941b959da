/*
 * Three fixed states: an initial one, a receiver one and a catch-all other.
 */
package unnamed;

public enum ReceiverState {
    INITIAL,
    RECEIVER,
    OTHER;

    private ReceiverState() {}
}
