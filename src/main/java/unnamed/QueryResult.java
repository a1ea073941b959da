package unnamed;

import java.util.List;

/** Version B's answer to a mention (@) query in the room: the rows that match. */
public final class QueryResult<T> {
    public List<T> items;
}
