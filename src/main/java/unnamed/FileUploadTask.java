package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import app.widget3.WebContainerView;

/**
 * Hands a picked photo to the page that asked for it: onUploadPhoto gets the page's callback name,
 * code 1 with the photo as a base64 data URL, or code 0 without a photo.
 */
public final class FileUploadTask implements Runnable {
    public final WebContainerView container;
    public final File file;

    public FileUploadTask(WebContainerView container, File file) {
        this.container = container;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            HashMap<String, Object> result = new HashMap<>();
            result.put("code", file == null ? 0 : 1);
            result.put("callback", container.callbackName);
            if (file != null) {
                result.put("base64", "data:image/jpeg;base64," + Base64Utils.encode(Files.readAllBytes(file.toPath())));
            }
            container.runScript("javascript:onUploadPhoto('" + JsonUtils.getGson().toJson(result) + "')");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                HashMap<String, Object> failure = new HashMap<>();
                failure.put("code", 0);
                failure.put("callback", container.callbackName);
                container.runScript("javascript:onUploadPhoto('" + JsonUtils.getGson().toJson(failure) + "')");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        container.callbackName = null;
    }
}
