/*
 * Plays animations one at a time in a full-screen view laid over an activity's decor. Local tasks
 * wait in pendingQueue. processNext runs on the main thread: when loadingFlag is clear it takes
 * the next task, shows the view, starts loading and arms a 30-second timeout. When nothing is
 * queued it hides the view and marks the DialogQueue ready. Completion, error and timeout each
 * call finishCurrent, which fires the task's callbacks, clears loadingFlag and calls processNext
 * again. HTTP paths skip the queue: they wait in pendingByPath until ImageLoader reports back
 * through onLoaded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.anim.AnimPlayer;
import app.anim.RatioImageView;
import app.common.ReadTracker;
import app.svga.ImageLoader;
import app.ui.BaseActivity;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SvgaPlayer
        implements ImageLoader.LoadCallback {
    public final BaseActivity activity;
    public final RatioImageView imageView;
    public final FrameLayout decorView;
    /**
     * Local tasks waiting to play. offer appends at the tail, while enqueueFirst rebuilds the
     * queue to put a task at the head.
     */
    public final LinkedBlockingQueue pendingQueue;
    /**
     * Set when a task starts loading and cleared by finishCurrent; while it is set, processNext
     * starts nothing.
     */
    public final AtomicBoolean loadingFlag;
    /**
     * Marks whether the overlay is meant to be attached, and also serves as the lock that keeps
     * showView and hideView from interleaving.
     */
    public final AtomicBoolean visibleFlag;
    /**
     * Tasks waiting on a remote path, keyed by that path. An entry leaves on onLoaded, when its
     * 60-second cleanup runs, or on clearAll.
     */
    public final ConcurrentHashMap pendingByPath;
    public final Handler mainHandler;
    /**
     * Posted 30 seconds after each start; if playback has not ended by then, it forces
     * finishCurrent.
     */
    public final Runnable timeoutRunnable;
    /**
     * May be null. A starting task sets its ready to false, and an empty queue sets it back to
     * true.
     */
    public final DialogQueue listener;


    public SvgaPlayer(BaseActivity activity, DialogQueue listener) {
        this.pendingQueue = new LinkedBlockingQueue();
        this.loadingFlag = new AtomicBoolean(false);
        this.visibleFlag = new AtomicBoolean(false);
        this.pendingByPath = new ConcurrentHashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.timeoutRunnable = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Logger4.debug("CEB", "delyRun");
                SvgaPlayer.this.finishCurrent();
            }
        };
        this.activity = activity;
        this.listener = listener;
        // Built once, sized to fill the decor, not clickable, and GONE until a task starts; it is
        // only attached to the decor by showView.
        RatioImageView view = new RatioImageView(activity);
        view.applyScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLoop(1);
        view.setClickable(false);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAutoClear(false);
        view.setVisibility(View.GONE);
        this.imageView = view;
        Window window = activity.getWindow();
        // The cast throws ClassCastException if the window's decor view is not a FrameLayout.
        FrameLayout decor = (FrameLayout) window.getDecorView();
        this.decorView = decor;
        // Complete and error both remove the pending timeout before finishCurrent, so a leftover
        // timeout cannot end the next task early.
        imageView.setListener(new Callback5() {
            @Override
            public final void onResult(String path) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onError() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                mainHandler.removeCallbacks(timeoutRunnable);
                finishCurrent();
            }

            @Override
            public final void onCancel() {
                // A cancel re-shows the view rather than finishing. loadingFlag stays set, so the
                // queue waits for complete, error or the timeout.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                imageView.setVisibility(View.VISIBLE);
                showView(SvgaPlayer.this);
            }

            @Override
            public final void onComplete() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                mainHandler.removeCallbacks(timeoutRunnable);
                finishCurrent();
            }
        });
    }

    /**
     * Makes the view visible, and attaches it to the decor only when the activity is active,
     * visibleFlag was false and the view has no parent.
     */
    public static void showView(SvgaPlayer player) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        player.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized (player.visibleFlag) {
            player.imageView.setVisibility(View.VISIBLE);
            BaseActivity activity = player.activity;
            // getAndSet(true) is evaluated only if the activity checks pass, and it marks the flag
            // even when the parent check then skips addView.
            if (activity != null && activity.isActive() && !player.visibleFlag.getAndSet(true) && player.imageView.getParent() == null) {
                player.decorView.addView(player.imageView);
            }
        }
    }

    @Override
    public final void onLoaded(String path, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // The entry is removed whatever the outcome, so later loads of the same path need a
            // new loadImage call. Exceptions are caught and ignored.
            List pending = (List) this.pendingByPath.remove(path);
            if (success && pending != null) {
                if (!pending.isEmpty()) {
                    // The task receives a copy of the waiting tasks, so it does not hold the
                    // removed list.
                    ArrayList tasks = new ArrayList(pending);
                    TranslationLoadTask loadTask = new TranslationLoadTask(this, path, tasks);
                    DownloadExecutors.getInstance().execute(loadTask);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Remote paths go to loadImage instead of the queue; local tasks go to the head of
     * pendingQueue.
     */
    public final void enqueueFirst(SvgaAnim task) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (StringUtils.isHttpUrl(task.path)) {
            loadImage(task.path, task);
        } else {
            // LinkedBlockingQueue has no addFirst, so the queue is copied, cleared and refilled
            // with the new task first; [A, B], for example, becomes [T, A, B].
            ArrayList temp = new ArrayList(pendingQueue);
            pendingQueue.clear();
            pendingQueue.offer(task);
            pendingQueue.addAll(temp);
            processNext();
        }
    }

    public final void playNow(SvgaAnim task) { enqueueFirst(task); }

    public final void enqueue(SvgaAnim task) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (StringUtils.isHttpUrl(task.path)) {
            loadImage(task.path, task);
        } else {
            // The task is appended at the tail; processNext starts it only when nothing is
            // loading.
            pendingQueue.offer(task);
            processNext();
        }
    }

    public final void loadImage(String path, SvgaAnim task) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A blank path is dropped with no callback.
        if (StringUtils.isBlank(path)) {
            return;
        }
        ConcurrentHashMap pending = this.pendingByPath;
        List tasks = (List) pending.get(path);
        if (tasks == null) {
            tasks = new ArrayList();

        }
        // Tasks for the same path share one list, so a single onLoaded serves all of them.
        pending.put(path, tasks);
        // A null task becomes a bare SvgaAnim that carries only the path.
        if (task == null) {
            task = new SvgaAnim();
            task.path = path;
        }
        tasks.add(task);
        // After 60 seconds the ImageLoader listener and the pending entry are removed; if onLoaded
        // has not fired by then, those tasks are dropped.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    ImageLoader.getInstance().removeListener(path, SvgaPlayer.this);
                    pendingByPath.remove(path);
                } catch (Exception e) {
                }
            }
        }, 60000L);
        ImageLoader.getInstance().addListener(path, this);
    }

    public final void playUrl(String path, SvgaAnim task) { loadImage(path, task); }

    public final void playAsset(SvgaAnim task) { enqueue(task); }

    /**
     * Clears the queue, releases the view, and removes every runnable posted on mainHandler,
     * including timeouts, processNext posts and 60-second cleanups. It then unregisters from
     * ImageLoader for each waiting path, empties pendingByPath and detaches the overlay.
     */
    public final void clearAll() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        pendingQueue.clear();
        RatioImageView view = imageView;
        view.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        view.release();
        mainHandler.removeCallbacksAndMessages(null);
        // The keys are copied into a HashSet first, so the loop does not walk the live map.
        Iterator iterator = new HashSet(pendingByPath.keySet()).iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            ImageLoader.getInstance().removeListener((String) key, this);
        }
        pendingByPath.clear();
        hideView();
    }

    public final void finishCurrent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RatioImageView view = imageView;
        // processNext stored the task under this tag, so this is the task that just ended; its
        // callback fires first, then its finishListener.
        SvgaAnim task = (SvgaAnim) view.getTag(R.id.pj);
        if (task != null) {
            SvgaAnim.FinishCallback callback = task.callback;
            if (callback != null) {
                callback.onFinished();
            }
            if (task.finishListener != null) {
                task.finishListener.onFinish();
            }
        }
        loadingFlag.set(false);
        // The view is hidden but stays attached; only hideView, reached when the queue is empty,
        // detaches it.
        view.setVisibility(View.GONE);
        processNext();
    }

    public final void hideView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized (visibleFlag) {
            // Detaches only if visibleFlag was true, so repeated calls do nothing.
            if (visibleFlag.getAndSet(false)) {
                if (imageView.getParent() != null) {
                    decorView.removeView(imageView);
                }
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public final void processNext() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // All queue work is posted to the main looper, so calls from any thread are handled one
        // after another there.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    SvgaAnim task;
                    // While a task is playing this post does nothing; finishCurrent calls
                    // processNext again once that task ends.
                    if (!loadingFlag.get()) {
                        // Any timeout left from an earlier task is cancelled before the next one
                        // starts.
                        mainHandler.removeCallbacks(timeoutRunnable);
                        task = (SvgaAnim) pendingQueue.poll();
                        if (task != null) {
                            DialogQueue queue = listener;
                            if (queue != null) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // The DialogQueue is marked not ready under its own lock while a
                                // task plays, and is set ready again only when the queue empties.
                                synchronized (queue.ready) {
                                    queue.ready.set(false);
                                }
                            }

                            // Stored on the view so finishCurrent can tell which task ended.
                            imageView.setTag(R.id.pj, task);
                            ImageView.ScaleType scaleType;
                            if ((scaleType = task.scaleType) != null) {
                                imageView.applyScaleType(scaleType);
                            }

                            ((FrameLayout.LayoutParams) imageView.getLayoutParams()).setMargins(0, 0, 0, 0);
                            // Type 1 tasks hand the path to loadSource as given. Other types need
                            // a path naming an existing file, or they are skipped.
                            if (task.type == 1 && !TextUtils.isEmpty(task.path)) {

                                showView(SvgaPlayer.this);
                                // The flag is set before loading begins, so any processNext posted
                                // in the meantime leaves the queue alone.
                                loadingFlag.set(true);
                                imageView.loadSource(task.path, new AnimPlayer.PlayDynamicInfo(task.dynamicKey, task.dynamicValue));
                                // 30000 ms: if neither complete nor error arrives within 30
                                // seconds, timeoutRunnable ends the task.
                                mainHandler.postDelayed(timeoutRunnable, 30000L);

                            } else if (!TextUtils.isEmpty(task.path) && !loadingFlag.get()) {

                                // A missing file, or an empty path reached through the else branch
                                // below, skips to the next task with loadingFlag left unset.
                                File file = new File(task.path);
                                if (file.exists()) {
                                    showView(SvgaPlayer.this);
                                    loadingFlag.set(true);
                                    imageView.loadFromPath(file.getAbsolutePath(), new AnimPlayer.PlayDynamicInfo(task.dynamicKey, task.dynamicValue));
                                    mainHandler.postDelayed(timeoutRunnable, 30000L);
                                } else {
                                    processNext();
                                }
                            } else {
                                processNext();
                            }
                        } else {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // Queue empty: detach the overlay and let the DialogQueue go on.
                            hideView();
                            DialogQueue queue = listener;
                            if (queue != null) {
                                queue.setReady(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    // The failing task was already polled, so it is logged, not retried, and the
                    // queue moves on.
                    Logger4.logThrowable("CEB", e);
                    processNext();
                }

            }
        });
    }


    /** Version B's form: a player with a dialog queue of its own. */
    public SvgaPlayer(BaseActivity activity) {
        this(activity, new DialogQueue(activity));
    }

    /** Version B's names: enqueueFirst, enqueue, loadImage and clearAll. */
    public final void addFirst(SvgaAnim task) {
        takeParams(task);
        enqueueFirst(task);
    }

    public final void add(SvgaAnim task) {
        takeParams(task);
        enqueue(task);
    }

    public final void addSvga(String path, SvgaAnim task) {
        // A null task skips takeParams, and loadImage then builds a bare task from the path.
        if (task != null) {
            takeParams(task);
        }
        loadImage(path, task);
    }

    public final void release() {
        clearAll();
    }

    /** Version B's dynamic images and texts (params, extraParams) are the ones the player puts in. */
    private static void takeParams(SvgaAnim task) {
        // params and extraParams replace dynamicKey and dynamicValue only when non-null, so a null
        // keeps the existing value.
        if (task.params != null) task.dynamicKey = task.params;
        if (task.extraParams != null) task.dynamicValue = task.extraParams;
    }
}
