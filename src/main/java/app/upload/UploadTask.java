/*
 * Runs one whole upload of a content Uri. It reads the file's name, size and MIME type, asks the
 * index endpoint for an UploadTicket, then calls MultipartUploader's initiate, part and complete
 * steps in turn. Each outcome is reported by posting one of the Notify runnables to the main
 * thread. The blocking network calls stay on whichever thread runs this task, so it must not be
 * the main thread. The callback is held weakly; if it has been collected, the upload still
 * proceeds but nothing is reported.
 */
package app.upload;

import android.database.Cursor;
import android.net.Uri;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.RequestBuilder;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.stream.JsonReader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import okhttp3.Response;
import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;
import unnamed.MultipartTicket;
import unnamed.UploadResult;
import unnamed.UploadTicket;
import unnamed.UrlConfig;

public final class UploadTask implements Runnable {
    public final Uri uri;
    public final WeakReference listenerRef;

    public UploadTask(Uri uri, WeakReference listenerRef) {
        this.uri = uri;
        this.listenerRef = listenerRef;
    }

    @Override
    public final void run() {
        WeakReference ref = listenerRef;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            RcApplication ctx = RcApplication.getInstance();
            // A null cursor throws on first use, and the outer catch reports that through
            // NotifyError.
            Cursor cursor = ctx.getContentResolver().query(uri, MultipartUploader.projection, null, null, null);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // These defaults stand when the query returns no row, and the MIME type then stays
            // application/octet-stream for the part uploads.
            HashMap<String, Object> uploadParams = ApiParams.buildActionParams("Action/VideoChat.getUploadAuthToken");
            uploadParams.put("filename", "");
            uploadParams.put("filesize", 0L);
            uploadParams.put("mimetype", "");

            String mimeType = "application/octet-stream";
            if (cursor.moveToNext()) {
                uploadParams.put("filename", cursor.getString(cursor.getColumnIndex(MultipartUploader.projection[2])));
                uploadParams.put("filesize", cursor.getLong(cursor.getColumnIndex(MultipartUploader.projection[3])));
                mimeType = cursor.getString(cursor.getColumnIndex(MultipartUploader.projection[5]));
                uploadParams.put("mimetype", mimeType);
            }
            cursor.close();

            HashMap<String, String> httpHeaders = new HashMap<>();
            String locale = UrlConfig.getLocaleTag();
            uploadParams.put("lang", locale);

            int uid = RcApplication.getInstance().getUid();
            if (uid > 0) {
                uploadParams.put("_login_uid", uid);
            }

            // Built after every parameter, including lang and _login_uid, has been put, so
            // buildHeaders receives the final map.
            HashMap<String, String> headers = HttpClient.buildHeaders(uploadParams, httpHeaders);
            Response httpResponse = FirebasePerfOkHttpClient.execute(RequestBuilder.createRequest(UrlConfig.indexUrl, uploadParams, headers, 0, HttpClient.HttpMethod.POST, null, false));
            UploadTicket ticket = null;
            try {
                if (httpResponse.isSuccessful()) {
                    ApiResponse apiResponse = (ApiResponse) JsonUtils.parseJson(new JsonReader(httpResponse.body().charStream()), new UploadResponseType().getType());
                    if (apiResponse.isSuccess()) {
                        ticket = (UploadTicket) apiResponse.getData();
                    }
                }
            } finally {
                // Closed in finally so the response is released even if JSON parsing throws.
                httpResponse.close();
            }
            // A failed request, a failed API result or an empty object key ends the task here with
            // NotifyFailure, before any upload request is sent.
            if (ticket == null || StringUtils.isEmpty(ticket.objectKey)) {
                MultipartUploader.UploadCallback callback = (MultipartUploader.UploadCallback) ref.get();
                if (callback != null) {
                    MainThreadExecutor.post(new NotifyFailure(callback));
                }
                return;
            }

            // A null MultipartTicket is not checked here; uploadParts then throws on it, and the
            // catch below posts NotifyError.
            MultipartTicket multipartTicket = MultipartUploader.initiateUpload(ticket, mimeType);
            ArrayList parts = MultipartUploader.uploadParts(uri, multipartTicket, ticket, mimeType);
            // An empty ETag list, as from a stream with no bytes, counts as failure, and
            // completeUpload is never called.
            if (parts == null || parts.isEmpty()) {
                MultipartUploader.UploadCallback callback = (MultipartUploader.UploadCallback) ref.get();
                if (callback != null) {
                    MainThreadExecutor.post(new NotifyEmpty(callback));
                }
            } else {
                UploadResult result = MultipartUploader.completeUpload(multipartTicket, parts, ticket);
                // The callback is looked up again after the slow steps, so a listener collected in
                // the meantime gets nothing.
                MultipartUploader.UploadCallback callback = (MultipartUploader.UploadCallback) ref.get();
                if (result == null) {
                    if (callback != null) {
                        MainThreadExecutor.post(new NotifyUploadFailed(callback));
                    }
                } else if (callback != null) {
                    MainThreadExecutor.post(new NotifyUploaded(callback, result));
                }
            }
        } catch (Exception e) {
            // Only Exceptions are caught; an Error thrown by any step leaves run without any
            // callback being posted.
            e.printStackTrace();
            MultipartUploader.UploadCallback callback = (MultipartUploader.UploadCallback) ref.get();
            if (callback != null) {
                MainThreadExecutor.post(new NotifyError(callback));
            }
        }
    }
}
