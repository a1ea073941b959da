/*
 * Reads an optional image file, encodes it as a base64 JPEG data URL and passes the result to the
 * page in a WebContainerView through a JavaScript onUploadPhoto call. The JSON carries code 1 with
 * the image, or code 0 when there is no file, plus the view's callbackName. If an exception
 * occurs, a code 0 reply is sent instead. callbackName is cleared after either path, so each
 * pending callback is answered once.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import app.common.ReadTracker;

import app.widget3.WebContainerView;

public final class PhotoUploadTask implements Runnable {
    public final WebContainerView bridge;
    public final File photoFile;

    public PhotoUploadTask(WebContainerView bridge, File image) {
        this.bridge = bridge;
        this.photoFile = image;
    }

    @Override
    public final void run() {
        WebContainerView activity = this.bridge;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            HashMap hashMap = new HashMap();
            File photo = this.photoFile;
            hashMap.put("code", photo == null ? 0 : 1);
            hashMap.put("callback", activity.callbackName);
            if (photo != null) {
                ByteArrayOutputStream bais = new ByteArrayOutputStream();
                FileInputStream open = new FileInputStream(photo);
                // Copies the file in 1 KB chunks until read returns -1 at end of file.
                byte[] bArr = new byte[1024];
                int read;
                while ((read = open.read(bArr)) != -1) {
                    bais.write(bArr, 0, read);
                }
                // The prefix is always image/jpeg, whatever format the file actually has.
                hashMap.put("base64", "data:image/jpeg;base64," + CapacityUtil.toBase64(bais.toByteArray()));
                StorageHelper.closeQuietly(open, bais);
            }
            // The toJsonSafe output becomes a single-quoted string argument inside the script.
            activity.runScript("javascript:onUploadPhoto('" + JsonUtils.toJsonSafe(hashMap) + "')");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                HashMap failure = new HashMap();
                failure.put("code", 0);
                failure.put("callback", activity.callbackName);
                activity.runScript("javascript:onUploadPhoto('" + JsonUtils.toJsonSafe(failure) + "')");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        activity.callbackName = null;
    }
}
