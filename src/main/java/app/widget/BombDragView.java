/*
 * A draggable bomb badge. updateBomb shows the container, reloads the level and progress
 * animations when their strings change, and may start a one-shot countdown in timeText.
 * onInterceptTouchEvent records where a touch went down and arms longPressRunnable for 100 ms.
 * Once longPressed is set, onTouchEvent moves the view by changing its end and bottom margins; a
 * release without a long press opens the bomb dialog instead. When the countdown ends below
 * maxLevel, the app context is told the time is up; at maxLevel the view hides itself and sets
 * finished, after which updateBomb does nothing.
 */
package app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.runtime.CallCounter;

import anim.AnimController;

import unnamed.AppContext2;
import unnamed.BombBinding;
import unnamed.DimenUtils;
import unnamed.DialogManager;
import unnamed.DragTask;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocaleUtils;
import unnamed.Logger;

public final class BombDragView extends RelativeLayout {
    /**
     * View-local coordinates of the last ACTION_DOWN, compared with later event positions by
     * isWithinTapSlop.
     */
    public int downLocalY;
    /**
     * Screen coordinates of the last event handled, set on ACTION_DOWN and on each drag step;
     * moveView derives its deltas from them.
     */
    public int lastRawX;
    public int lastRawY;
    public int downLocalX;
    /**
     * Set once in inflateLayout; every null check on it below throws rather than carrying on with
     * a null binding.
     */
    public BombBinding binding;
    /**
     * This view's layout params, cached by cacheMarginParams; moveView does nothing while this is
     * still null.
     */
    public MarginLayoutParams marginParams;
    /**
     * Screen size taken once at construction and used as the bound when clamping margins during a
     * drag.
     */
    public final int screenWidth = DimenUtils.getScreenWidth();
    public final int screenHeight = DimenUtils.getScreenHeight();
    public final DragTask longPressRunnable = new DragTask(this, 0);
    /**
     * Set by setLongPressed and cleared by cancelLongPress; while true, moves are intercepted and
     * turned into drags, and a release does not open the dialog.
     */
    public boolean longPressed;
    public CountDownTimer timer;
    /**
     * Once true, updateBomb returns immediately, so the view stays hidden; onDetachedFromWindow
     * does not reset it.
     */
    public boolean finished;
    /**
     * True from the moment a countdown starts until its onFinish runs or the view is detached;
     * startCountdown ignores calls while it is set.
     */
    public boolean ticking;
    public int bombLevel;
    /**
     * Highest level; onFinish compares bombLevel against it, while updateBomb rejects higher
     * levels using the literal 7.
     */
    public final int maxLevel = 7;
    /**
     * Last strings loaded into levelView and progressView, so an update with the same level and
     * progress strings skips reloading the animations.
     */
    public String lastLevelText = "";
    public String lastProgressText = "";
    public float progress;

    public BombDragView(Context context) {
        this(context, null);
    }

    public BombDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BombDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Public bridge to setLongPressed.
     */
    public static void markLongPressed(BombDragView view) {
        setLongPressed(view);
    }

    /**
     * Public bridge to cacheMarginParams.
     */
    public static void updateMarginParams(BombDragView view) {
        cacheMarginParams(view);
    }

    private static final void setLongPressed(BombDragView this$0) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.longPressed = true;
    }

    private static final void cacheMarginParams(BombDragView this$0) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The cast throws ClassCastException if the parent supplied layout params that are not
        // margin params.
        this$0.marginParams = (MarginLayoutParams) this$0.getLayoutParams();
    }

    /**
     * Static accessors that let the countdown timer's anonymous class reach this view's state.
     */
    public static final BombBinding getBinding(BombDragView $this) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return $this.binding;
    }

    public static final int getBombLevel(BombDragView $this) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return $this.bombLevel;
    }

    public static final int getMaxLevel(BombDragView $this) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return $this.maxLevel;
    }

    public static final void setTicking(BombDragView $this__, boolean ticking) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        $this__.ticking = ticking;
    }

    public static final void setFinished(BombDragView $this__, boolean finished) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        $this__.finished = finished;
    }

    /**
     * Clears the flag and removes any pending longPressRunnable, so a drag can begin again only
     * after a new ACTION_DOWN arms it.
     */
    private final void cancelLongPress() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        longPressed = false;
        removeCallbacks(longPressRunnable);
    }

    /**
     * True only when the pointer sits exactly at its down position; with a limit of 0 on both
     * axes, any movement at all counts as leaving the slop.
     */
    private final boolean isWithinTapSlop(MotionEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        float dx = event.getX() - downLocalX;
        float dy = event.getY() - downLocalY;
        return Math.abs(dx) <= 0 && Math.abs(dy) <= 0;
    }

    /**
     * Moves the view by the finger's screen delta since the last event. deltaX is last minus new,
     * so dragging left from 500 to 480 gives +20; that grows the end margin and, in a
     * left-to-right layout, moves the view 20 px left. A right-to-left layout negates it through
     * dir, and dragging up likewise grows bottomMargin.
     */
    private final void moveView(MotionEvent event, float rawX, float dy) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int newRawX = (int) event.getRawX();
        int newRawY = (int) event.getRawY();
        int deltaX = lastRawX - newRawX;
        int deltaY = lastRawY - newRawY;
        lastRawX = newRawX;
        lastRawY = newRawY;

        Logger.log(
                "doMove",
                newRawX + ", " + newRawY
        );
        Logger.log(
                "doMove",
                deltaX + ", " + deltaY
        );

        int dir = LocaleUtils.isRtlLayout() ? -1 : 1;

        MarginLayoutParams lp = marginParams;
        if (lp != null) {
            lp.setMarginEnd(lp.getMarginEnd() + (deltaX * dir));
            lp.bottomMargin += deltaY;

            // Clamp both margins to the range from 0 to the screen size minus the measured size so
            // the view stays on screen; for example, with screenWidth 1080 and width 120,
            // marginEnd is capped at 960.
            if (lp.getMarginEnd() <= 0) {
                lp.setMarginEnd(0);
            }
            if (lp.getMarginEnd() <= 0) {
                lp.setMarginEnd(0);
            }
            if (lp.getMarginEnd() + getMeasuredWidth() >= screenWidth) {
                lp.setMarginEnd(screenWidth - getMeasuredWidth());
            }

            if (lp.bottomMargin <= 0) {
                lp.bottomMargin = 0;
            }
            if (lp.bottomMargin + getMeasuredHeight() >= screenHeight) {
                lp.bottomMargin = screenHeight - getMeasuredHeight();
            }

            // Reapplying the params triggers a new layout with the updated margins.
            setLayoutParams(marginParams);
        }
    }

    private final void inflateLayout() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Attaches the inflated layout to this view; the countdown text starts hidden until a
        // timer starts.
        BombBinding inflate = BombBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;

        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        inflate.timeText.setVisibility(View.GONE);
        setClickable(true);
    }

    /**
     * Does nothing while an earlier countdown is still ticking, so repeated updateBomb calls do
     * not stack timers. ticking becomes true as soon as a timer is started.
     */
    private final void startCountdown(int time) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (ticking) {
            return;
        }

        BombBinding bombBinding = binding;

        if (bombBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bombBinding = null;
        }
        bombBinding.timeText.setVisibility(View.VISIBLE);

        ticking = true;
        // Counts down time milliseconds in 1 s steps. Each tick writes the formatted remaining
        // time, and onFinish resets the text to 00:00 before hiding it.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                String timeDown = formatTime(millisUntilFinished);

                BombBinding bombBinding = BombDragView.getBinding(BombDragView.this);

                if (bombBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    bombBinding = null;
                }
                bombBinding.timeText.setText(timeDown);
                setTicking(BombDragView.this, true);
            }

            @Override
            public void onFinish() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                BombBinding bombBinding = BombDragView.getBinding(BombDragView.this);

                if (bombBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    bombBinding = null;
                }
                bombBinding.timeText.setText("00:00");

                BombBinding bombBinding3 = BombDragView.getBinding(BombDragView.this);

                if (bombBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    bombBinding3 = null;
                }
                bombBinding3.timeText.setVisibility(View.GONE);

                // Below maxLevel the time-up is reported to the app context and the container
                // stays shown; at maxLevel the whole container is hidden and finished blocks all
                // later updates.
                if (BombDragView.getBombLevel(BombDragView.this) < BombDragView.getMaxLevel(BombDragView.this)) {
                    AppContext2.getInstance().onBombTimeUp();
                } else {
                    BombBinding bombBinding2 = BombDragView.getBinding(BombDragView.this);

                    if (bombBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        bombBinding2 = null;
                    }
                    bombBinding2.container().setVisibility(View.GONE);
                    setFinished(BombDragView.this, true);
                }

                // Cleared last so that a later updateBomb with a positive time can start a fresh
                // countdown.
                setTicking(BombDragView.this, false);
            }
        }.start();
    }

    /**
     * Formats milliseconds as MM:SS, or as HH:MM:SS once there is at least one hour, with each
     * field zero-padded to two digits. For example, 3,725,000 ms is 3725 s, then 62 min 5 s, then
     * 1 h 2 min, giving "01:02:05"; 59,000 ms gives "00:59". Fractions of a second are dropped.
     */
    public final String formatTime(long time) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        StringBuilder timeStrBuilder = new StringBuilder();
        long second = time / 1000;
        long minute = 0L;
        long hour = 0L;

        if (second >= 60L) {
            minute = second / 60;
            second %= 60;
        }

        if (minute >= 60L) {
            hour = minute / 60;
            minute %= 60;
        }

        if (hour > 0L) {
            if (hour < 10L) {
                timeStrBuilder.append("0");
            }
            timeStrBuilder.append(hour);
            timeStrBuilder.append(":");
        }

        if (minute < 10L) {
            timeStrBuilder.append("0");
        }
        timeStrBuilder.append(minute);
        timeStrBuilder.append(":");

        if (second < 10L) {
            timeStrBuilder.append("0");
        }
        timeStrBuilder.append(second);

        String timeStr = timeStrBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(timeStr, "time.toString()");

        return timeStr;
    }

    /**
     * Entry point for new bomb state. Levels above 7 are ignored, as is every call once finished
     * is set. A positive btime shows the time text and requests a countdown of btime milliseconds.
     * Zero or less hides the time text, though a countdown already running keeps ticking.
     */
    public final void updateBomb(int bombLv, float progress, int btime) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (finished) {
            return;
        }

        if (bombLv > 7) {
            return;
        }

        BombBinding bombBinding = binding;

        if (bombBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bombBinding = null;
        }

        BombBinding bombBinding2 = null;

        bombBinding.container().setVisibility(View.VISIBLE);

        String lvSvga = LocaleUtils.getBombLv(bombLv);
        String progressSvag = LocaleUtils.getBombProgress(progress);

        // Reload the animations only when either string changed since the last load.
        if (!lvSvga.equals(lastLevelText) || !progressSvag.equals(lastProgressText)) {
            BombBinding bombBinding3 = binding;

            if (bombBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                bombBinding3 = null;
            }
            bombBinding3.levelView.load(LocaleUtils.getBombLv(bombLv));

            BombBinding bombBinding4 = binding;

            if (bombBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                bombBinding4 = null;
            }
            bombBinding4.progressView.load(LocaleUtils.getBombProgress(progress));

            lastLevelText = lvSvga;
            lastProgressText = progressSvag;
        }

        if (btime > 0) {
            BombBinding bombBinding5 = binding;

            if (bombBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                bombBinding2 = null;
            } else {
                bombBinding2 = bombBinding5;
            }
            bombBinding2.timeText.setVisibility(View.VISIBLE);

            startCountdown(btime);
        } else {
            BombBinding bombBinding6 = binding;

            if (bombBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                bombBinding2 = bombBinding6;
            }
            bombBinding2.timeText.setVisibility(View.GONE);
        }

        // Stored for onFinish and for the dialog opened on a tap.
        bombLevel = bombLv;
        this.progress = progress;
        AnimController.getInstance().update(AppContext2.getInstance().getBombLevelInfo(bombLv));
    }

    @Override
    public void onDetachedFromWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromWindow();

        // Cancelling the timer and clearing ticking lets a reattached view start a new countdown;
        // finished is left as it was.
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        timer = null;
        ticking = false;
    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();

        // Deferred with post so the task runs on a later message, after inflation has finished.
        post(new DragTask(this, 1));
    }

    /**
     * Returns true itself only on a move after longPressed is set, which sends the rest of the
     * gesture to onTouchEvent instead of the children; otherwise it defers to the superclass.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(event, "event");

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downLocalX = (int) event.getX();
                downLocalY = (int) event.getY();
                // Arms longPressRunnable to run 100 ms after the touch starts; any movement or
                // release before then cancels it.
                postDelayed(longPressRunnable, 100L);
                break;
            case MotionEvent.ACTION_MOVE:
                if (longPressed) {
                    return true;
                }
                if (!isWithinTapSlop(event)) {
                    cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null event gives a null action and goes straight to the superclass.
        Integer action = event != null ? event.getAction() : null;

        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if (action == null || action != MotionEvent.ACTION_MOVE) {
                if ((action == null || action != MotionEvent.ACTION_UP) && (action == null || action != MotionEvent.ACTION_CANCEL)) {
                    return super.onTouchEvent(event);
                }

                // A release without a long press counts as a tap and opens the bomb dialog with
                // the stored level and progress, but only while the container is visible; a
                // cancelled gesture never opens it.
                if (!longPressed && action.intValue() != MotionEvent.ACTION_CANCEL) {
                    BombBinding bombBinding = binding;

                    if (bombBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        bombBinding = null;
                    }
                    if (bombBinding.container().getVisibility() == View.VISIBLE) {
                        DialogManager.getInstance().showBomb(bombLevel, progress);
                    }
                }

                cancelLongPress();
            } else {
                // Drags only after the long press has fired; earlier moves just fall through to
                // the superclass.
                if (longPressed) {
                    float rawX = event.getX() - lastRawX;
                    float dy = event.getY() - lastRawY;
                    moveView(event, rawX, dy);
                }
            }
        }

        return super.onTouchEvent(event);
    }
}
