/*
 * Requests a page of the target list for targetId with request type 0, and passes the reply to
 * TypeZeroPageCallback along with isRefresh.
 */
package app.bottle2;

import app.core.HttpClient;

/**
 * listener type zero page loader
 */

public final class TypeZeroPageLoader extends unnamed.BaseEventListener {
    public int targetId;

    @Override
    public final void loadDatas(int page, boolean isRefresh) {
        HttpClient.request(unnamed.ResultKt.targetPageRequest(0, targetId, page), page, new TypeZeroPageCallback(this, isRefresh));
    }

}
