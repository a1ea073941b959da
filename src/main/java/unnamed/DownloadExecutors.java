/*
 * Holds three ways to run work. The first is a shared four-thread pool, reached through the
 * singleton and its several accessor names. The second is a single-thread executor for small jobs.
 * The third is a Handler that posts to the main looper. All three are created when the class
 * loads, and nothing here shuts them down.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared worker pool, a single light worker for small jobs, and a main-thread poster.
 */
public class DownloadExecutors {
    public static final DownloadExecutors instance = new DownloadExecutors();
    /**
     * With one thread, jobs run one at a time in the order given.
     */
    public static final Executor light = Executors.newSingleThreadExecutor();

    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadExecutors getInstance() {
        return instance;
    }

    public static DownloadExecutors get() {
        return instance;
    }

    /** A worker thread numbered from the factory's counter. */
    public static Thread createThread(AtomicInteger counter, Runnable task) {
        // The counter is incremented before use, so a fresh counter names the first thread
        // "worker-1".
        return new Thread(task, "worker-" + counter.incrementAndGet());
    }

    public static Executor lightExecutor() {
        return light;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Unlike execute, an exception thrown by the task is kept in the returned Future rather than
     * reaching the worker thread.
     */
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public ExecutorService io() {
        return executor;
    }

    /**
     * io, executor and getExecutor all return the same pool.
     */
    public ExecutorService executor() {
        return executor;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
