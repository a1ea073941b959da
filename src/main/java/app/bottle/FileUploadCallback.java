/*
 * Handles the server's reply to one log-file upload started by ReportManager.reportFile. parse
 * reads the body as JSON and, when "response_data" is true, waits one second and then deletes the
 * local file. Both onError and a parse that gets past the JSON step remove the file's absolute
 * path from ReportManager.uploadingFiles, so reportFile can queue that path again.
 */
package app.bottle;

import java.io.File;

import app.core.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;

import okhttp3.Response;

class FileUploadCallback extends ResponseParser {
    public final File file;

    public FileUploadCallback(File file) {
        this.file = file;
    }

    @Override
    public final void onError(int resCode, int requestCode, Object tag, String errMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Freeing the path here lets a failed upload be retried by a later reportFile call for the
        // same file.
        ReportManager.uploadingFiles.remove(file.getAbsolutePath());
    }

    @Override
    public final void onResponse(Object response, int resCode, int requestCode, Object tag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String content = (String) response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final Object parse(Response response) throws InterruptedException, JSONException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = (String) super.parse(response);

        JSONObject jSONObject = new JSONObject(str);
        // optBoolean gives false for a missing or non-boolean value; the file is then kept, and
        // only its path is released below.
        if (jSONObject.optBoolean("response_data")) {
            Thread.sleep(1000L);
            file.delete();
        }
        ReportManager.uploadingFiles.remove(file.getAbsolutePath());
        return str;
    }
}
