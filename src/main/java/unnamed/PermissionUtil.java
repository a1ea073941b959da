package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches a remote file into a local folder (ThemeBuyTask fetches a custom theme's photo before uploading it).
 */
public final class PermissionUtil {
    /** Returns the local path, or "" when the file could not be fetched. */
    public static String download(String url, String dir) {
        File file = new File(dir, String.valueOf(url.hashCode()) + ".jpg");
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            Logger4.logThrowable("download", e);
            file.delete();
            return "";
        }
    }
}
