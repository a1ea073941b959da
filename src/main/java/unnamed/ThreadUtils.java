package unnamed;

public class ThreadUtils extends MainThreadExecutor {
}
