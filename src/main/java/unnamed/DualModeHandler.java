/*
 * One class acts as a converter, a task continuation and a selection listener, and the kind given
 * to the constructor picks its behavior. With kind 0, it reads a TimeSource's time or only updates
 * the shared read counter. With any other kind, it runs an SQL insert statement or also dismisses
 * the dialog. The continuation ignores its task and returns 403 either way.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import android.util.JsonReader;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.io.IOException;

import app.common.ReadTracker;

import app.mine.ShopFragment;

public final class DualModeHandler implements Converter, Continuation, OnSelectionListener {
    public final int kind;

    public DualModeHandler(int i) {
        this.kind = i;
    }

    @Override
    public Object convert(Object obj) {
        switch (this.kind) {
            case 0:
                // kind 0 expects a TimeSource. Any other kind casts to SupportSQLiteStatement and throws
                // ClassCastException on a mismatch.
                return ((TimeSource) obj).getTime();
            default:
                // executeInsert returns the new row ID as a long, which is boxed to the Object
                // result here.
                return ((SupportSQLiteStatement) obj).executeInsert();
        }
    }

    @Override
    public Object then(Task settingsTask) {
        // The task is never inspected, so a failed or cancelled task also yields the boxed Integer
        // 403.
        return 403;
    }

    @Override
    public void onSelected(Dialog3 dialog, int position) {
        switch (this.kind) {
            case 0:
                {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    return;
                }
            default:
                {
                    int index = ShopFragment.DEFAULT_VALUE;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Dismissal comes after the counter update; kind 0 leaves the dialog open.
                    dialog.dismiss();
                    return;
                }
        }
    }
}
