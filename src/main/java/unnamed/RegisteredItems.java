/*
 * One process-wide set that keeps insertion order, has no element type and ignores duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class RegisteredItems {

  public static final LinkedHashSet entries = new LinkedHashSet<>();
}
