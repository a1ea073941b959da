/*
 * Builds the sprites that show one combo count each time emit runs. A hit that comes within
 * lifetime of the last one raises comboCount; a longer gap restarts it at 1. emit lays out a label
 * bitmap, one sprite per decimal digit and a tail image, using the holder's LruCache for bitmaps,
 * and stores the sprites in callbacks. Each ComboSprite then pops in and out by animating its
 * scale and paint alpha at two fixed timestamps, and ComboView draws the sprites.
 */
package app.combo;

import android.graphics.Bitmap;

import app.bottle.ReportManager;
import app.common.RcApplication;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.UrlConfig;

/**
 * combo counter
 */

public final class ComboAnimator extends unnamed.RecyclableItem {
    /**
     * Caps the label tier (comboCount / 10). For example, a comboCount of 57 gives 5, which is
     * capped to 3, while 25 gives 2.
     */
    private final static int MAX_COUNT = 3;
    private static final int COMBO_INTERVAL = 3000; // 3 seconds
    public int comboCount;
    public long lastHitTime;

    public ComboAnimator() {
        super(COMBO_INTERVAL);
    }

    @Override
    public void emit(boolean useComplete, int x, int y, unnamed.BubbleHolder holder) {
        // The inherited count and index take x and y. The local count declared further down
        // shadows this field, and the bitmap lookups use that local tier.
        reset();
        count = x;
        index = y;

        // lastHitTime starts at 0, so the first hit takes the else branch and sets comboCount to
        // 1.
        if (System.currentTimeMillis() - lastHitTime < lifetime) {
            comboCount++;
        } else {
            // Only a combo of two or more hits builds params, with the count as a string under
            // combo.
            if (comboCount > 1) {
                String value = comboCount + "";
                Map params = new androidx.collection.ArrayMap();
                try {
                    params.put("combo", value);
                } catch (Exception e) {
                    // ignored
                }
                new JSONObject(params);
                String appName = ReportManager.appName;
                ReportManager.started.get();
            }
            comboCount = 1;
        }

        // This is stamped after counting, so the next hit is measured from this one.
        lastHitTime = System.currentTimeMillis();
        int dp150;

        // Shifts x by 150 to the right when the flag is on, otherwise 150 to the left. The next
        // step then raises y by 300.
        if (UrlConfig.isFeatureEnabled()) {
            dp150 = 150;
            x += dp150;
        } else {
            dp150 = 150;
            x -= dp150;
        }

        y -= 300;

        List<unnamed.Sprite> list = new ArrayList<>();
        int count = comboCount / 10 <= MAX_COUNT ? comboCount / 10 : MAX_COUNT;

        ArrayList<Float> popInArray = new ArrayList<>();
        ArrayList<Float> popOutArray = new ArrayList<>();

        // True for counts whose decimal form ends in 1, such as 1, 11 or 101. Only these give the
        // label and tail pop frames (5.5 to 1.0 in, 1.0 to 2.0 out). Digits always get frames.
        boolean isTwelfty = ("" + comboCount).endsWith("1");
        if (isTwelfty) {
            popInArray.add(5.5f);
            popInArray.add(1.0f);
            popOutArray.add(1.0f);
            popOutArray.add(2.0f);
        } else {
            popInArray.add(1.4f);
            popInArray.add(1.0f);
            popOutArray.add(1.4f);
            popOutArray.add(1.0f);
        }

        android.graphics.Bitmap bitmap;
        TextBitmapCache textBitmapCache = (TextBitmapCache) holder;
        android.util.LruCache<Integer, android.graphics.Bitmap> cache = textBitmapCache.getCache();
        android.content.Context context = textBitmapCache.getContext();
        float scale = textBitmapCache.getScale();
        if (textBitmapCache.getLeftBg() != null && textBitmapCache.getLeftBg().length > 0) {
            int[] leftBgArray = textBitmapCache.getLeftBg();
            int index = Math.min(count, leftBgArray.length);
            // Label keys set bit 0x80000000 and digit keys use 0x70000000, so both share one cache
            // without colliding. For example, tier 2 gives key 0x80000002 and digit 2 gives
            // 0x70000002.
            Integer key = Integer.valueOf(leftBgArray[index] | 0x80000000);
            bitmap = cache.get(key);
            if (bitmap == null) {
                bitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), leftBgArray[index]);
                cache.put(key, bitmap);
            }
        } else {
            Integer key = Integer.valueOf(count | 0x80000000);
            bitmap = cache.get(key);
            if (bitmap == null) {
                String[] texts = textBitmapCache.getTexts();
                int index = Math.min(count, texts.length);
                bitmap = TextBitmapCache.renderText(scale, texts[index]);
                cache.put(key, bitmap);
            }
        }

        // The label sits 120 left of the shifted x, and the digits grow leftward from x.
        ComboSprite label = new ComboSprite(bitmap, x - 120, y);
        if (isTwelfty) {
            label.addPopInFrames(popInArray);
            label.addPopOutFrames(popOutArray);
        }

        list.add(label);

        // Digits are taken least significant first. For 23, the 3 goes at x minus its width, then
        // the 2 goes further left, so the row reads 23.
        int c = this.comboCount;
        int offset = 0;
        while (c > 0) {
            int r = c % 10;
            if (textBitmapCache.getRightBg() != null && textBitmapCache.getRightBg().length > 0) {
                int[] rightBgArray = textBitmapCache.getRightBg();
                // The digit is reduced modulo the rightBg length, so with ten resources each digit
                // picks its own.
                int index = r % textBitmapCache.getRightBg().length;
                Integer key = Integer.valueOf(rightBgArray[index] | 0x70000000);
                bitmap = cache.get(key);
                if (bitmap == null) {
                    bitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), rightBgArray[index]);
                    cache.put(key, bitmap);
                }
            } else {
                Integer key = Integer.valueOf(r | 0x70000000);
                bitmap = cache.get(key);
                if (bitmap == null) {
                    bitmap = TextBitmapCache.renderText(scale, String.valueOf(r));
                    cache.put(key, bitmap);
                }
            }
            // offset grows before placement, so each digit's right edge meets the left edge of the
            // one placed before it.
            offset += bitmap.getWidth();
            ComboSprite digit = new ComboSprite(bitmap, x - offset, y);
            digit.addPopInFrames(popInArray);
            digit.addPopOutFrames(popOutArray);
            c /= 10;
            list.add(digit);
        }

        // The tail is decoded on every emit without the cache and placed left of all the digits.
        Bitmap rcBitmap = android.graphics.BitmapFactory.decodeResource(RcApplication.getInstance().getResources(), R.drawable.xk);
        ComboSprite tail = new ComboSprite(rcBitmap, x - (rcBitmap.getWidth() + offset), y);
        if (isTwelfty) {
            tail.addPopInFrames(popInArray);
            tail.addPopOutFrames(popOutArray);
        }
        list.add(tail);

        // The built sprite list replaces callbacks on each emit.
        callbacks = (ArrayList) list;
    }

    @Override
    public boolean isLooping() {
        // Always reports true.
        return true;
    }

    @Override
    public int getType() {
        // The same 2 that ComboView.startCombo passes to animators.obtain for combos.
        return 2;
    }

    /**
     * A positioned bitmap with its own Paint. A scale of 0 means ComboView.draw applies no canvas
     * scaling.
     */
    public static final class ComboSprite implements unnamed.Sprite {
        public float scale = 0;
        public final int x;
        public final int y;
        public final android.graphics.Paint paint;
        public final android.graphics.Bitmap bitmap;
        public java.util.List<Float> mPopInFrames;
        public java.util.List<Float> mPopOutFrames;

        public ComboSprite(android.graphics.Bitmap bitmap, int x, int y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.paint = new android.graphics.Paint();
            this.paint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        }


        public void addPopInFrames(java.util.List<Float> popInFrames) {
            this.mPopInFrames = popInFrames;
        }

        public void addPopOutFrames(java.util.List<Float> popOutFrames) {
            this.mPopOutFrames = popOutFrames;
        }

        @Override
        public void update(int totalFrames, int currentFrame, double currentTimestamp) {
            // The tests use exact equality, so only a timestamp of exactly 30.0 pops in and
            // exactly 2850.0 pops out. 2850 plus the 150 animation duration equals COMBO_INTERVAL.
            if (this.mPopInFrames != null && 30.0d == currentTimestamp) {
                // Uses the first two entries, so a frame list needs at least two values.
                scaleTo(this.mPopInFrames.get(0), this.mPopInFrames.get(1));
                fadeAlpha(0, 255);
            } else if (this.mPopOutFrames != null && currentTimestamp == 2850.0d) {
                scaleTo(this.mPopOutFrames.get(0), this.mPopOutFrames.get(1));
                fadeAlpha(255, 0);
            }
        }

        @Override
        public android.graphics.Paint getPaint() {
            return paint;
        }

        @Override
        public android.graphics.Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        public float getScale() {
            return scale;
        }

        /**
         * Animates the alpha of this sprite's paint linearly over 150 through the given values.
         * draw passes that same paint.
         */
        public final void fadeAlpha(int... alpha) {
            android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(alpha);
            animator.setDuration(150);
            animator.setInterpolator(new android.view.animation.LinearInterpolator());
            animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                    int alpha = ((Integer) animation.getAnimatedValue()).intValue();
                    paint.setAlpha(alpha);
                }
            });
            animator.start();
        }

        /**
         * Animates scale linearly over 150, and ComboView.draw reads scale on every frame.
         */
        public final void scaleTo(float... scaleValueArray) {
            android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(scaleValueArray);
            animator.setDuration(150);
            animator.setInterpolator(new android.view.animation.LinearInterpolator());
            animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                    float f = ((Float) animation.getAnimatedValue()).floatValue();
                    scale = f;
                }
            });
            animator.start();
        }
    }
}
