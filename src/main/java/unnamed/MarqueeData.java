/*
 * Holds a list of marquee message strings, null until assigned.
 */
package unnamed;

import java.util.List;

public final class MarqueeData {
    public List<String> items;
}
