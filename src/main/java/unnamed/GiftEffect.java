package unnamed;

import java.util.List;

/** A gift's frame effect over a seat avatar: the frames' addresses, played one after another. */
public final class GiftEffect {
    public List<String> urls;
}
