/*
 * A FrameLayout wrapper around an optional inner AnimPlayer: it accepts sources of several kinds
 * (Integer ids, numeric strings, prefixed paths, web URLs), picks a resource type and forwards
 * playback to the inner player. Loop, scale type and auto-play are recorded in displayState so
 * they survive while no inner player exists, and are forwarded when one does. Each play or
 * setImage that is not a repeat submits a release task, a ChatRoomManager task and a play or load
 * task through runOnMainThread, in that order. currentPath detects repeated plays, and
 * currentSource lets a WeakLoadCallback tell whether its download is still wanted. Callback5
 * events the view receives are relayed to its own listener on the main thread.
 */
package app.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.svga.ImageLoader;
import app.widget3.SvgaPlayerView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import unnamed.ActionRunnable;
import com.ysl.talk.R;
import unnamed.DownloadExecutors;
import kotlin.jvm.functions.Function0;
import unnamed.Callback5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger4;
import unnamed.PathType;
import unnamed.TextSetTask;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RatioImageView extends FrameLayout implements Callback5, AnimPlayer {
    /**
     * Height-to-width ratio; a value above zero makes onMeasure derive the height from the width,
     * while zero or less leaves measuring to FrameLayout.
     */
    public float aspectRatio = 0f;
    /**
     * Receives the relayed callbacks; may be null, and every task checks it at the moment it runs.
     */
    public Callback5 listener;
    /**
     * Main-thread Handler built on first use by MainHandlerHolder; only needed when
     * runOnMainThread is called off the main thread.
     */
    public final Lazy mainHandler = LazyKt.lazy(MainHandlerHolder.INSTANCE);

    /**
     * The player that does the actual work; may be null, so each forwarding method checks it and
     * falls back to displayState or a listener callback.
     */
    public AnimPlayer innerView;

    // 播放状态
    public final AnimPlayer.AnimPlayConf displayState = new AnimPlayer.AnimPlayConf(0);


    public RatioImageView(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the four-argument constructor passes null attrs.
        this(context, null, 6, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear (4 & 2 = 0), so these attrs reach the three-argument
        // constructor.
        this(context, attrs, 4, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // mask 第 2 位为 1 时不使用 attrs，defStyleAttr 固定为 0
    public RatioImageView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // RatioLayout is read only when attrs exist; its first attribute, if set, replaces
        // aspectRatio, otherwise the field keeps 0.
        if (attrs != null) {
            TypedArray ta = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.RatioLayout);
            Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttr\u2026RatioLayout\n            )");
            aspectRatio = ta.getFloat(0, aspectRatio);
            ta.recycle();
        }
        // This second read runs even with null attrs, so a theme or defStyleAttr value can still
        // set loop; without one, the current loop is kept.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.hel_anim_view, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(ta, "getContext().obtainStyle\u2026defStyleAttr, 0\n        )");
        displayState.setLoop(
                ta.getInt(0, displayState.getLoop()));
        ta.recycle();
    }

    /**
     * Path last handed to play or setImage; compared there to skip a repeat of what is already
     * playing, reset to "" by release and to null by loadSource(null).
     */
    public String currentPath;
    /**
     * Last source given to loadSource; play and setImage reset it to "", and WeakLoadCallback
     * compares its url with it to decide whether its download still belongs to this view.
     */
    public Object currentSource;

    /**
     * Last step of play, run on the main thread after the release task: reapplies the stored loop
     * count to the inner player and then starts it; with no inner player the listener gets
     * onComplete so the request still ends.
     */
    private final class PlayTask extends Lambda implements Function0 {
        private final String path;
        private final ImageLoader.ResType resType;
        private final AnimPlayer.PlayDynamicInfo info;

        PlayTask(String path, ImageLoader.ResType resType, AnimPlayer.PlayDynamicInfo info) {
            super(0);
            this.path = path;
            this.resType = resType;
            this.info = info;
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            AnimPlayer d = getInnerView();
            if (d != null) {
                AnimPlayer d1 = getInnerView();
                if (d1 != null) {
                    d1.setLoop(getDisplayState().getLoop());
                }
                AnimPlayer d2 = getInnerView();
                if (d2 != null) {
                    d2.play(path, resType, info);
                }
            } else {
                Callback5 listener = getListener();
                if (listener != null) {
                    listener.onComplete();
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * A repeat of the current path while it is playing and visible sends onCancel and returns
     * without reloading; otherwise the old player is released, currentPath is updated and the next
     * tasks are queued.
     */
    @SuppressWarnings("RedundantCast")
    @Override
    public final void play(String path, ImageLoader.ResType resType, AnimPlayer.PlayDynamicInfo info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(resType, "resType");

        // Cleared first so a pending WeakLoadCallback for an earlier URL no longer counts as the
        // current request.
        currentSource = "";
        // 不管显示或不显示，这里都更新数据
        if (Intrinsics.areEqual(path, currentPath) && isPlaying() && getVisibility() == View.VISIBLE) {
            // onCancel reports the skipped request to the listener through StartTask.
            this.onCancel();
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Release is submitted before the new play task so the old animation is stopped before the
        // next one starts; from one thread, runOnMainThread keeps submission order.
        runOnMainThread(new ReleaseTask());
        // 记录当前播放的数据
        currentPath = path;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Built from this view and the resolved type and submitted between release and play, so it
        // runs after the old player is released.
        runOnMainThread(new ChatRoomManager(this, resType));

        runOnMainThread(new PlayTask(path, resType, info));
    }

    /** Plays the file of the path, its type read from the path's extension. */
    public final void play(String path, AnimPlayer.PlayDynamicInfo info) {
        play(path, ImageLoader.resolveType(path), info);
    }

    public final AnimPlayer getInnerView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return innerView;
    }

    public final Callback5 getListener() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return listener;
    }

    public final void setListener(Callback5 listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.listener = listener;
    }

    /**
     * Returns the live object rather than a copy, so changes made through it are what later play
     * and load tasks read.
     */
    public final AnimPlayer.AnimPlayConf getDisplayState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return displayState;
    }

    /**
     * Returns true only if an inner player exists and accepts the seek; otherwise the percentage
     * is stored in displayState and false is returned, e.g. seekTo(0.5f) with no player records
     * 0.5.
     */
    @Override
    public final boolean seekTo(float percentage) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimPlayer d = innerView;
        boolean r = d != null && d.seekTo(percentage);
        if (!r) {
            displayState.setStopPercentage(percentage);
            return false;
        }
        return true;
    }

    /**
     * This and the next two methods are aliases that all delegate to setScaleType.
     */
    public final void setDisplayScaleType(ImageView.ScaleType scaleType) { setScaleType(scaleType); }

    public final void applyScaleType(ImageView.ScaleType scaleType) { setScaleType(scaleType); }

    public final void setImageScaleType(ImageView.ScaleType scaleType) { setScaleType(scaleType); }

    /**
     * Stored in displayState first, then forwarded to the inner player if there is one; a null
     * scale type throws before anything changes.
     */
    @Override
    public final void setScaleType(ImageView.ScaleType scaleType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        displayState.setScaleType(scaleType);

        AnimPlayer d = innerView;
        if (d != null) {
            d.setScaleType(scaleType);
        }
    }

    /**
     * May be called on any thread; PathNotifyTask relays the path to the listener on the main
     * thread.
     */
    @Override
    public final void onResult(String path) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        runOnMainThread(new PathNotifyTask(path, this));
    }

    /**
     * Releases the inner player on the main thread and does nothing when there is none.
     */
    private final class ReleaseTask extends Lambda implements Function0 {
        ReleaseTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            AnimPlayer d = getInnerView();
            if (d != null) {
                d.release();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Resetting both fields to "" means the next play of the same path is not treated as a repeat
     * and pending downloads no longer match; then the inner player's release is submitted.
     */
    @Override
    public final void release() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        currentPath = "";
        currentSource = "";

        runOnMainThread(new ReleaseTask());
    }

    /**
     * Relays onCancel to the listener on the main thread; used by onCancel, including the
     * repeat-play shortcut in play and setImage.
     */
    private final class StartTask extends Lambda implements Function0 {
        StartTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Callback5 fx = getListener();
            if (fx != null) {
                fx.onCancel();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Cancel events from any thread reach the listener on the main thread through StartTask.
     */
    @Override
    public final void onCancel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        runOnMainThread(new StartTask());
    }

    private final class CompleteTask extends Lambda implements Function0 {
        CompleteTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Callback5 fx = getListener();
            if (fx != null) {
                fx.onComplete();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Completion from any thread reaches the listener on the main thread through CompleteTask.
     */
    @Override
    public final void onComplete() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        runOnMainThread(new CompleteTask());
    }

    private final class ErrorTask extends Lambda implements Function0 {
        ErrorTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Callback5 fx = getListener();
            if (fx != null) {
                fx.onError();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Errors from any thread reach the listener on the main thread through ErrorTask.
     */
    @Override
    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        runOnMainThread(new ErrorTask());
    }

    /**
     * Returns the inner player's view when both exist, otherwise this wrapper, so callers always
     * get a non-null View.
     */
    @Override
    public final View getView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimPlayer d = innerView;
        if (d != null) {
            View view = d.getView();
            if (view != null) {
                return view;
            }
        }
        return this;
    }

    /**
     * 判断当前播放器是否可以播放指定类型的资源
     */
    @Override
    public final boolean canPlay(ImageLoader.ResType resType) {
        // With no inner player the answer is false for every type; otherwise the inner player
        // decides.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(resType, "type");
        AnimPlayer d = this.innerView;
        return d != null && d.canPlay(resType);
    }

    /**
     * True only when this wrapper is VISIBLE and the inner player exists and reports playing; a
     * hidden wrapper counts as not playing whatever the inner player does.
     */
    @Override
    public final boolean isPlaying() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.getVisibility() == View.VISIBLE && (this.innerView != null && this.innerView.isPlaying());
    }

    /**
     * Completion callback for a URL download started by loadSource. It holds the view through a
     * WeakReference so a pending download does not keep the view reachable, and keeps the
     * requested url so results can be matched against the view's currentSource.
     */
    public static final class WeakLoadCallback implements ImageLoader.LoadCallback {
        public final String url;
        public final AnimPlayer.PlayDynamicInfo callback;
        public final WeakReference<RatioImageView> viewRef;

        @Override
        public final void onLoaded(String path, boolean success) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Success hands the downloaded path and this callback to TextSetTask on the
            // DownloadExecutors pool rather than touching the view here.
            if (success) {
                DownloadExecutors.getInstance().execute(new TextSetTask(path, 9, this));
            } else {
                // On failure the view is released only if it still exists and its currentSource
                // still equals this url, so a failed older download cannot clear a newer source.
                RatioImageView viewx = viewRef.get();
                Object source = null;
                if (viewx != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    source = viewx.currentSource;
                }
                if (Intrinsics.areEqual(url, source) && viewx != null) {
                    viewx.release();
                }
            }
        }

        public WeakLoadCallback(
                String url, RatioImageView view, AnimPlayer.PlayDynamicInfo callback) {
            super();
            // Both url and view must be non-null; a null throws before any field is set.
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(view, "view");
            this.url = url;
            this.callback = callback;
            this.viewRef = new WeakReference<>(view);
        }

        /**
         * False once the view has been collected; otherwise true only while the view's
         * currentSource still equals this url, which a loadSource with another source, or any
         * play, setImage or release, replaces.
         */
        public final boolean isCurrentRequest() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RatioImageView v = viewRef.get();
            if (v == null) {
                return false;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return Intrinsics.areEqual(url, v.currentSource);
        }
    }

    /**
     * Same repeat check, release and ChatRoomManager steps as play, but the type is resolved from
     * the path and the last step is PathLoadTask, which calls the inner player's setImage instead
     * of play.
     */
    @Override
    public final void setImage(String path, AnimPlayer.PlayDynamicInfo info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(path, "path");

        currentSource = "";
        // 不管显示或不显示，这里都更新数据
        if (Intrinsics.areEqual(path, currentPath) && isPlaying() && getVisibility() == View.VISIBLE) {
            this.onCancel();
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        runOnMainThread(new ReleaseTask());
        // 记录当前播放的数据
        currentPath = path;
        ImageLoader.ResType resType = ImageLoader.resolveType(path);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        runOnMainThread(new ChatRoomManager(this, resType));

        runOnMainThread(new PathLoadTask(path, this, info));
    }

    /**
     * Loads a source with no dynamic info; all dispatch happens in loadSource.
     */
    public final void setSource(Object path) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loadSource(path, null);
    }

    public final void setLoadingUrl(Object path) { setSource(path); }

    /** Version B's name of setSource (its AnimView). */
    public final void setData(Object path) {
        setSource(path);
    }

    /** Version B's name of play (its AnimView). */
    public final void load(String path, ImageLoader.ResType resType, AnimPlayer.PlayDynamicInfo info) {
        play(path, resType, info);
    }

    public final void setLoopCount(int loop) { setLoop(loop); }

    /**
     * Recorded in displayState so PlayTask and PathLoadTask can reapply it to a player that is set
     * later, and forwarded at once when a player exists.
     */
    @Override
    public final void setLoop(int loop) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        displayState.setLoop(loop);
        AnimPlayer d = innerView;
        if (d != null) {
            d.setLoop(loop);
        }
    }

    /**
     * Forwarded to the inner player if present and stored in displayState either way.
     */
    @Override
    public final void setAutoPlay(boolean autoPlay) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimPlayer d = innerView;
        if (d != null) {
            d.setAutoPlay(autoPlay);
        }
        displayState.setAutoPlay(autoPlay);
    }

    /** Plays a downloaded animation file with its dynamic images and texts (an SVGA unless its path says PNG). */
    public final void loadResource(String path, AnimPlayer.PlayDynamicInfo info) {
        // The suffix test runs on the lowercased path, so "a.PNG" plays as PNG while "a.webp"
        // plays as SVGA.
        play(path, path.toLowerCase(Locale.ROOT).endsWith(".png") ? ImageLoader.ResType.PNG : ImageLoader.ResType.SVGA, info);
    }

    /** The colour shown behind the animation while it loads. */
    public final void setPlaceholderColor(int color) {
        setBackgroundColor(color);
    }

    public boolean autoClear = true;

    /**
     * Stored for every player type, but applied to the inner player only when it is an
     * SvgaPlayerView, through setClearsAfterStop.
     */
    public final void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
        if (innerView instanceof SvgaPlayerView) {
            ((SvgaPlayerView) innerView).setClearsAfterStop(autoClear);
        }
    }

    /**
     * Dispatches on the source's kind: null clears everything, an Integer plays its decimal string
     * as PNG (42 becomes "42"), a String is downloaded, played as PNG or matched against PathType
     * prefixes, and any other type is only recorded in currentSource. currentSource is set before
     * dispatch so a later WeakLoadCallback can check that it still applies.
     */
    public final void loadSource(Object path, AnimPlayer.PlayDynamicInfo info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (path == null) {
            // release sets both fields to "" and submits the player's release; they are then
            // overwritten with null so the view records no source at all.
            release();
            currentSource = null;
            currentPath = null;
        } else {
            currentSource = path;
            if (path instanceof Integer) {
                play(String.valueOf(path), ImageLoader.ResType.PNG, info);
            } else if (path instanceof String) {
                if (StringUtils.isBlank((String) path)) {
                    ImageLoader.getInstance()
                            .load((String) path, new WeakLoadCallback((String) path, this, info));
                } else if (StringUtils.parseIntOr(0, (String) path) != 0) {
                    play((String) path, ImageLoader.ResType.PNG, info);
                } else {
                    try {
                        String source = (String) path;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Takes the first PathType, in declaration order, whose prefix the source
                        // starts with after lowercasing with Locale.US, independent of the device
                        // locale; UNKNOWN stays when none matches.
                        PathType[] values = PathType.values();
                        int length = values.length;

                        int i = 0;
                        PathType pType =
                                PathType.UNKNOWN;
                        while (i < length) {
                            PathType index = values[i];
                            boolean startsWith =
                                    source.toLowerCase(Locale.US).startsWith(index.prefix());
                            if (startsWith) {
                                pType = index;
                                break;
                            }
                            ++i;
                        }
                        PathType sourceType = pType;
                        if (sourceType != null) {
                            switch (sourceType) {
                                // The string returned by FILE.crop goes through loadFromPath,
                                // which resolves its type and plays it.
                                case FILE: {
                                    String it =
                                            PathType.FILE.crop((String) path);
                                    Intrinsics.checkNotNullExpressionValue(it, "FILE.crop(path)");
                                    loadFromPath(it, info);
                                    break;
                                }
                                // Web URLs are downloaded asynchronously; currentSource keeps the
                                // url so the WeakLoadCallback can tell whether the result is still
                                // wanted.
                                case HTTP:
                                case HTTPS: {
                                    ImageLoader.getInstance()
                                            .load(
                                                    (String) path,
                                                    new WeakLoadCallback((String) path, this, info));
                                    break;
                                }
                                // The result of DRAWABLE.crop is always played as PNG.
                                case DRAWABLE: {
                                    String it =
                                            PathType.DRAWABLE.crop((String) path);
                                    Intrinsics.checkNotNullExpressionValue(it, "DRAWABLE.crop(path)");
                                    play(it, ImageLoader.ResType.PNG, info);
                                    break;
                                }
                                // Assets go through setImage, so the inner player receives them
                                // through its setImage rather than play.
                                case ASSETS: {
                                    String it =
                                            PathType.ASSETS.crop((String) path);
                                    Intrinsics.checkNotNullExpressionValue(it, "ASSETS.crop(path)");
                                    this.setImage(it, info);
                                    break;
                                }
                                // UNKNOWN and any other kind use the whole original string.
                                default: {
                                    this.loadFromPath((String) path, info);
                                    break;
                                }
                            }
                        } else {
                            this.loadFromPath((String) path, info);
                        }
                    } catch (Exception e) {
                        // If any step above throws, the whole string is retried through
                        // loadFromPath; a second failure is swallowed and the first exception is
                        // passed to Logger4.d.
                        try {
                            loadFromPath((String) path, info);
                        } catch (Exception ignored) {
                        }
                        Logger4.d("G", e);
                    }
                }
            }
        }
    }

    /**
     * Resolves the type from the string and plays it; a null string throws first.
     */
    public final void loadFromPath(String url, AnimPlayer.PlayDynamicInfo info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(url, "path");
        ImageLoader.ResType resType = ImageLoader.resolveType(url);
        play(url, resType, info);
    }

    @Override
    public final void setScaleX(float scaleX) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setScaleX(scaleX);
    }

    @Override
    public final void setScaleY(float scaleY) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setScaleY(scaleY);
    }

    /**
     * Runs the task inline when already on the main Looper, otherwise posts it to the main
     * Handler's queue. Either way, tasks submitted from one thread run in submission order, but
     * only on the main thread are their effects visible before this method returns.
     */
    public final void runOnMainThread(Function0<Unit> task) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            task.invoke();
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((Handler) mainHandler.getValue()).post(new ActionRunnable(task::invoke, 1));
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A positive aspectRatio keeps the spec's width and makes the height width times ratio,
        // truncated, both EXACTLY; e.g. 333 px at 0.5 gives 166.5, measured as 166. Otherwise the
        // parent's specs pass through unchanged.
        if (aspectRatio > 0) {
            int w = View.MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(
                    View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((int) ((float) w * aspectRatio), View.MeasureSpec.EXACTLY)
            );
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
