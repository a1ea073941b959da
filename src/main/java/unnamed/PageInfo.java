/*
 * Holds a page's title and its post items, read through accessors named like record components.
 */
package unnamed;

import java.util.List;

public final class PageInfo {
    public final String title;
    public final List<PostItem> items;

    public PageInfo(String title, List<PostItem> items) {
        this.title = title;
        this.items = items;
    }

    public final String title() {
        return title;
    }

    public final List<PostItem> items() {
        return items;
    }
}
