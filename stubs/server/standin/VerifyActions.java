/*
 * Part of the API server stand-in (ApiServer): video verification and the object storage that the
 * program's multipart upload (app.upload.UploadTask, MultipartUploader) sends the video to. Action/VideoChat.
 * getUploadAuthToken hands out a ticket (this server as host, an object key of the caller, one Authorization value for
 * its steps); the storage starts an upload (POST KEY?uploads: uploadId, partSize), takes its parts (PUT
 * KEY?uploadId&partNumber: an ETag each) and joins them (POST KEY?uploadId with the ETags), then serves the object (GET
 * KEY). Action/VideoChat.uploadVideo puts the caller's video (video_url, else the last object the caller uploaded)
 * under review; getVideoVerifyDetail answers the caller's verification: state (0 none, 1 under review, 2 verified),
 * type (1: a video) and its url.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The video verification actions and the storage's objects; registered by one line at the end of ApiServer's constructor. */
public final class VerifyActions {
    static final int PART_SIZE = 64 * 1024;
    /** Each user's verification, by uid: {state, type, url}. */
    public final Map<Integer, Map<String, Object>> verifications = new ConcurrentHashMap<>();
    /** The stored objects by key. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The uid each ticket's Authorization value was given to, and the key it may write. */
    private final Map<String, Object[]> tickets = new ConcurrentHashMap<>();
    /** The parts of each open upload by uploadId, by their ETag. */
    private final Map<String, Map<String, byte[]>> uploads = new ConcurrentHashMap<>();
    /** The url of the object each user completed last. */
    private final Map<Integer, String> lastUploads = new ConcurrentHashMap<>();

    VerifyActions(ApiServer server) {
        server.on("Action/VideoChat.getUploadAuthToken", call -> {
            int uid = call.requireUser().uid;
            String key = "video/" + uid + "/" + UUID.randomUUID() + "-" + call.params.getOrDefault("filename", "");
            String auth = UUID.randomUUID().toString();
            tickets.put(auth, new Object[] {uid, key});
            return Map.of("host", server.baseUrl().substring("http://".length()), "objectKey", key,
                    "initAuth", auth, "partAuth", auth, "completeAuth", auth);
        });
        server.on("Action/VideoChat.uploadVideo", call -> {
            int uid = call.requireUser().uid;
            String url = call.params.getOrDefault("video_url", "");
            if (url.isEmpty()) {
                url = lastUploads.get(uid);
            }
            if (url == null) {
                throw new ApiServer.ApiError(2, "no video uploaded");
            }
            if (Integer.valueOf(2).equals(verifications.getOrDefault(uid, Map.of()).get("state"))) {
                throw new ApiServer.ApiError(3, "already verified");
            }
            verifications.put(uid, Map.of("state", 1, "type", 1, "url", url));
            return Map.of();
        });
        server.on("Action/VideoChat.getVideoVerifyDetail",
                call -> verifications.getOrDefault(call.requireUser().uid, Map.of("state", 0, "type", 0, "url", "")));
        server.paths.put("/video/", exchange -> storage(server, exchange));
    }

    private void storage(ApiServer server, HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new java.util.HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            query.put(pair.replaceAll("=.*", ""), pair.replaceAll("^[^=]*=?", ""));
        }
        Object[] ticket = tickets.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        byte[] body = exchange.getRequestBody().readAllBytes();
        String answer = null;
        if ("GET".equals(exchange.getRequestMethod())) {
            reply(exchange, objects.get(key));
            return;
        } else if (ticket == null || !key.equals(ticket[1])) {
            reply(exchange, null);
            return;
        } else if (query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString();
            uploads.put(id, new ConcurrentHashMap<>());
            answer = "{\"uploadId\":\"" + id + "\",\"partSize\":" + PART_SIZE + "}";
        } else if (uploads.containsKey(query.get("uploadId")) && "PUT".equals(exchange.getRequestMethod())) {
            String etag = query.get("partNumber") + "-" + UUID.randomUUID();
            uploads.get(query.get("uploadId")).put(etag, body);
            exchange.getResponseHeaders().add("ETag", "\"" + etag + "\"");
            answer = "";
        } else if (uploads.containsKey(query.get("uploadId"))) {
            Map<String, byte[]> parts = uploads.remove(query.get("uploadId"));
            ByteArrayOutputStream object = new ByteArrayOutputStream();
            for (String etag : new String(body, StandardCharsets.UTF_8).split(",")) {
                if (!parts.containsKey(etag)) {
                    reply(exchange, null);
                    return;
                }
                object.write(parts.get(etag));
            }
            objects.put(key, object.toByteArray());
            lastUploads.put((Integer) ticket[0], server.baseUrl() + "/" + key);
            answer = "{\"key\":\"" + key + "\"}";
        }
        reply(exchange, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
