/*
 * Runs a three-step multipart upload against the host and object key of an UploadTicket.
 * initiateUpload gets a MultipartTicket, uploadParts streams the content Uri in parts and collects
 * each part's ETag, and completeUpload posts the ETag list to finish. The steps must run in that
 * order, since the later ones need the MultipartTicket's uploadId, and each step uses its own
 * Authorization value from the ticket. Failed requests and I/O errors come back as null from each
 * step. projection lists the media columns UploadTask reads before it starts.
 */
package app.upload;

import android.content.ContentResolver;
import android.net.Uri;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.RequestBuilder;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.stream.JsonReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Response;
import unnamed.JsonUtils;
import unnamed.MultipartTicket;
import unnamed.StorageHelper;
import unnamed.UploadResult;
import unnamed.UploadTicket;

public final class MultipartUploader {
    /**
     * UploadTask reads indexes 2, 3 and 5 (_display_name, _size, mime_type) from a query with
     * these columns, so reordering them changes what it reads.
     */
    public static final String[] projection = new String[]{"_id", "title", "_display_name", "_size", "duration", "mime_type"};

    public interface UploadCallback {
        void onFailure();

        void onSuccess(UploadResult uploadResult);
    }

    public static UploadResult completeUpload(MultipartTicket multipartTicket, ArrayList<String> etags, UploadTicket uploadTicket) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String url = StringUtils.formatSafe("https://%1$s/%2$s?uploadId=%3$s", uploadTicket.host, uploadTicket.objectKey, multipartTicket.uploadId);

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", uploadTicket.completeAuth);

            // The body is the ETags in part order joined by commas: [a, b, c] becomes a,b,c, and
            // an empty list sends an empty body.
            StringBuffer buffer = new StringBuffer();
            for (String part : etags) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(part);
            }

            headers.put("Content-Type", "text/plain");

            try (Response response = FirebasePerfOkHttpClient.execute(RequestBuilder.newBodyCall(url, buffer.toString().getBytes("UTF-8"), null, null, headers, 0, HttpClient.HttpMethod.POST, null, false))) {
                if (response.isSuccessful()) {
                    UploadResult result = (UploadResult) JsonUtils.parseJson(new JsonReader(response.body().charStream()), UploadResult.class);
                    String etag = response.header("ETag");
                    if (!StringUtils.isEmpty(etag)) {
                        etag.replaceAll("\"", "");
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                    return result;
                }
            }
        } catch (Throwable t) {
            // Any Throwable, Errors included, is printed and turned into a null result, as is a
            // non-2xx response.
            t.printStackTrace();
        }
        return null;
    }

    public static MultipartTicket initiateUpload(UploadTicket uploadTicket, String mimeType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // POSTs with an empty parameter map and only the init Authorization and Content-Type
            // headers; the parsed ticket's uploadId and partSize drive the next two steps.
            String url = StringUtils.formatSafe("https://%1$s/%2$s?uploads", uploadTicket.host, uploadTicket.objectKey);

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", uploadTicket.initAuth);
            headers.put("Content-Type", mimeType);

            try (Response response = FirebasePerfOkHttpClient.execute(RequestBuilder.createRequest(url, new HashMap<String, Object>(), headers, 0, HttpClient.HttpMethod.POST, null, false))) {
                if (response.isSuccessful()) {
                    return (MultipartTicket) JsonUtils.parseJson(new JsonReader(response.body().charStream()), MultipartTicket.class);
                }
            }
        } catch (Exception e) {
            // Only Exceptions are caught here; Errors reach the caller.
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<String> uploadParts(Uri uri, MultipartTicket multipartTicket, UploadTicket uploadTicket, String mimeType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null multipartTicket throws here, before the try, so the NullPointerException reaches
        // the caller. A partSize of 0 makes the first read return 0, and the method then returns
        // an empty list.
        byte[] buffer = new byte[multipartTicket.partSize];
        InputStream inputStream = null;
        try {
            ContentResolver contentResolver = RcApplication.getInstance().getContentResolver();
            int i = 0;
            inputStream = contentResolver.openInputStream(uri);
            ArrayList<String> etags = new ArrayList<>();
            while (true) {
                // read may fill less than the buffer, so a part can be shorter than partSize even
                // before the end, and the copy trims each part to the bytes read. With a 25 MB
                // file, a 10 MB partSize and full reads, parts 0, 1 and 2 carry 10, 10 and 5 MB.
                int read = inputStream.read(buffer);
                if (read > 0) {
                    byte[] chunk = Arrays.copyOf(buffer, read);
                    byte[] partData = chunk;
                    // Each part is tried up to three times; part numbers start at 0
                    int attempt = 0;
                    while (attempt < 3) {
                        String etag = null;
                        try {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            String url = StringUtils.formatSafe("https://%1$s/%2$s?uploadId=%3$s&partNumber=%4$s", uploadTicket.host, uploadTicket.objectKey, multipartTicket.uploadId, Integer.valueOf(i));
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Authorization", uploadTicket.partAuth);
                            headers.put("Content-Type", mimeType);

                            try (Response response = FirebasePerfOkHttpClient.execute(RequestBuilder.newBodyCall(url, partData, null, null, headers, 0, HttpClient.HttpMethod.PUT, null, false))) {
                                if (response.isSuccessful()) {
                                    // A success without an ETag header throws a
                                    // NullPointerException, which the catch below counts as a
                                    // failed attempt.
                                    etag = response.header("ETag").replaceAll("\"", "");
                                }
                            }
                            if (etag == null) {
                                attempt++;
                            } else {
                                etags.add(etag);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            attempt++;
                        }
                    }
                    // Reaching 3 means every attempt failed, so the upload stops and returns null
                    // without sending later parts.
                    if (attempt == 3) {
                        StorageHelper.closeQuietly(inputStream);
                        return null;
                    }
                    i++;
                } else {
                    StorageHelper.closeQuietly(inputStream);
                    return etags;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            StorageHelper.closeQuietly(inputStream);
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            StorageHelper.closeQuietly(inputStream);
            return null;
        } catch (Throwable e) {
            // Unchecked errors close the stream and are rethrown to the caller instead of becoming
            // null.
            StorageHelper.closeQuietly(inputStream);
            throw e;
        }
    }
}
