/*
 * Click listener that opens SearchActivity from the clicked view's context with search_type set to
 * 0, then calls ReportManager.noop.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bottle.ReportManager;
import common.ReadCounter;

import search.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        int state = SearchActivity.DEFAULT_MODE;
        Context context = view.getContext();
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        Intent intent = new Intent(context, SearchActivity.class);
        // search_type is the literal 0, independent of the DEFAULT_MODE value read above.
        intent.putExtra("search_type", 0);
        context.startActivity(intent);
        ReportManager.noop();
    }
}
