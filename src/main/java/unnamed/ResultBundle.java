/*
 * Immutable holder of a result's config, items, source and tag, plus a Builder whose fields start
 * as null, an empty list and an empty tag. The constructor keeps the list it is given, so later
 * changes to that list show through items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultBundle {
    public static final int DEFAULT_FLAGS = 0;
    public final ResultConfig config;
    public final List<ResultItem> items;
    public final ResultSource source;
    public final String tag;

    public static final class Builder {
        public ResultConfig config = null;
        public final ArrayList items = new ArrayList();
        public ResultSource source = null;
        public String tag = "";
    }

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public ResultBundle(ResultConfig config, List<ResultItem> list, ResultSource source, String str) {
        this.config = config;
        this.items = list;
        this.source = source;
        this.tag = str;
    }
}
