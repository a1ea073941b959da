/*
 * Opens the search screen in message mode: a tap first records an analytics event and flushes
 * pending reports, then starts SearchActivity with search_type 1 from the tapped view's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bottle.ReportManager;
import app.common.ReadTracker;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import search.SearchActivity;
import androidx.collection.ArrayMap;

public final class MessageSearchClickListener implements View.OnClickListener {
    public MessageSearchClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13)) / 13);
        Map eventParams = new ArrayMap<>();
        try {
            eventParams.put("message_tabID", "");
        } catch (Exception unused) {
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        new JSONObject(eventParams);
        Analytics.track();
        ReportManager.flushPendingReports();
        int searchMode = SearchActivity.DEFAULT_MODE;
        Context context = view.getContext();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The tapped view's context must not be null; checkNotNull throws before any activity is
        // started.
        Intrinsics.checkNotNull(context, "context");
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_type", 1);
        context.startActivity(intent);
    }
}
