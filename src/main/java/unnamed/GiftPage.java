package unnamed;

import java.util.List;

/** One page of a user's gift leaders: how many there are in all and the users on this page. */
public final class GiftPage {
    public int count;
    public List<GiftUser> items;
}
