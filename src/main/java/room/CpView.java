package room;

/**
 * Version B's couple (CP) view over the room; only its Listener, which the room screen
 * (unnamed.LiveRoomFragment) implements, is used in this tree.
 */
public class CpView {
    public interface Listener {
    }
}
