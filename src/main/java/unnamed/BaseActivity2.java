package unnamed;

import app.ui.ResumableActivity;

/**
 * Version B's name for the program's ResumableActivity: its content is made ready on create and on
 * a return from the background (onPageReady), and each entry to the page is reported on resume
 * (reportPageEnter).
 */
public abstract class BaseActivity2 extends ResumableActivity {

    public abstract void reportPageEnter();

    public abstract void onPageReady();

    @Override
    public final void loadContent() {
        onPageReady();
    }

    @Override
    public final void onBackgrounded() {
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageEnter();
    }
}
