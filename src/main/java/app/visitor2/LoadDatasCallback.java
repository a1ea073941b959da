/*
 * Receives the parsed result of a request that returns an ApiResponse wrapping VisitorData; on
 * success it copies the response's item list into a fresh ArrayList.
 */
package app.visitor2;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.VisitorData;

public final class LoadDatasCallback extends ResponseParser<ApiResponse<VisitorData>> {
    @Override
    public final void onSuccess(ApiResponse<VisitorData> obj, int status, int code, Object tag) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List list;
        ApiResponse<VisitorData> response = obj;
        ReadTracker.readCount = ~(count / 13);
        ArrayList arrayList = new ArrayList();
        // A null response, null data or null list all fall back to an empty list, so addAll below
        // never sees null.
        if (response == null || response.data == null || response.data.list == null) {
            list = kotlin.collections.CollectionsKt.emptyList();
        } else {
            list = response.data.list;
        }
        arrayList.addAll(list);
        throw null;
    }

    @Override
    public final void onError(int status, int code, Object tag, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        throw null;
    }
}
