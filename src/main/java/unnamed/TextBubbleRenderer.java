/*
 * Holds the paint, sizing and animation state used to draw text bubbles. The constructor sets
 * defaults and two centred, anti-aliased paints: a translucent white label paint and an accent
 * paint coloured from a resource. Both get a small drop shadow unless shadows are off. Later calls
 * restyle these paints. disableShadow strips the shadows, setTextSizeAndPadding resets text size
 * and padding, and applyItemColor tints any given paint by item type. updateProgress stores the
 * latest progress and whether it went up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class TextBubbleRenderer {
    public List<BubbleItem> items;
    public int maxWidth;
    public int maxHeight;
    public final float scale;
    public int accentColor;
    public int paddingVertical;
    public int paddingHorizontal;
    public BubbleItem selectedItem;
    public int selectedIndex;
    public int level;
    public float currentSize;
    public float targetSize;
    public final int gap;
    public int frameIndex;
    public float alpha;
    public long lastTime;
    public long startTime;
    public int state;
    public long lastUpdate;
    public boolean hidden;
    public final boolean enableShadow;
    public boolean shadowDisabled;
    public final Paint labelPaint;
    public final Paint accentPaint;
    public final PorterDuffXfermode xfermode;
    public final RectF bounds;
    public final RectF tempBounds;
    public float progress;
    public boolean increasing;
    public int tickCount;
    public float baseProgress;
    public IdProvider idProvider;
    public float touchX;
    public float touchY;
    public Rect clipRect;
    public BubbleTrack currentTrack;
    public ArrayList<BubbleTrack> trackList;
    public Context context;
    /**
     * Radii are converted from dp once, when the class loads.
     */
    public static final float OUTER_RADIUS = Dimens.dpToPx(21.33f);
    public static final float INNER_RADIUS = Dimens.dpToPx(24.67f);

    public TextBubbleRenderer(Context context) {
        this.items = null;
        this.paddingHorizontal = Dimens.dpToPx(16.0f);
        this.paddingVertical = Dimens.dpToPx(10.0f);
        this.labelPaint = new Paint();
        this.accentPaint = new Paint();
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        this.bounds = new RectF();
        this.tempBounds = new RectF();
        this.level = 0;
        this.currentSize = 0.0f;
        this.targetSize = 0.0f;
        this.gap = Dimens.dpToPx(5.0f);
        this.frameIndex = 0;
        this.alpha = 0.0f;
        this.lastTime = 0L;
        this.startTime = 0L;
        this.state = 0;
        this.lastUpdate = 0L;
        this.enableShadow = true;
        this.clipRect = null;
        this.scale = 2.0f;
        // Integer.MAX_VALUE leaves width and height effectively unbounded until they are changed.
        this.maxWidth = Integer.MAX_VALUE;
        this.maxHeight = Integer.MAX_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.context = context;
        // Each single call on items is synchronized, but iterating over it still requires a lock
        // on the list itself.
        this.items = Collections.synchronizedList(new ArrayList<>());
        this.accentColor = RcApplication.getInstance().getResources().getColor(R.color.h6);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setColor(-1);
        // Alpha 77 of 255 makes the white label text about 30% opaque.
        this.labelPaint.setAlpha(77);
        this.labelPaint.setAntiAlias(true);
        // shadowDisabled is still false at this point in the constructor, so both shadows are
        // always applied here. Only disableShadow removes them later.
        if (!this.shadowDisabled) {
            this.labelPaint.setShadowLayer((float)Dimens.dpToPx(1.0f), 0.0f, (float)Dimens.dpToPx(1.0f), Integer.MIN_VALUE);
        }
        this.accentPaint.setTextAlign(Paint.Align.CENTER);
        this.accentPaint.setColor(this.accentColor);
        this.accentPaint.setAntiAlias(true);
        if (!this.shadowDisabled) {
            this.accentPaint.setShadowLayer((float)Dimens.dpToPx(1.0f), 0.0f, (float)Dimens.dpToPx(1.0f), Integer.MIN_VALUE);
        }
    }

    public final void disableShadow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.shadowDisabled = true;
        // A zero radius clears the shadow layer on both paints.
        this.labelPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        this.accentPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
    }

    public final void setTextSizeAndPadding(int textSize, int paddingHorizontal, int paddingVertical) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.targetSize = textSize;
        // currentSize and targetSize are reset together to the new text size, and both paints take
        // it.
        this.currentSize = textSize;
        this.labelPaint.setTextSize((float)textSize);
        this.accentPaint.setTextSize(this.targetSize);
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
    }

    public final void updateProgress(float value) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Records the direction of the last change. 0.4 followed by 0.6 gives true, and 0.6
        // repeated gives false.
        this.increasing = this.progress < value;
        this.progress = value;
    }

    public final void applyItemColor(Paint paint, BubbleItem item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Type 2 and any unlisted type give white (-1). Types 1 and 3 use colour resources read
        // through the stored context.
        switch (item.type) {
            default: {
                paint.setColor(-1);
                break;
            }
            case 3: {
                paint.setColor(this.context.getResources().getColor(R.color.i3));
                break;
            }
            case 2: {
                paint.setColor(-1);
                break;
            }
            case 1: {
                paint.setColor(this.context.getResources().getColor(R.color.i7));
            }
        }
    }

    /**
     * Supplies a time value on request.
     */
    public static interface IdProvider {
        public long getTime();
    }
}
