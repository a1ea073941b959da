/*
 * Queues entrance cars and plays them one at a time through an SVGA player, with a rider row under
 * it that shows an avatar and a name. show queues a Car and calls showNext. On the UI thread,
 * showNext takes the next car only when none is current, creates a fresh LoadState, and starts
 * background CacheLoadTask fetches for the car file and, if there is one, the avatar. applyState
 * plays the car only while its state is still the current one. The player's completion or error,
 * or a failed fetch, calls finish, which clears the current car and starts the next.
 */
package app.gift.ui;

import android.content.Context;
import android.os.SystemClock;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.svga.ImageLoader;
import app.widget3.SvgaPlayerView;

import unnamed.AccountState;
import unnamed.Callback5;
import unnamed.Dimens;
import unnamed.DownloadExecutors;

/**
 * Plays the entrance car of users joining the room, one at a time: the car animation and the
 * rider's avatar are fetched (CacheLoadTask) and the car is shown once both files are ready.
 */
public class CarAnimView extends FrameLayout implements Callback5 {
    /**
     * The player is a square 300dp on each side; the pixel size is worked out once, when the class
     * loads.
     */
    public static final int maxSize = Dimens.dp(300);
    public View anchorView;
    /**
     * Time of each user's last show, keyed by uid, on the elapsedRealtime clock.
     */
    public final ConcurrentHashMap<Integer, Long> showTimes = new ConcurrentHashMap<>();
    /**
     * A concurrent queue, so cars can be offered from any thread; only showNext's posted runnable
     * takes them out.
     */
    public final LinkedBlockingQueue<Car> queue = new LinkedBlockingQueue<>();
    /**
     * Non-null while a car is loading or playing; while it is set, showNext starts nothing new.
     */
    public Car current;
    /**
     * The LoadState of the current car; work for any other state object is ignored, which drops
     * fetches that finish after their car has ended.
     */
    public LoadState currentState;
    public final SvgaPlayerView player;
    public final ImageView avatarView;
    public final TextView nameView;

    public CarAnimView(Context context) {
        this(context, null);
    }

    public CarAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new SvgaPlayerView(context);
        // One loop, so onComplete ends each car after a single play.
        player.loops = 1;
        player.setListener(this);
        addView(player, new FrameLayout.LayoutParams(maxSize, maxSize, Gravity.CENTER));
        LinearLayout rider = new LinearLayout(context);
        rider.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        rider.addView(avatarView, new LinearLayout.LayoutParams(Dimens.dp(32), Dimens.dp(32)));
        nameView = new TextView(context);
        nameView.setTextColor(0xFFFFFFFF);
        nameView.setSingleLine(true);
        rider.addView(nameView);
        addView(rider, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Hidden until a car's files are ready to play.
        setVisibility(GONE);
    }

    public static Car build(AccountState user) {
        AccountState.RoomSummary summary = user.getSummary();
        // Callers get null for a user with no summary or an empty car frame.
        if (summary == null || TextUtils.isEmpty(summary.carFrame)) {
            return null;
        }
        Car car = new Car();
        car.uid = user.getUid();
        car.nick = user.getDisplayName();
        car.carUrl = summary.carFrame;
        car.avatar = summary.getAvatar();
        return car;
    }

    /** Fetches the car's files ahead, so they are cached when its turn comes. */
    public final void preload(Car car) {
        // Only the car file is fetched ahead; the avatar is fetched when the car's turn comes.
        ImageLoader.getInstance().load(car.carUrl, null);
    }

    public final void showNext() {
        post(new Runnable() {
            @Override
            public final void run() {
                // A car that is still loading or playing keeps its turn; the queued ones wait
                // until finish calls showNext again.
                if (current != null) {
                    return;
                }
                current = queue.poll();
                if (current == null) {
                    return;
                }
                // A new state object for each car lets late results from an earlier car be
                // recognised and dropped.
                LoadState state = new LoadState();
                currentState = state;
                DownloadExecutors.getInstance().execute(new CacheLoadTask(new Callback(CarAnimView.this, state, 0), current.carUrl, state));
                // With no avatar, the second result is marked ready at once, so only the car file
                // is waited for.
                if (TextUtils.isEmpty(current.avatar)) {
                    state.readyTwo = true;
                } else {
                    DownloadExecutors.getInstance().execute(new CacheLoadTask(new Callback(CarAnimView.this, state, 1), current.avatar, state));
                }
            }
        });
    }

    public final void applyState(LoadState state) {
        post(new Runnable() {
            @Override
            public final void run() {
                // A state from a car that has already ended, or a call after release, does
                // nothing.
                if (state != currentState || current == null) {
                    return;
                }
                nameView.setText(current.nick);
                // A missing avatar path clears the image, so the previous rider's avatar is not
                // left showing.
                avatarView.setImageBitmap(state.pathTwo == null ? null : BitmapFactory.decodeFile(state.pathTwo));
                setVisibility(VISIBLE);
                player.play(state.pathOne, ImageLoader.ResType.SVGA, null);
            }
        });
    }

    /** Ends the current car and moves on to the next one. */
    public final void finish() {
        post(new Runnable() {
            @Override
            public final void run() {
                setVisibility(GONE);
                // Clearing current before showNext is what lets the next queued car start.
                current = null;
                currentState = null;
                showNext();
            }
        });
    }

    public final void release() {
        // Runs at once, not posted. A later applyState for the old state finds currentState null
        // and returns.
        queue.clear();
        current = null;
        currentState = null;
        player.release();
        setVisibility(GONE);
    }

    @Override
    public final void onComplete() {
        finish();
    }

    @Override
    public final void onError() {
        finish();
    }

    /**
     * A cancelled play does not call finish, so the queue does not move on from it.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(String result) {
    }

    /** Version B's form: the view whose place the car drives to. */
    public final void setAnchor(View anchor) {
        anchorView = anchor;
    }

    /** Version B's form: the car is fetched ahead and queued, shown after the ones before it. */
    public final void show(Car car) {
        // A second show for the same uid overwrites the earlier time.
        showTimes.put(car.uid, SystemClock.elapsedRealtime());
        preload(car);
        queue.offer(car);
        showNext();
    }

    public static final class Car {
        public int uid;
        public String nick;
        public String carUrl;
        public String avatar;

        public int getUid() {
            return uid;
        }
    }

    public static final class LoadState {
        /**
         * Car file path and readiness; pathTwo and readyTwo are the same for the avatar.
         */
        public String pathOne;
        public boolean readyOne;
        public String pathTwo;
        public boolean readyTwo;
    }

    /**
     * Held by a fetch task. The weak references let the view and the state be collected while a
     * download is still running. kind is 0 for the car file and 1 for the avatar.
     */
    public static final class Callback {
        public final WeakReference<CarAnimView> viewRef;
        public final WeakReference<LoadState> stateRef;
        public final int kind;

        public Callback(CarAnimView view, LoadState state, int kind) {
            this.viewRef = new WeakReference<>(view);
            this.stateRef = new WeakReference<>(state);
            this.kind = kind;
        }

        public final void fail() {
            CarAnimView view = viewRef.get();
            // Only a failure for the current state ends the car; a failure for an old state, or
            // one that comes after the view is gone, is ignored.
            if (view != null && stateRef.get() == view.currentState) {
                view.finish();
            }
        }
    }
}
