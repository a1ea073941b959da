package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * Version B's base of its register screen: the program's BaseActivity, with the title bar under
 * B's name.
 */
public abstract class BaseSupportActivity extends app.ui.BaseActivity {
    public Toolbar getTitleBar() {
        return getToolbar();
    }
}
