/*
 * Handles the reply to the word-list request. On success it takes the prohibited and sensitive
 * entries from the response's data map and hands each, as a string, to
 * WordFilter.reloadWordsFromRemote together with a key pattern and the matching list. On failure
 * it makes the same two calls with null text.
 */
package app.wordfilter;

import java.util.ArrayList;
import java.util.Map;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.WordFilter;

public final class WordFilter$loadWords$1 extends ResponseParser<ApiResponse<Map<String, ? extends Object>>> {
    @Override
    public final void onSuccess(ApiResponse<Map<String, ? extends Object>> result, int code, int echoId, Object tag) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) result;
        ReadTracker.readCount = ~(count / 13);
        ArrayList list = WordFilter.prohibitedWords;
        String sensitiveText = null;
        Map data;
        Object value;
        String text;
        // A null response, null data map or missing prohibited entry each give null text, which is
        // passed on unchanged; a non-string value becomes text through toString.
        if (response != null && (data = (Map) response.data) != null && (value = data.get("prohibited")) != null) {
            text = value.toString();
        } else {
            text = null;
        }
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        WordFilter.reloadWordsFromRemote(WordFilter.INSTANCE, text, "prohibited_%s", WordFilter.prohibitedWords);
        if (response != null) {
            Map sensitiveData = (Map) response.data;
            if (sensitiveData != null) {
                Object sensitiveValue = sensitiveData.get("sensitive");
                if (sensitiveValue != null) {
                    sensitiveText = sensitiveValue.toString();
                }
            }
        }
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The sensitive list is reloaded after the prohibited one, from its own sensitive entry
        // and with the sensitive_%s pattern.
        WordFilter.reloadWordsFromRemote(WordFilter.INSTANCE, sensitiveText, "sensitive_%s", WordFilter.sensitiveWords);
    }

    @Override
    public final void onFailure(int code, int echoId, Object tag1, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList list = WordFilter.prohibitedWords;
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Failure goes through the same reload path with null text, as a success response lacking
        // both entries would.
        WordFilter.reloadWordsFromRemote(WordFilter.INSTANCE, null, "prohibited_%s", WordFilter.prohibitedWords);
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        WordFilter.reloadWordsFromRemote(WordFilter.INSTANCE, null, "sensitive_%s", WordFilter.sensitiveWords);
    }
}
