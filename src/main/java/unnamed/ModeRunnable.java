/*
 * Defers one WordFilter call on a tag and callback to whatever thread runs this Runnable; the mode
 * chosen at construction selects which check runs.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ModeRunnable implements Runnable {
    public final int mode;

    public final String tag;

    public final Function2 callback;

    public ModeRunnable(String str, Function2 callback, int i) {
        this.mode = i;
        this.tag = str;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Function2 callback = this.callback;
        String tag = this.tag;
        // Mode 0 runs filterSensitive; every other value, such as 1 or -1, runs checkProhibited.
        switch (mode) {
            case 0:
                WordFilter.filterSensitive(tag, callback);
                break;
            default:
                WordFilter.checkProhibited(tag, callback);
                break;
        }
    }
}
