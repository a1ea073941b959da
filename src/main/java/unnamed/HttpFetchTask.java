/*
 * Performs one HTTP request on the owner's worker thread and hands the outcome to a
 * FetchResultTask, which is posted back through the same WorkerScheduler. run checks that the
 * scheduler is ready and that it is on the worker, opens the URL, and reads the status code, the
 * headers and the whole body. It then disconnects and reports the result through postResult. An
 * IOException is reported with a null body instead of being thrown; any other Throwable is
 * reported with neither exception nor body and is then rethrown.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class HttpFetchTask implements Runnable {
    public final URL url;
    public final NetworkComponent owner;
    public final UpcAWriter callback;

    /**
     * The string argument is only checked to be non-empty; it is not stored.
     */
    public HttpFetchTask(NetworkComponent owner, String str, URL url, UpcAWriter callback) {
        this.owner = owner;
        ArgumentChecks.requireNonEmpty(str);
        this.url = url;
        this.callback = callback;
    }

    /**
     * Every exit from run ends here, so the callback side gets the status, the headers and either
     * the body or the error, always through the scheduler.
     */
    public final void postResult(int responseCode, IOException exception, byte[] body, Map map) {
        WorkerScheduler scheduler = this.owner.context.scheduler;
        AppContext.checkReady(scheduler);
        scheduler.post(new FetchResultTask(this, responseCode, exception, body, map));
    }

    @Override // java.lang.Runnable
    public final void run() {
        ContextComponent component = this.owner;
        WorkerScheduler scheduler = component.context.scheduler;
        AppContext.checkReady(scheduler);
        scheduler.assertOnWorker();
        AppContext appContext = component.context;
        // If the failure comes before a response arrives, responseCode stays 0 and map stays null
        // in the report.
        int responseCode = 0;
        HttpURLConnection connection = null;
        Map<String, List<String>> map = null;
        byte[] byteArray;
        try {
            URLConnection openConnection = this.url.openConnection();
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            connection = (HttpURLConnection) openConnection;
            connection.setDefaultUseCaches(false);
            appContext.getClass();
            connection.setConnectTimeout(60000);
            appContext.getClass();
            connection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status and its headers are reported as they
            // are.
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            // Reading the response code sends the request; failures from here on already have a
            // status and headers to report.
            responseCode = connection.getResponseCode();
            map = connection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // For error statuses (400 and above), HttpURLConnection throws an IOException
                // here, so the error status is reported alongside that exception and no body.
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // A read of 0 or -1 ends the loop; the body is collected in chunks of up to
                    // 1024 bytes.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byteArray = byteArrayOutputStream.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            postResult(responseCode, e, null, map);
            return;
        } catch (Throwable th) {
            if (connection != null) {
                connection.disconnect();
            }
            postResult(responseCode, null, null, map);
            // Rethrown only after the failure has been posted, so the callback still learns the
            // request ended.
            throw th;
        }
        connection.disconnect();
        postResult(responseCode, null, byteArray, map);
    }
}
