package app.ui;

/** MainActivity's name for the answer of its ad list (ApiParams.Companion.create(128)): AdLoadCallback. */
class AppConfigCallback extends AdLoadCallback {
    AppConfigCallback(MainActivity activity) {
        super(activity);
    }
}
