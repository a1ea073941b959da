/*
 * A round progress button that fills a pie wedge clockwise from the top as elapsed time grows
 * toward durationMs. onMeasure builds the rectangles that onDraw uses, so a measure pass must come
 * before the first draw. run() is the timing loop for a worker thread. While playing stays true it
 * adds 50 ms per tick, sends the elapsed value to the listener's handler and posts a redraw, then
 * resets everything to zero when it ends. Clicking, or calling setSelected(false), clears playing.
 * When an icon is already present, setSelected(false) also reloads it on a background executor and
 * recenters it.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.ImageLoader;
import unnamed.Dimens;
import androidx.core.content.ContextCompat;
import unnamed.DownloadExecutors;
import unnamed.ImageOptions;

public class CircularProgressView extends View implements Runnable, MediaPlayer.OnErrorListener, View.OnClickListener {
    public int strokeInset;
    /**
     * Volatile because setSelected writes it on the UI thread while run() polls it on its worker
     * thread; the loop notices a change within one 50 ms tick.
     */
    public volatile boolean playing = false;
    /**
     * Color resource and alpha used for the border ring, drawn inside the view by strokeInset dp
     * on every side.
     */
    public int colorRes;
    public int borderAlpha;
    public int state;
    public int viewWidth;
    public int viewHeight;
    public CountdownView listener;
    public RectF backgroundRect;
    public RectF progressRect;
    public RectF iconRect;
    public RectF borderRect;
    public Bitmap icon;

    public static final int initialState = 0;
    /**
     * Total countdown length in milliseconds, 30 s by default; together with elapsedMs it sets the
     * wedge's sweep.
     */
    public int durationMs = 30000;
    public int elapsedMs = 0;
    public final Paint paint = new Paint();

    public CircularProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setAntiAlias(true);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        paint2.setStrokeWidth(Dimens.dpToPx(1.0f));
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        RcApplication application = RcApplication.getInstance();
        paint2.setColor(ContextCompat.getColor(application, R.color.j2));
        setOnClickListener(this);
    }

    /**
     * Accessor used by the icon-loading runnable to read the icon it has just stored.
     */
    public static Bitmap getIcon(CircularProgressView view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return view.icon;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Passing !playing means a click while playing stops it; a click while idle only marks the
        // view selected, since the true branch of setSelected changes nothing else.
        setSelected(!this.playing);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Paint paint = this.paint;
        paint.setColor(getResources().getColor(R.color.hs));
        paint.setAlpha(127);
        // Corner radii of half the width and half the height turn the full-size round rect into a
        // circle or ellipse.
        canvas.drawRoundRect(this.backgroundRect, ((float) this.viewWidth) / 2.0f, ((float) this.viewHeight) / 2.0f, paint);
        paint.setColor(getResources().getColor(R.color.h5));
        paint.setAlpha(255);
        // Integer math: 7500 ms of 30000 gives 7500 * 360 / 30000 = 90 degrees, a quarter wedge
        // starting at 12 o'clock.
        canvas.drawArc(this.progressRect, -90.0f, (float) ((this.elapsedMs * 360) / this.durationMs), true, paint);
        paint.setColor(getResources().getColor(this.colorRes));
        paint.setAlpha(this.borderAlpha);
        canvas.drawRoundRect(this.borderRect, ((float) this.viewWidth) / 2.0f, ((float) this.viewHeight) / 2.0f, paint);
        if (this.icon != null) {
            paint.setAlpha(255);
            // The icon is scaled into iconRect, which is sized to the icon's own pixel dimensions,
            // so it draws centered at its natural size.
            canvas.drawBitmap(this.icon, null, this.iconRect, paint);
        }
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returning true tells MediaPlayer the error was handled, so no completion callback
        // follows it.
        return true;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(i, i2);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        this.backgroundRect = new RectF(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight);
        // Example: a 100 px view whose inset converts to 4 px gives a border rect of 4,4 to 96,96.
        this.borderRect = new RectF(Dimens.dpToPx(this.strokeInset), Dimens.dpToPx(this.strokeInset), ((float) this.viewWidth) - Dimens.dpToPx(this.strokeInset), ((float) this.viewHeight) - Dimens.dpToPx(this.strokeInset));
        if (this.icon != null) {
            // Centering example: a 100x100 view and a 40x40 icon give 30,30 to 70,70.
            this.iconRect = new RectF((float) ((this.viewWidth - this.icon.getWidth()) / 2), (float) ((this.viewHeight - this.icon.getHeight()) / 2), (float) ((this.viewWidth + this.icon.getWidth()) / 2), (float) ((this.viewHeight + this.icon.getHeight()) / 2));
        }
        this.progressRect = new RectF(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight);
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            switch (this.state) {
                case 1:
                    String url = UrlConfig.baseUrl;
                    throw null;
                default:
                    // Runs only while playing is true on entry; each pass sleeps 50 ms, so 30000
                    // ms takes about 600 ticks.
                    while (this.playing) {
                        Thread.sleep(50);
                        int elapsed = this.elapsedMs += 50;
                        CountdownView countdownView = this.listener;
                        // Fails with a NullPointerException when no listener is set; the catch
                        // below then prints it and the reset still runs.
                        countdownView.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        countdownView.handler.sendEmptyMessage(elapsed);
                        postInvalidate();
                        // Ending here, rather than breaking, lets the last elapsed value be
                        // reported and drawn before the loop exits.
                        if (this.elapsedMs >= this.durationMs) {
                            this.playing = false;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after a normal end, an interrupted sleep or any other exception, so the view always
        // returns to an empty wedge and the listener receives 0.
        this.playing = false;
        this.elapsedMs = 0;
        int currentState = this.state;
        CountdownView countdownView = this.listener;
        countdownView.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        countdownView.handler.sendEmptyMessage(0);
        postInvalidate();
    }

    @Override
    public final void setSelected(boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setSelected(z);
        // Only deselection acts: it stops the run() loop and refreshes an icon that is already
        // shown.
        if (!z) {
            this.playing = false;
            if (this.icon != null) {
                // The bitmap is decoded off the UI thread at 27x40 dp with caching enabled.
                DownloadExecutors.getInstance().execute(new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ImageOptions.Builder builder = new ImageOptions.Builder();
                        builder.setSize(Dimens.dpToPx(27.0f), Dimens.dpToPx(40.0f));
                        builder.setCacheEnabled(true);
                        ImageOptions imageOptions = builder.build();
                        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(R.drawable.aks, imageOptions);
                        int initial = CircularProgressView.initialState;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        CircularProgressView view = CircularProgressView.this;
                        // Written from the executor thread; onDraw reads icon and iconRect on the
                        // UI thread without locking.
                        view.icon = bitmap;
                        if (CircularProgressView.getIcon(view) != null) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            float left = (float) ((view.viewWidth - CircularProgressView.getIcon(view).getWidth()) / 2);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            float top = (float) ((view.viewHeight - CircularProgressView.getIcon(view).getHeight()) / 2);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            int width = view.viewWidth;
                            float right = (float) ((CircularProgressView.getIcon(view).getWidth() + width) / 2);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            int height = view.viewHeight;
                            float bottom = (float) ((CircularProgressView.getIcon(view).getHeight() + height) / 2);
                            RectF rect = new RectF(left, top, right, bottom);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            view.iconRect = rect;
                            // postInvalidate is used because this runs off the UI thread, where
                            // invalidate may not be called.
                            view.postInvalidate();
                        }
                    }
                });
            }
        }
    }
}
