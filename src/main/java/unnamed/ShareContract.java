package unnamed;

/**
 * Version B's share picker's contract with its friend rows: the next page is asked for when the
 * last row shows.
 */
public interface ShareContract extends LoadMoreListener {
}
