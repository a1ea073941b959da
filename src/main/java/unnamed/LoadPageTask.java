/*
 * Loads one 20-entry page of notices of the listener's page type from the local database and
 * converts each to a record. The resulting list is posted to the listener on the main thread,
 * together with the page number and reverse flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class LoadPageTask implements Runnable
{
    public final NoticePageListener listener;
    public final int page;
    public final boolean reverse;

    public LoadPageTask(final NoticePageListener listener, final int page, final boolean reverse) {
        this.listener = listener;
        this.page = page;
        this.reverse = reverse;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication.getInstance();
        final StorageRepository storageRepository = StorageRepository.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int pageType = this.listener.pageType;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ArrayList results = new ArrayList<>();

        // If the database is unavailable, an empty list is still delivered.
        if (storageRepository.isDatabaseAvailable()) {
            // Pages hold 20 entries each.
            final int offset = this.page * 20;
            try {
                // Page 3 queries from offset 60.
                final List pageList = storageRepository.database.socialNoticeDao().queryPage(pageType, offset);
                if (pageList != null && pageList.size() != 0) {
                    for (final SocialNotice notice : (List<SocialNotice>) pageList) {
                        results.add(StorageRepository.toRecord(notice));
                    }
                }
            }
            catch (final Exception ex) {
                // A failed query is logged. Whatever entries were already converted are still
                // delivered.
                Logger4.warnShort("DB", ex.toString());
            }
        }

        // Deliver the loaded page on the main thread.
        MainThreadExecutor.post(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final LoadPageTask task = LoadPageTask.this;
                final PageLoadListener listener = task.listener;
                final boolean reverse = task.reverse;
                final int page = task.page;
                // Runs later on the main thread, using the results list filled above.
                listener.onPageLoaded((List) results, page, reverse);
            }
        });
    }
}
