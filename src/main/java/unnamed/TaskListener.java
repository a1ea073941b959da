package unnamed;

/**
 * Called once the SettingsTask finishes, whether or not it succeeded.
 */
public interface TaskListener<TResult> {
    void onComplete(SettingsTask<TResult> task);
}
