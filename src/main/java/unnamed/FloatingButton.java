/*
 * Draggable button placed in its own window through the system WindowManager. show builds the
 * window parameters on first use, adds the view, loads the icon for pageKey and makes it visible.
 * hide removes the view, and the other public methods forward to show or hide. Dragging moves the
 * window by each move's delta, and a release within 15 pixels of the press posts an event; the
 * close image posts another event, hides the button and clears a flag on the application.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.RoundImageView;

public final class FloatingButton extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {
    public RoundImageView iconView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Key handed to ImageLoader on each show; changing it takes effect only on the next show.
     */
    public String pageKey;
    /**
     * Raw screen position of the last press, used on release to measure total travel.
     */
    public int downRawX;
    public int downRawY;
    /**
     * Raw position of the previous touch event, used to turn each move into an incremental delta.
     */
    public int lastRawX = 0;
    public int lastRawY = 0;

    /**
     * Inflates the layout into this view and wires the close image to onClick, while touches on
     * the button itself go to onTouch.
     */
    public FloatingButton(Context context) {
        super(context);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setClickable(true);
        setOnTouchListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.n5, this);
        this.iconView = (RoundImageView) view.findViewById(R.id.j_);
        ((ImageView) view.findViewById(R.id.w2)).setOnClickListener(this);
        // Fixed to left-to-right whatever the locale's direction.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    public final void hide() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.iconView.clearAnimation();
        setVisibility(View.INVISIBLE);
        // When show never ran, windowManager is null and only the visibility changes.
        WindowManager wm = this.windowManager;
        if (wm != null) {
            try {
                // Failures such as removing a view that is not attached are printed and ignored.
                wm.removeViewImmediate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Version B's names (app.country.HomeActivity's FloatManager): taken down, the room's name shown, and whether it is up. */
    public final void dismiss() {
        hide();
    }

    public final void release() {
        hide();
    }

    /**
     * Only stores the key; the icon is reloaded on the next show or refresh.
     */
    public final void update(String name) {
        pageKey = name;
    }

    /**
     * Based on view visibility, not window attachment; hide sets INVISIBLE before removing the
     * view.
     */
    public final boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public final void refresh() {
        show();
    }

    /** Puts the button up (MainActivity's name for show, once the overlay permission is granted). */
    public final void create() {
        show();
    }

    public final void show() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Parameters are created once and reused, so a later show keeps the last dragged position.
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) RcApplication.getInstance().getSystemService("window");
            this.layoutParams = new WindowManager.LayoutParams();
            // Window type is chosen by SDK level, one value from Android O on and another before
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.layoutParams.type = 2038;
            } else {
                this.layoutParams.type = 2003;
            }
            this.layoutParams.width = Dimens.dpToPx(82.0f);
            this.layoutParams.height = Dimens.dpToPx(82.0f);
            // Starting position is near the bottom-right corner, measured from the top-left
            // because of the START | TOP gravity.
            this.layoutParams.x = Dimens.getScreenWidth() - Dimens.dpToPx(87.34f);
            this.layoutParams.y = Dimens.getScreenHeight() - Dimens.dpToPx(223.0f);
            WindowManager.LayoutParams lp = this.layoutParams;
            lp.format = PixelFormat.TRANSLUCENT;
            lp.gravity = Gravity.START | Gravity.TOP;
            // The window takes neither focus nor the keyboard, and touches outside it pass to
            // windows beneath.
            lp.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        try {
            // Adding a view that is already attached throws; the exception is printed and the icon
            // load and visibility change still run.
            this.windowManager.addView(this, this.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader.getInstance().loadInto(this.pageKey, this.iconView);
        setVisibility(View.VISIBLE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The event is posted before hiding, so the button is still attached when subscribers
        // receive it; flagReady is cleared last.
        if (view.getId() == R.id.w2) {
            EventBus.Event event = new EventBus.Event(6602);
            event.data = Boolean.FALSE;
            event.extra = "JV";
            EventBus.getInstance().post(event);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            hide();
            RcApplication.flagReady = false;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int action = event.getAction();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    int moveX = (int) event.getRawX();
                    int moveY = (int) event.getRawY();
                    // Previous minus current, so subtracting moves the window with the finger:
                    // last x 100, move to 130 gives dx -30 and x grows by 30.
                    int dx = this.lastRawX - moveX;
                    int dy = this.lastRawY - moveY;
                    // Takes the params the window now holds and stores them in layoutParams, so a
                    // later show reuses the dragged position.
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) this.getLayoutParams();
                    this.layoutParams = lp;
                    lp.x -= dx;
                    lp.y -= dy;
                    ViewManager wm = this.windowManager;
                    if (wm != null) {
                        try {
                            wm.updateViewLayout(this, lp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    this.lastRawX = moveX;
                    this.lastRawY = moveY;
                }
            } else {
                // Travel is measured from the press point, not the last move: 9 and 12 pixels give
                // a distance of 15, which is not below 15, so no tap is posted.
                int moveX = (int) event.getRawX() - downRawX;
                int moveY = (int) event.getRawY() - downRawY;
                // A release close to the press point counts as a tap
                if ((int) Math.sqrt(moveX * moveX + moveY * moveY) < 15) {
                    EventBus.getInstance().post(new EventBus.Event(6601));
                }
            }
        } else {
            // A press sets both the travel origin and the first delta origin.
            this.downRawX = rawX;
            this.downRawY = rawY;
            this.lastRawX = (int) event.getRawX();
            this.lastRawY = (int) event.getRawY();
        }
        return false;
    }
}
