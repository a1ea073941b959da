package unnamed;

import java.util.List;

/** One page of a user's moments on their profile (app.moment2.ProfileFeedFragment): its number and its moments. */
public final class FeedPage {
    public int pageNumber;
    public List<SongRoomInfo> list;
}
