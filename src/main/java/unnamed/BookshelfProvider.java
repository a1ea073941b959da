/*
 * Lazily builds one ChatDatabase for the current application user and hands the same instance back
 * on later calls. It is built through DbFactory, with the user's uid as the name argument and
 * main-thread access switched on.
 */
package unnamed;

import database.ChatDatabase;
import database.ReportDatabase;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class BookshelfProvider {
    public static final BookshelfProvider INSTANCE = new BookshelfProvider();
    public static ReportDatabase store;
    public static ChatDatabase databaseInstance;

    /**
     * Synchronized so that two threads making the first call can't each build a database. Once the
     * static field is set, this method never rebuilds it, so a later change of uid does not switch
     * databases.
     */
    public final synchronized ChatDatabase getDatabase() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (databaseInstance == null) {
            RcApplication rcApplicationInstance = RcApplication.getInstance();
            Intrinsics.checkNotNullExpressionValue(rcApplicationInstance, "getContext()");
            String uid = String.valueOf(RcApplication.getInstance().getUid());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(uid, "uid");
            BaseDatabase.Builder builder = DbFactory.builder(rcApplicationInstance, ChatDatabase.class, uid);
            // Set before create() so that the built database carries this setting.
            builder.allowMainThread = true;
            databaseInstance = (ChatDatabase) builder.create();
        }
        ChatDatabase chatDatabase = databaseInstance;
        Intrinsics.checkNotNull(chatDatabase);
        return chatDatabase;
    }
}
