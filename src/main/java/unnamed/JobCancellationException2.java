/*
 * A CancellationException subtype with no state of its own; it is recognised only by its class.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException2 extends CancellationException {
}
