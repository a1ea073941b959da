/*
 * Fills a RechargeTipDialog from a BagItem response. Work runs only when the response and its data
 * are non-null and the host is active. It starts or hides the host's countdown view, hands text
 * setting to a TextSetTask on DownloadExecutors, and loads the entry list into the host's adapter.
 * It then moves the adapter's selection to the best unreceived entry. A failure changes nothing
 * but the counter.
 */
package app.moment2;

import android.os.SystemClock;
import android.view.View;

import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.BagItem;
import unnamed.DownloadExecutors;
import unnamed.TextSetTask;

public final class CountdownLoadCallback extends ResponseParser<ApiResponse<BagItem>> {
    public final RechargeTipDialog host;

    public CountdownLoadCallback(RechargeTipDialog hostFragment) {
        host = hostFragment;
    }

    @Override
    public final void onSuccess(ApiResponse<BagItem> result, int code, int action, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<BagItem> response = result;
        if (response != null) {
            BagItem data = response.data;
            if (data != null) {
                if (host.isActive()) {
                    // A remaining time of zero or less hides the countdown instead of starting it.
                    if (data.getRemainSeconds() > 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        host.getCountdownView().setVisibility(View.VISIBLE);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The base is an elapsedRealtime target in milliseconds, so seconds are
                        // scaled by 1000; e.g. 90 s remaining gives base = now + 90000.
                        host.getCountdownView().setBase(SystemClock.elapsedRealtime() + data.getRemainSeconds() * 1000);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        host.getCountdownView().start();
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        host.getCountdownView().setVisibility(View.GONE);
                    }

                    // The task gets the data, the value 8 and the host, and runs off this callback
                    // on the shared executor.
                    DownloadExecutors.getInstance().execute(new TextSetTask(data, 8, host));
                    // -1 means no selection; it stays -1 when items is null or every entry is
                    // received or has a count of 0 or less.
                    int selected = -1;
                    List<BagItem.Entry> items = data.getItems();
                    if (items != null) {
                        int count = 0;
                        int i = 0;
                        // The strict > keeps the first of equal counts; e.g. unreceived counts 3,
                        // 5, 5 select index 1.
                        for (BagItem.Entry bagItem : items) {
                            int index = i++;
                            // the unreceived entry with the highest count gets selected
                            if ((!bagItem.isReceived()) && bagItem.getCount() > count) {
                                count = bagItem.getCount();
                                selected = index;
                            }
                        }
                    }

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    List<BagItem.Entry> list = data.getItems();
                    RechargeTipDialog.TipAdapter itemAdapter = host.adapter;
                    // The adapter gets the same list that was scanned, so selected indexes into
                    // it.
                    itemAdapter.setItems(list);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int previous = itemAdapter.selectedPosition;
                    itemAdapter.selectedPosition = selected;
                    // Only the old and new rows are redrawn, and nothing is redrawn when the
                    // selection did not move.
                    if (previous != selected) {
                        itemAdapter.notifyItemChanged(previous);
                        itemAdapter.notifyItemChanged(selected);
                    }
                }
            }
        }

    }

    @Override
    public final void onFailure(int code, int action, Object extra, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
