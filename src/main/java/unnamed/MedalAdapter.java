package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The gift wall of a user's page: the received-gift cells under one header layout, loading the
 * next page while the last page had gifts.
 */
public final class MedalAdapter extends ReceivedGiftAdapter {
    public LinearLayout headerLayout;

    public void addHeaderView(View view, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            addHeaderView(headerLayout);
        }
        headerLayout.addView(view, index);
    }

    public void showContent() {
        setLoadMoreEnabled(true);
    }

    public void showEmpty() {
        loadMoreEnd();
    }

    public void showError() {
        loadMoreComplete();
    }
}
