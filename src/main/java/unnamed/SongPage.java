package unnamed;

import java.util.List;

/** One page of a song category (app.moment3.PagedSongLoader): its rows, and my own rows shown above the list. */
public final class SongPage {
    public List<ChannelItem> items;
    public List<ChannelItem> total;
}
