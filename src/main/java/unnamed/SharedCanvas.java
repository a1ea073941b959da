package unnamed;

import android.graphics.Canvas;

public final class SharedCanvas {
    /**
     * One Canvas instance shared process-wide; state set by one caller is seen by the next.
     */
    public static final Canvas CANVAS = new Canvas();
}
