/*
 * Background job that loads stored notices and issues a notice DAO update. It marks each notice
 * handled, requests user info for their uids in comma-joined batches of 20, and posts a
 * ListUpdateTask with the notice list to the main thread.
 */
package unnamed;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.UserListActivity;

/**
 * Marks pending notices as handled and loads their users in batches of 20.
 */
public final class ReportRunnable implements Runnable {

    public final UserListActivity reporter;

    public ReportRunnable(UserListActivity reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        // Replaces the shared ReadTracker counter with the bitwise complement of its value divided
        // by 13, e.g. 26 becomes ~2 = -3; the same step recurs below.
        int _y = ReadTracker.readCount;
        ReadTracker.readCount = ~(_y / 13);
        ArrayList noticeList;
        ArrayList reportStatusList;
        int totalCount;

        try {
            RcApplication.ensureInitialized();
            noticeList = StorageRepository.getInstance().queryAllRecords();
            RcApplication.ensureInitialized();
            StorageRepository tracker = StorageRepository.getInstance();
            int _y1 = ReadTracker.readCount;
            ReadTracker.readCount = ~(_y1 / 13);
            if (tracker.isDatabaseAvailable()) {
                tracker.database.noticeDao().update(3, 1);
            }
            EventBus.getInstance().post(new EventBus.Event(-210));
            reportStatusList = new ArrayList();
            // Null entries are skipped, so totalCount counts only non-null notices while
            // noticeList keeps them all.
            for (NoticeInfo notice : (ArrayList<NoticeInfo>) noticeList) {
                if (notice != null) {
                    notice.handled = true;
                    reportStatusList.add(Integer.valueOf(notice.uid));
                }
            }
            totalCount = reportStatusList.size();
        } catch (Exception e) {
            return;
        }

        try {
            if (totalCount > 0) {
                int batchSize = 20;
                StringBuilder idBuilder = new StringBuilder();
                for (int i = 0; i < reportStatusList.size(); ++i) {
                    // Before appending, a batch is flushed at each multiple of 20; e.g. 45 uids go
                    // out as 20, then 20, then 5 in the final flush below.
                    if (i % batchSize == 0 && idBuilder.length() > 0) {
                        UserListActivity.loadUserInfo(reporter, idBuilder.toString());
                        idBuilder.setLength(0);
                    }
                    if (idBuilder.length() > 0) {
                        idBuilder.append(",");
                    }
                    idBuilder.append(reportStatusList.get(i));
                }
                if (idBuilder.length() > 0) {
                    UserListActivity.loadUserInfo(reporter, idBuilder.toString());
                }
            }

            int _y2 = ReadTracker.readCount;
            ReadTracker.readCount = ~(_y2 / 13);
            int _y3 = ReadTracker.readCount;
            ReadTracker.readCount = ~(_y3 / 13);
            // Posted even when no uids were found, so the list still refreshes with the loaded
            // notices.
            ListUpdateTask task = new ListUpdateTask(reporter, noticeList);
            MainThreadExecutor.post(task);
        } catch (Exception e) {
            // ignored
        }
    }
}
