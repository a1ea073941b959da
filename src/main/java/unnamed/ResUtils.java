package unnamed;

import app.common.RcApplication;

/** Version B's string lookup (RecommendViewModel): the program's strings. */
public final class ResUtils {
    public static String getString(int id) {
        return RcApplication.getStringRes(id);
    }
}
