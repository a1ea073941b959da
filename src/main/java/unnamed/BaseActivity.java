package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Screen whose state lives in a view model: the subclass makes it in createViewModel (none by
 * default), and it is in viewModel from onCreate on.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends app.ui.BaseActivity {
    public VM viewModel;

    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        viewModel = (VM) createViewModel();
        super.onCreate(savedInstanceState);
    }

    /** Version B's name for the content view that setContentView set. */
    public View mView;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mView = view;
    }

    /** Version B's title bar: the toolbar (a_p) with the title and a back icon (iconRes, 0 for the usual one) running backListener. */
    public void initTitleBar(String title, int iconRes, View.OnClickListener backListener) {
        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }
        if (iconRes == 0) {
            ToolbarHelper.setup(toolbar, this, title, backListener);
        } else {
            ToolbarHelper.setup(toolbar, this, title, getResources().getDrawable(iconRes), backListener);
        }
    }

    public androidx.appcompat.widget.Toolbar getTitleBar() {
        return getToolbar();
    }

    /** Version B's swipe-back switch (its home screen turns it off on the game page). */
    public boolean swipeEnabled = true;

    /** Version B's name of handleBackPress. */
    public void handleBack() {
        handleBackPress();
    }

    /** Version B's hook: the screen came back to the front, its page is refreshed. */
    public void refreshCurrentPage() {
    }

    @Override
    public void onRestart() {
        super.onRestart();
        refreshCurrentPage();
    }
}
