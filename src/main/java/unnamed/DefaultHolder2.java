/*
 * Stateless singleton serving as both an rh6 provider and a dialog selection listener. Whichever
 * option is picked, onSelected cancels the dialog, since the which index is never read.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class DefaultHolder2
        implements OnSelectionListener, rh6 {
    public static final DefaultHolder2 INSTANCE = new DefaultHolder2();

    @Override
    public Object a() {
        List flags = yh6.a;
        return ((y07) x07.b.a.a()).b();
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
