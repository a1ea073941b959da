package unnamed;

import java.util.List;

/**
 * One page of gift items as the server returns it.
 */
public final class LiveItemPage {
    public List<LiveItem> items;
}
