/*
 * Receives the reply to a ping-log upload from PingTask. onSuccess checks for HTTP 200 together
 * with the body's own success flag. A failure only updates ReadTracker.readCount, so nothing here
 * retries the upload.
 */
package app.evrovia;

import java.net.HttpURLConnection;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;

class PingUploadCallback extends ResponseParser<ApiResponse<Object>> {
    @Override
    public final void onSuccess(ApiResponse<Object> response, int statusCode, int requestId, Object token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (statusCode == HttpURLConnection.HTTP_OK && response.isSuccess()) {

        }
    }

    @Override
    public final void onFailure(int statusCode, int requestId, Object response, String rawResponse) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
