/*
 * Downloads URLs to files through AsyncTasks, keeping one registered task per URL in a shared
 * static map. Each task writes into a sibling .temp file, can resume from that file's length with
 * an HTTP Range request, and renames the file into place on success. A failed transfer yields a
 * retry status; onPostExecute then copies the task and posts it to a main-looper Handler after a
 * growing delay, and handleMessage runs the copy on the download executor. Listeners receive
 * progress and a finish callback through the task currently registered for the URL.
 */
package unnamed;

import app.core.RequestBuilder;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.ReadTracker;

public class DownloadManager implements Handler.Callback{
    /**
     * Maps each URL to its current task. Progress and finish callbacks are routed through the
     * entry here, so a task is put before it starts and replaced when it is retried.
     */
    public static ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Delays in milliseconds before retries 1, 2 and 3, indexed by the failing task's retryCount.
     * download stops returning the retry status once retryCount reaches 3, so the index stays
     * within 0 to 2.
     */
    public static final int[] retryDelays = {
            15000,
            30000,
            60000
    };

    /**
     * Removes the URL's task and cancels it with interrupt. If a stall check was scheduled, it is
     * marked stopped and run once right away. Exceptions are swallowed, and an unknown URL finds
     * nothing to cancel.
     */
    public static void cancelTask(String url) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (tasks != null) {
                DownloadTask task = tasks.remove(url);
                if (task != null) {
                    task.cancel(true);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if(task.scheduleTimeout) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        TimeoutTask timeoutTask = task.timeoutTask;
                        if (timeoutTask != null) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            timeoutTask.stopped = true;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            timeoutTask.run();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancels and forgets every task, then removes every pending message and callback on the
     * handler. This drops queued retries and scheduled stall checks.
     */
    public final void cancelAll() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (tasks != null) {
            for (DownloadTask task : tasks.values()) {
                task.cancel(true);
            }
            tasks.clear();
        }
        this.handler.removeCallbacksAndMessages((Object)null);
    }

    /**
     * Main-looper handler that receives delayed retry messages, handled in handleMessage, and the
     * stall-check runnables.
     */
    public final Handler handler;

    public interface DownloadListener {
        /**
         * downloaded counts bytes in the target including any resumed prefix. total is the
         * server's content-length plus that prefix, or just the prefix when the header is missing.
         */
        void onProgress(long downloadId, long downloaded, long total, String path);

        /**
         * status is 0 on success and 1 on failure or rejection; status 2 schedules a retry instead
         * of reaching this call.
         */
        void onFinished(long downloadId, int status, String path);
    }

    /**
     * One download attempt. A retry is a new instance made by copy, since an AsyncTask can execute
     * only once.
     */
    public static final class DownloadTask extends AsyncTask<Object, Long, DownloadTask.DownloadResult> {
        /**
         * Number of retries already made. copy adds one to it, and onPostExecute uses it to pick
         * the delay from retryDelays.
         */
        public int retryCount;
        /**
         * Weak reference: the task does not keep the handler reachable. get() can return null, in
         * which case onPostExecute schedules no retry.
         */
        public WeakReference<Handler> handlerRef;
        /**
         * When true, the download starts from byte zero; when false, it resumes from the current
         * temp file length. Defaults to true.
         */
        public boolean resumable;
        public boolean restart;
        public String url;
        public File file;
        public long downloadId;
        public DownloadListener listener;
        /**
         * When true, download schedules a TimeoutTask ten seconds after the first read.
         */
        public boolean scheduleTimeout;
        /**
         * Set by download only when scheduleTimeout is true. It is stopped and run at the end of
         * the transfer or by cancelTask.
         */
        public TimeoutTask timeoutTask;
        public final AtomicBoolean started;

        public static final int taskId = 0;

        /**
         * Parses the content-length header. A missing header gives null, so parseLong throws and
         * the result is 0; any non-numeric value also gives 0. For example, "1024" gives 1024.
         */
        public static long getContentLength(HttpURLConnection urlConnection) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String length = "";
            long contentLength = 0;
            try {
                length = urlConnection.getHeaderField("content-length");
                contentLength = Long.parseLong(length);
            } catch (NumberFormatException e) {
                Logger4.error("BWT", "parse response content-length error, length : "+(length == null ? "null" : length));
            }
            return contentLength;
        }

        /**
         * Returns a connection wrapped by Firebase Performance monitoring, with a 10 s connect
         * timeout, a 40 s read timeout, caching off and the shared user agent. The caller still
         * sets the Range header and connects.
         */
        public static HttpURLConnection openConnection2(String url) throws IOException {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(myFileUrl.openConnection());
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(40000);
            conn.setRequestProperty("user-agent", RequestBuilder.instance.getUserAgent());
            return conn;
        }

        /**
         * True when external storage is not in the mounted state, or when StorageHelper reports
         * too little space.
         */
        public static boolean isSdCardFull() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return !Environment.getExternalStorageState().equals("mounted") || !StorageHelper.hasEnoughSpace();
        }

        /**
         * Runs on the executor thread. The handler may already be gone, so a null handler is
         * passed through to download.
         */
        @Override
        public final DownloadResult doInBackground(Object... params) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            started.set(true);
            return download(url, downloadId, file, resumable, restart, handlerRef.get(), scheduleTimeout);
        }

        /**
         * Runs on the main thread for each publishProgress call. values holds bytes written
         * including the resumed prefix, then the expected total.
         */
        @Override
        public final void onProgressUpdate(Long... values) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onProgressUpdate(values);
            if(listener!=null) {
                listener.onProgress(this.downloadId, values[0], values[1], file.getPath());
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        /**
         * Status 2 schedules a retry copy; any other status unregisters the task and notifies the
         * listener. AsyncTask does not call this after cancel(); it calls onCancelled instead.
         */
        @Override
        public final void onPostExecute(DownloadManager.DownloadTask.DownloadResult result) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onPostExecute(result);
            try {
                Handler handler = handlerRef.get();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (result.status == 2) {
                    if(handler!=null) {
                        // The copy carries retryCount + 1 and is forced to resume from the temp
                        // file, so a retry keeps the bytes already written.
                        DownloadTask task = copy(this);
                        task.resumable = false;
                        String url = this.url;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Registering the copy under the URL before it runs lets progress and the
                        // final callback reach it.
                        if (tasks != null) {
                            tasks.put(url, task);
                        }
                        Message msg = Message.obtain();
                        msg.obj = task;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The delay uses this task's count before incrementing. A first failure
                        // (0) waits 15 s and the copy carries 1; the second waits 30 s; the third
                        // waits 60 s. A copy at 3 ends with status 1 instead.
                        handler.sendMessageDelayed(msg, retryDelays[this.retryCount++]);
                    }
                    Logger4.info("BWT",("RETRY "+retryCount));
                } else {
                    System.currentTimeMillis();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (tasks != null) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // Only the task currently registered for the URL reports completion. A
                            // task replaced by a newer download returns here without notifying.
                            if (tasks.remove(this.url) != this) {
                                return;
                            }
                    }
                    if(this.listener != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        file.length();
                        this.listener.onFinished(this.downloadId, result.status, file.getPath());
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Receives the result when the task was cancelled. It notifies nobody, so a cancelled
         * download gets no onFinished.
         */
        @Override
        public final void onCancelled(DownloadTask.DownloadResult result) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
        /**
         * Performs one transfer into a sibling temp file. It returns 0 when the file is renamed
         * into place; 1 when the task is cancelled, the response is rejected, storage is full or
         * no retries remain; and 2 when an exception occurs with retries left.
         */
        public final DownloadResult download(final String url, final long taskId, final File file, final boolean resumable, boolean restart, final Handler handler, final boolean timeout) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            DownloadResult result = new DownloadResult();
            System.currentTimeMillis();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RandomAccessFile accessFile = null;
            InputStream inputStream = null;
            File tempFile = null;
            HttpURLConnection httpURLConnection = null;
            try {
                long offset;
                // The temp file sits beside the target, so dir/a.apk becomes dir/a.apk.temp and
                // the final rename stays in one directory.
                String tempName = file.getName()+ ".temp";
                tempFile = new File(file.getParent(), tempName);
                // when set, any partial temp file is overwritten and the download starts from byte zero
                offset = resumable ? 0L : tempFile.length();
                accessFile = new RandomAccessFile(tempFile, "rw");
                // At offset 0 this truncates a stale temp file; otherwise it keeps the resumed
                // prefix, and seek places the next write after it.
                accessFile.setLength(offset);
                accessFile.seek(offset);
                if (this.isCancelled()) {
                    Logger4.info("BWT", "Task is cancelled --- taskid " + taskId);
                    DownloadResult.setStatus(result, 1);
                    return result;
                } else {
                    Logger4.debug("BWT", "execute download. url: " + url+" ,skip "+offset);
                    httpURLConnection = openConnection2(url);
                    // Requests bytes from offset onward. For example, a 5000-byte temp file sends
                    // bytes=5000- and expects a 206 reply.
                    httpURLConnection.setRequestProperty("Range", "bytes=" + offset + "-");
                    httpURLConnection.connect();
                    if (this.isCancelled()) {
                        Logger4.info("BWT", "Task is cancelled --- taskid " + taskId);
                        DownloadResult.setStatus(result, 1);
                        return result;
                    } else {
                        int responseCode = httpURLConnection.getResponseCode();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (responseCode != 200 && responseCode != 206) {
                            Logger4.warn("BWT", "execute download response code: " + responseCode);
                            // A 416 while resuming means the range starts past the resource, for
                            // example when the temp file is already complete. It retries once from
                            // zero; the recursive call passes resumable true, so it cannot recurse
                            // again.
                            if (!resumable && responseCode == 416) {
                                DownloadResult retried = this.download(url, taskId, file, true, restart, handler, timeout);
                                return retried;
                            } else {
                                DownloadResult.setStatus(result, 1);
                                return result;
                            }
                        } else {
                            // A 200 reply to a ranged request carries the whole body. The resumed
                            // prefix is therefore discarded and writing restarts at zero.
                            if (responseCode == 200 && offset != 0L) {
                                offset = 0L;
                                accessFile.setLength(0L);
                                accessFile.seek(0L);
                            }
                            // Total used for progress. For example, a 206 reply with
                            // content-length 3000 after a 5000-byte prefix gives 8000.
                            long contentLength = getContentLength(httpURLConnection) + offset;
                            Logger4.debug("BWT", "url: " + url + ",contentLength: " + contentLength);
                            inputStream = httpURLConnection.getInputStream();
                            byte[] buffer = new byte[4096];
                            // The first chunk is read before the stall check is created, so its
                            // ten seconds count from after the first read.
                            int numRead = inputStream.read(buffer);
                            TimeoutTask task = new TimeoutTask(handler);
                            task.startTime = System.currentTimeMillis();
                            if (timeout) {
                                timeoutTask = task;
                                // The TimeoutTask rides as the message's callback, so the handler
                                // runs it directly rather than passing it to handleMessage.
                                handler.sendMessageDelayed(Message.obtain(handler, task), 10000L);
                            }
                            long read = offset;
                            while (numRead != -1) {
                                // Storage and cancellation are checked before each chunk is
                                // written. Either exit leaves the partial temp file in place for a
                                // later resume.
                                if (isSdCardFull()) {
                                    Logger4.info("BWT", "sdCard Is Full --- taskid " + taskId);
                                    DownloadResult.setStatus(result, 1);
                                    if (handler != null) {
                                        handler.post(new SdCardFullToast());
                                    }
                                    return result;
                                }

                                if (this.isCancelled()) {
                                    Logger4.info("BWT", "Task is cancelled --- taskid " + taskId);
                                    DownloadResult.setStatus(result, 1);
                                    return result;
                                }

                                read += (long) numRead;
                                // Bytes fetched in this attempt only, excluding the resumed
                                // prefix.
                                task.downloadedBytes = read - offset;
                                accessFile.write(buffer, 0, numRead);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // progress goes through whichever task is currently registered for this url
                                if (tasks != null) {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    DownloadTask registered = tasks.get(url);
                                    if (registered != null) {
                                        Long[] progress = {read, contentLength};
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        // publishProgress on the registered task delivers
                                        // onProgressUpdate to that task's listener on the main
                                        // thread.
                                        registered.publishProgress(progress);
                                    }
                                }
                                numRead = inputStream.read(buffer);
                            }
                            // Ends the stall check once the stream is exhausted.
                            if (timeout && this.timeoutTask != null) {
                                TimeoutTask task1 = this.timeoutTask;
                                task1.stopped = true;
                                task1.run();
                            }
                            // A cancel that arrives during the last read leaves the temp file
                            // unrenamed.
                            if (this.isCancelled()) {
                                Logger4.info("BWT", "Task is cancelled --- taskid " + taskId);
                                DownloadResult.setStatus(result, 1);
                                return result;
                            } else {
                                StorageHelper.renameFile(tempFile.getPath(), file.getPath());
                                DownloadResult.setStatus(result, 0);
                                return result;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger4.error("BWT", "execute download error " + e.toString());
                e.getMessage();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A network or file error becomes status 2, unless the task was cancelled or this
                // attempt is already the third retry.
                if (this.isCancelled()) {
                    Logger4.info("BWT", "Task is cancelled --- taskid " + taskId);
                    DownloadResult.setStatus(result, 1);
                } else if (this.retryCount >= 3) {
                    DownloadResult.setStatus(result, 1);
                } else {
                    DownloadResult.setStatus(result, 2);
                }
            } finally {
                // Runs on every return path, including the early cancellation returns and the
                // outer frame of the 416 retry.
                StorageHelper.closeQuietly(inputStream, accessFile);
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return result;
        }

        /**
         * A new task starts resumable, meaning it downloads from zero, with no retries, and it
         * holds the handler weakly.
         */
        public DownloadTask(Handler handler) {
            this.handlerRef = null;
            this.started = new AtomicBoolean(false);
            this.resumable = true;
            this.handlerRef = new WeakReference<>(handler);
        }

        /**
         * Builds a fresh, unstarted task with the same target, listener and flags and one more
         * retry. timeoutTask and started are not carried over.
         */
        public final DownloadTask copy(DownloadTask task) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            DownloadTask copy = new DownloadTask(this.handlerRef.get());
            copy.url = task.url;
            copy.downloadId = task.downloadId;
            copy.file = task.file;
            copy.listener = task.listener;
            copy.resumable = task.resumable;
            copy.restart = task.restart;
            copy.retryCount = task.retryCount+1;
            copy.scheduleTimeout = task.scheduleTimeout;
            return copy;
        }

        /**
         * status holds 0, 1 or 2 as set by download and starts at 0.
         */
        public static final class DownloadResult {
            public int status;
            public static void setStatus(DownloadResult result, int status) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                result.status = status;
            }
        }
    }

    /**
     * Receives the retry messages posted by onPostExecute and runs the copied task on the shared
     * download executor. A task already FINISHED is skipped, and the message is always reported as
     * handled.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object o = msg.obj;
        if (o != null) {
            DownloadTask task = (DownloadTask)o;
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                DownloadExecutors instance = DownloadExecutors.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                task.executeOnExecutor(instance.executor);
            }
        }
        return true;
    }

    /**
     * The handler runs on the main looper with this manager as its callback, so retries are
     * dispatched on the main thread.
     */
    public DownloadManager() {
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public static DownloadManager instance;

    /**
     * Lazily creates the single manager. The method is synchronized so that concurrent first calls
     * create only one handler.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Downloads url into dir/name, replacing a running download of the same url. resumable true starts
     * from byte zero (see DownloadTask.download); timeout schedules the stall check.
     */
    public final void download(String url, long id, String name, String dir, DownloadListener listener, boolean resumable, boolean timeout) {
        // Stops any earlier transfer of the same URL and ends its stall check before the new one
        // starts.
        cancelTask(url);
        DownloadTask task = new DownloadTask(handler);
        task.url = url;
        task.downloadId = id;
        task.file = new File(dir, name);
        task.listener = listener;
        task.resumable = resumable;
        task.scheduleTimeout = timeout;
        // Registered before execution so the first progress update finds it.
        tasks.put(url, task);
        task.executeOnExecutor(DownloadExecutors.getInstance().executor);
    }

    /**
     * Shortcut that uses id 0, starts from byte zero and schedules no stall check.
     */
    public final void download(String url, String name, String dir, DownloadListener listener) {
        download(url, 0L, name, dir, listener, true, false);
    }
}
