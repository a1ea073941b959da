package unnamed;

import java.util.List;

/**
 * One first-charge offer of wallet.getFirstChargeCfg: its tab name and the rewards it gives.
 */
public class ResponseItem {
    private String name;
    private List<BagItem.Entry> items;

    public final String getName() {
        return name;
    }

    public final List<BagItem.Entry> getItems() {
        return items;
    }
}
