package unnamed;

/**
 * Callback that receives a SettingsTask through onComplete.
 */
public interface TaskCompleteListener<TResult> {
    void onComplete(SettingsTask settingsTask);
}
