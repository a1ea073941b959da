package unnamed;

/**
 * Version B's executor of the main thread: a task posted runs on the main looper after the
 * current message (MainThreadExecutor).
 */
public final class AppExecutor {
    private static final AppExecutor INSTANCE = new AppExecutor();

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        MainThreadExecutor.post(task);
    }
}
