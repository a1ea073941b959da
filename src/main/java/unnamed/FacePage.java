package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One face group of the face panel: its faces split into pages of rows, and the grid it is laid out in
 * (0 columns means 5; sizes of 0 or less fit the panel).
 */
public class FacePage {
    public String groupId;
    public int columnCount;
    public int rowCount;
    public int itemWidth;
    public int itemHeight;
    public final List<List<ActionMessage>> pages = new ArrayList<>();
}
