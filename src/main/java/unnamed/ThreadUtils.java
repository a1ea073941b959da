/*
 * Adds runOnUi, which passes the runnable to the inherited postOrRun.
 */
package unnamed;

public class ThreadUtils extends MainThreadExecutor {
    public static void runOnUi(Runnable r) { postOrRun(r); }
}
