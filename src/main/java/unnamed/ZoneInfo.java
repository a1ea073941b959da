/*
 * Holder for an optional cached offset and time zone; its only constructor leaves both null, and
 * EMPTY is a single shared instance in that state.
 */
package unnamed;

import java.util.TimeZone;

public final class ZoneInfo {

    public final Long cachedOffset;
    public final TimeZone zone;

    public static final ZoneInfo EMPTY = new ZoneInfo();


    public ZoneInfo(){
        this.cachedOffset = null;
        this.zone = null;
    }
}
