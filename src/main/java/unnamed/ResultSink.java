/*
 * Receiver interface with a start notification and a callback for each non-null SinkEvent.
 */
package unnamed;

import javax.annotation.Nonnull;

public interface ResultSink {
    void onEvent(@Nonnull SinkEvent event);

    void onStart();
}
