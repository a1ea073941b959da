/*
 * Lists four process states, each carrying a fixed int code from 0 to 3. count() hands that code
 * to the Countable interface, so FOREGROUND_BACKGROUND counts as 3.
 */
package unnamed;

public enum ApplicationProcessState implements ByteStrings.Countable {
    APPLICATION_PROCESS_STATE_UNKNOWN(0),
    FOREGROUND(1),
    BACKGROUND(2),
    FOREGROUND_BACKGROUND(3);

    public final int value;

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

    ApplicationProcessState(int i) {
        this.value = i;
    }

    @Override
    public final int count() {
        return this.value;
    }
}
