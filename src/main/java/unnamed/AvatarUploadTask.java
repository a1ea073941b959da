package unnamed;

import java.io.File;
import java.util.HashMap;

import app.core.HttpClient;

/**
 * Sends the chosen avatar file to the server as the user's new avatar.
 */
public final class AvatarUploadTask implements Runnable {
    public final File avatarFile;

    public AvatarUploadTask(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    @Override
    public final void run() {
        if (avatarFile == null || !avatarFile.exists()) {
            return;
        }
        HashMap<String, Object> params = ApiParams.buildActionParams("user.updateUInfo");
        params.put("avatar", avatarFile);
        HttpClient.postMultipart(params, null);
    }
}
