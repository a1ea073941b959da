package start;

import org.robolectric.annotation.GraphicsMode;

/** The start on a machine whose Robolectric can draw (native graphics: x86_64 Linux): saves each screen's picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartNative extends Start {
    @Override
    boolean draws() {
        return true;
    }
}
