package unnamed;

/**
 * Unread notice counts by notice type, read from the chat database's notice table.
 */
public final class NotifyCountManager {
    private static final NotifyCountManager instance = new NotifyCountManager();

    public static NotifyCountManager getInstance() {
        return instance;
    }

    public final int getCount(int type) {
        return BookshelfProvider.INSTANCE.getDatabase().noticeDao().count(type);
    }
}
