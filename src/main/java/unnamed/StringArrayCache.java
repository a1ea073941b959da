package unnamed;

import android.content.Context;
import android.util.SparseArray;

import app.common.RcApplication;

/**
 * The string arrays of the program's resources, each read once (in the language the program is set to) and kept
 * under its id, as StringListDialog reads them.
 */
public final class StringArrayCache {
    public static final SparseArray<String[]> arrayCache = new SparseArray<>();
    public static StringArrayCache instance;
    public final Context context;

    private StringArrayCache(Context context) {
        this.context = context;
    }

    public static synchronized StringArrayCache getInstance() {
        if (instance == null) {
            instance = new StringArrayCache(RcApplication.getInstance());
        }
        return instance;
    }

    /** An item of the array arrayId as it is shown: the resources already give it in the set language. */
    public String resolveItem(int arrayId, String item) {
        return item;
    }
}
