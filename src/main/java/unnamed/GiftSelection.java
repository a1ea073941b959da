package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * The last gift sent from the gift panel, kept by the room so the quick-send button can send it
 * again: the gift, its quantity (source), the extra parameters and the receivers.
 */
public final class GiftSelection {
    public final ArrayList<AccountState> targets = new ArrayList<>();
    public boolean multiple;
    public LiveItem gift;
    public int source;
    public Map<String, Object> extra;
}
