/*
 * Selection listener that, whichever option is chosen in the dialog, adds the stored id to the
 * black list through the UserRelationManager singleton.
 */
package unnamed;

import app.common.ReadTracker;

public final class ItemClickHandler2 implements OnSelectionListener {
    public final int id;

    public ItemClickHandler2(int id) {
        this.id = id;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserRelationManager.getInstance().addToBlackList(this.id);
    }

    public void reset() {
    }

    public int getId() {
        return this.id;
    }
}
