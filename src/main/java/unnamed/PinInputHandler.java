package unnamed;

/**
 * The PIN dialog's input listener; the completed PIN goes on to its listener.
 */
public final class PinInputHandler implements PinDialog.OnInputListener {
    public final Listener listener;

    public PinInputHandler(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {}
}
