/*
 * Requests a page of the target list for targetId with request type 1, and passes the reply to
 * TypeOnePageCallback with isRefresh.
 */
package app.bottle2;

import app.core.HttpClient;

/**
 * listener type one page loader
 */

public final class TypeOnePageLoader extends unnamed.BaseEventListener {
    public int targetId;

    @Override
    public final void loadDatas(int page, boolean isRefresh) {
        HttpClient.request(unnamed.ResultKt.targetPageRequest(1, targetId, page), page, new TypeOnePageCallback(this, isRefresh));
    }

}
