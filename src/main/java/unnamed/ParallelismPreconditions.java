/*
 * Validates a parallelism level: any value below 1, such as 0 or -3, throws
 * IllegalArgumentException naming the rejected value, and 1 or above passes silently.
 */
package unnamed;

import app.bottle.StringUtils;

public final class ParallelismPreconditions {
    public static final void requirePositiveParallelism(int parallelism) {
        boolean valid;
        if (parallelism >= 1) {
            valid = true;
        } else {
            valid = false;
        }
        if (!valid) {
            String message = StringUtils.concat("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(message.toString());
        }
    }
}
