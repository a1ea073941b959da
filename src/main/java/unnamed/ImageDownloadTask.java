/*
 * Runnable that downloads an image through Glide with the application context, waits for it, and
 * appends the cached file's canonical path to the shared list. A null URL or any failure is logged
 * and adds nothing, so the list only grows on success.
 */
package unnamed;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ImageDownloadTask implements Runnable {


    // 图片下载地址
    public final String url;
    // 图片本地缓存路径
    public final ArrayList outputPaths;

    public ImageDownloadTask(String url, ArrayList outputPaths) {
        this.url = url;
        this.outputPaths = outputPaths;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        imageLoader.loader.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        File cacheImage = null;
        if (url != null) {
            try {
                // get() waits for the download, so run() blocks its calling thread until Glide
                // finishes or fails.
                cacheImage = Glide.with(RcApplication.getInstance()).download(url).submit().get();
            } catch (ExecutionException ex) {
                Logger4.errorWithStack("CBF", url, ex);
            } catch (InterruptedException ex) {
                Logger4.errorWithStack("CBF", url, ex);
            } catch (Throwable th) {
                Logger4.errorWithStack("CBF", url, th);
            }
        }
        if (cacheImage != null) {
            try {
                // If getCanonicalPath throws IOException, the path is skipped and only a stack
                // trace is printed.
                outputPaths.add(cacheImage.getCanonicalPath());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

}
