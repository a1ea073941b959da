package unnamed;

import android.view.View;

import app.ui.BaseActivity;

/**
 * Version B's titled screen: the program's BaseActivity, whose toolbar is the title bar and whose
 * back listener B's screens pass to TitleBarHelper as titleBarTheme. A screen reports its view on
 * each resume and its leave on each pause.
 */
public abstract class BaseTitleBarActivity extends BaseActivity {
    public final View.OnClickListener titleBarTheme = new BackClickListener();

    public androidx.appcompat.widget.Toolbar getTitleBar() {
        return getToolbar();
    }

    public void reportPageView() {
    }

    public void onPageLeave() {
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageView();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageLeave();
    }
}
