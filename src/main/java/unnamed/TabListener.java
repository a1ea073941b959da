package unnamed;

import app.common.RcApplication;
import app.ui.CpActivity;

/**
 * Tab titles of the couple screen, one per page, from CpActivity.titles.
 */
public final class TabListener implements TextProvider {
    public final CpActivity activity;

    public TabListener(CpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence getText(int i) {
        return RcApplication.getStringRes(activity.titles[i]);
    }

    @Override
    public final int getCount() {
        return activity.titles.length;
    }
}
