package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * Plain mutable holder for a batch flag, an item, a user list and a params map; quantity starts at
 * 1.
 */
public final class MicInfo {
    public boolean batch;
    public LiveItem item;
    public ArrayList users;
    public int quantity = 1;
    public Map<String, Object> params;
}
