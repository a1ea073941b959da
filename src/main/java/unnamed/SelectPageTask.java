package unnamed;

import app.ui.TabbedActivity;

/**
 * Marks the notices of the selected tab's type as read, then tells the badges (event -210).
 */
public final class SelectPageTask implements Runnable {
    public final TabbedActivity activity;
    public final int position;

    public SelectPageTask(TabbedActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (position < 0 || position >= activity.pageTypes.size()) {
            return;
        }
        StorageRepository.getInstance().updateRecord(((NoticePageListener) activity.pageTypes.get(position)).pageType, 1);
        EventBus.getInstance().post(new EventBus.Event(-210));
    }
}
