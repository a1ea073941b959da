/*
 * Handles responses to the "ktv.batchGetMusicInfo" song lookup for one MusicPresenter. parse reads
 * the JSON body, converts its "songs" entry into SongInfo objects and stores them in the
 * presenter's songsById, and it closes the response in every case. onSuccess ends retry tracking
 * for the request and queues a track refresh. onError resends the same ids while the presenter's
 * requestCounts entry for them is under the limit. The request tag is the ids string, which keys
 * that entry.
 */
package app.room.game;

import unnamed.UrlConfig;
import android.os.Handler;
import android.os.Message;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.DownloadManager;
import okhttp3.Response;
import unnamed.JsonUtils;
import unnamed.SongInfo;

class MusicInfoCallback extends ResponseParser {
    public final MusicPresenter presenter;

    public MusicInfoCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data, int code, int extra, Object tag) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) data;
        ReadTracker.readCount = ~(tracked / 13);
        MusicPresenter owner = this.presenter;
        // Removing the tag stops retries for these ids, because onError resends only while an
        // entry exists.
        owner.requestCounts.remove(tag);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Handler handler = owner.handler;
        // Skips the post if a 106 is already queued, and the 100 ms delay lets several quick
        // successes share one track refresh.
        if (!handler.hasMessages(106)) {
            handler.sendMessageDelayed(Message.obtain(handler, 106), 100L);
        }
    }

    @Override
    public final void onError(int code, int extra, Object tag, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (tag instanceof String) {
            String ids = (String) tag;
            MusicPresenter owner = this.presenter;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap counts = owner.requestCounts;
            Integer count = (Integer) counts.get(ids);
            // Retry the lookup a limited number of times per request
            if (count != null && count.intValue() < 5) {
                // A count of 0 allows retries at counts 0 through 4, each stored one higher, so
                // after five failed retries the count is 5 and the request stops.
                counts.put(ids, count.intValue() + 1);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> params = ApiParams.buildActionParams("ktv.batchGetMusicInfo");
                params.put("ids", ids);
                // Passing ids again as the tag keeps the same counter across retries.
                HttpClient.request(UrlConfig.indexUrl, null, HttpClient.HttpMethod.GET, params, new MusicInfoCallback(owner), 0, ids);
            }
        }
    }

    @Override
    public final Object parse(Response httpResponse) {
        try {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The body is first read as a generic map so that only the "songs" entry needs typed
        // parsing.
        ApiResponse response = (ApiResponse) JsonUtils.parseJson(new JsonReader(httpResponse.body().charStream()), new TypeToken<ApiResponse<HashMap<String, Object>>>() {
        }.getType());
        ApiResponse result = new ApiResponse<>();
        // The status is copied even when the call failed; data stays unset in that case.
        result.status = response.status;
        if (response.isSuccess()) {
            Object data = response.data;
            if (data != null) {
                List songs = (List) JsonUtils.parseJsonType(JsonUtils.toJsonSafe(((Map) data).get("songs")), new TypeToken<List<SongInfo>>() {
                }.getType());
                if (songs == null) {
                    // A null parse becomes an empty list, so on success result.data always holds a
                    // list.
                    songs = new ArrayList<>();
                }

                result.data = songs;
                // Uses the same lock as destroy's clear.
                synchronized (this.presenter.songsById) {
                    for (Object item : songs) {
                        SongInfo song = (SongInfo) item;
                        // put replaces any song already stored under that id, so repeated lookups
                        // refresh entries.
                        this.presenter.songsById.put(song.id, song);
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        RcApplication.getInstance().notifyUpdate();
                    }

                    DownloadManager.getInstance();
                    this.presenter.songsById.clone();
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        }

        return result;
        } finally {
            // Closed once parsing ends, whether or not an exception occurs.
            httpResponse.close();
        }
    }
}
