/*
 * Accepts directory entries whose name begins with the case-sensitive prefix "event", without
 * looking at the parent directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String filename) {
        return filename.startsWith("event");
    }
}
