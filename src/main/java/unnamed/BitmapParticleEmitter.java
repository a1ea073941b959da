/*
 * Builds a batch of bitmap sprites. emit resets the item, stores the count and offset, then
 * creates count2 Particle objects, each with a random image from the TextBitmapCache passed as
 * provider. An image comes first from the path cache under a randomly chosen key, else from Glide,
 * else from the resource id at the same index, and the result is cached for later picks. When
 * colored is set, each image is swapped for a darkened copy kept in a small LRU cache. Each
 * Particle turns an animation progress value into an alpha and a centered position around a given
 * point.
 */
package unnamed;

import app.runtime.AppRuntime;
import app.bottle.StringUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.combo.TextBitmapCache;
import app.common.RcApplication;
import app.common.ReadTracker;

public final class BitmapParticleEmitter extends RecyclableItem {
    public final int count2;

    /**
     * The constructor fixes count2 as the number of particles each emit attempts to create.
     */
    public BitmapParticleEmitter(int i) {
        super(1000L);
        this.count2 = i;
    }

    @Override
    public final int getType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 1;
    }

    @Override
    public final void emit(boolean colored, int count, int offset, BubbleHolder provider) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The item is reset before the new count, offset and sprites are stored, so nothing from
        // an earlier emit carries over.
        reset();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.count = count;
        this.index = offset;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The list is sized for count2, but it can end up shorter because a particle is added only
        // when a bitmap was found.
        ArrayList<Sprite> arrayList = new ArrayList<>(this.count2);
        for (int i = 0; i < this.count2; i++) {
            // Each particle gets its own random value in [0, 100), which Particle.update turns
            // into a horizontal direction. Every particle gets the same dp(130) value for upward
            // speed.
            double random = Math.random() * 100.0d;
            double b2 = Dimens.dp(130.0f);
            TextBitmapCache cache = (TextBitmapCache) provider;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            LruCache<Integer, Bitmap> resourceCache = cache.idCache;
            Context context = cache.context;
            int[] resourceIds = cache.offsets;
            List sources = cache.keys;
            Bitmap next;
            String key;
            // The path-key list takes priority; resource ids alone are used only when that list is
            // null or empty.
            if (sources != null && sources.size() > 0) {
                double pickRandom = Math.random();
                // The index is uniform over the list. For example, 3 keys and a random value of
                // 0.7 give index 2.
                int pick = (int) (sources.size() * pickRandom);
                LruCache<String, Bitmap> sourceCache = cache.pathCache;
                next = sourceCache.get((String) sources.get(pick));
                if (next == null) {
                    ImageLoader.getInstance();
                    Object source = sources.get(pick);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (source != null) {
                        try {
                            // load the image synchronously unless loading is currently blocked
                            if (!RcApplication.getInstance().isProductionEnv()) {
                                Future future = Glide.with(AppRuntime.get()).asBitmap().load(source).submit();
                                Thread.sleep(30L);
                                // future.get() blocks this thread until Glide finishes. Every
                                // failure, including interruption, is logged under tag CBF and
                                // leaves next null, so the resource fallback below runs.
                                next = (Bitmap) future.get();
                            } else {
                                next = null;
                            }
                        } catch (ExecutionException e) {
                            Logger4.e("CBF", source.toString(), e);
                            next = null;
                        } catch (InterruptedException e) {
                            Logger4.e("CBF", source.toString(), e);
                            next = null;
                        } catch (Throwable e) {
                            Logger4.e("CBF", source.toString(), e);
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                }
                // The fallback uses the same index on offsets. So offsets must be non-null and at
                // least as long as keys whenever the path lookup fails.
                if (next == null) {
                    next = resourceCache.get(resourceIds[pick]);
                }
                if (next == null) {
                    // A decoded resource is stored in idCache under its id, so later picks of that
                    // id skip decoding.
                    next = BitmapFactory.decodeResource(context.getResources(), resourceIds[pick]);
                    if (next != null) {
                        resourceCache.put(resourceIds[pick], next);
                    }
                }
                // The image is also stored under the path key even when it came from the resource
                // fallback. Later picks of that path then hit pathCache and skip Glide. The path
                // becomes the key for the tint cache.
                if (sources.get(pick) != null && next != null) {
                    sourceCache.put((String) sources.get(pick), next);
                    key = (String) sources.get(pick);
                } else {
                    key = null;
                }
            } else if (resourceIds != null) {
                int pick = (int) (Math.random() * resourceIds.length);
                next = resourceCache.get(resourceIds[pick]);
                if (next == null) {
                    next = BitmapFactory.decodeResource(context.getResources(), resourceIds[pick]);
                    if (next != null) {
                        resourceCache.put(resourceIds[pick], next);
                    }
                }
                // Ids become string keys for the tint cache, which holds path keys and id keys
                // together.
                key = StringUtils.appendAll(new StringBuilder(), resourceIds[pick], "");
            } else {
                // With neither keys nor resource ids there is no image, so this particle is
                // skipped.
                next = null;
                key = null;
            }
            Bitmap tinted;
            if (colored && next != null) {
                if (cache.extraCache == null) {
                    // The tint cache is created on first colored use and keeps up to 16 darkened
                    // bitmaps, evicting the least recently used.
                    cache.extraCache = new LruCache<>(16);
                }
                if (key != null) {
                    tinted = cache.extraCache.get(key);
                } else {
                    // A null key happens when the path entry is null but a resource image was
                    // found; such a tinted copy is built each time and never cached.
                    tinted = null;
                }
                if (tinted == null) {
                    // darkened copy drawn through a translucent black multiply filter
                    tinted = Bitmap.createBitmap(next).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(tinted);
                    Paint paint = new Paint();
                    paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#66000000"),
                            PorterDuff.Mode.MULTIPLY));
                    // The original is drawn over its own mutable copy through the multiply filter,
                    // which darkens every pixel of the copy.
                    canvas.drawBitmap(next, 0.0f, 0.0f, paint);
                    if (key != null && tinted != null) {
                        cache.extraCache.put(key, tinted);
                    }
                }
            } else {
                // Uncolored particles share the cached bitmap itself rather than a copy.
                tinted = next;
            }
            if (tinted != null) {
                arrayList.add(new Particle(random, b2, tinted));
            }
        }
        // The new list replaces the previous sprites as a whole.
        this.callbacks = arrayList;
    }

    /**
     * One sprite. dx sets its horizontal direction and dy its upward speed; update() recomputes
     * posX, posY and the paint alpha for each progress value.
     */
    public static final class Particle implements Sprite {
        public final Bitmap bitmap;
        public final double dx;
        public final double dy;
        public final Paint paint = new Paint();
        public int posX;
        public int posY;

        public Particle(double d, double d2, Bitmap bitmap) {
            this.dx = d;
            this.dy = d2;
            this.bitmap = bitmap;
        }

        @Override
        public final void update(int centerX, int centerY, double progress) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            double d = progress / 100.0d;
            // The alpha stays 255 until 65% progress, then follows (1 - d/10) * 255. For example,
            // progress 65 gives 238, 80 gives 234 and 100 gives 229.
            int i = d < 0.65d ? 255 : (int) ((1.0d - (d / 10.0d)) * 255.0d);
            this.paint.setAlpha(i);
            double d2 = -this.dy;
            double d3 = centerX;
            // dx in [0, 100) maps to an angle in [0, 5π/3). For example, dx 30 gives cos(π/2) = 0,
            // so that particle moves straight up.
            double cos = Math.cos((this.dx * 3.141592653589793d) / 60.0d);
            Bitmap bitmap = this.bitmap;
            // x moves up to 100 px from centerX as progress reaches 100; half the width is
            // subtracted so the bitmap is centered on that point.
            this.posX = (int)((cos * 100.0d * d) + d3 - (bitmap.getWidth() / 2));
            // y falls as dy times progress and rises by 50 times progress squared: a launch that
            // is pulled back down. For example, with dy 130 at progress 50, y is centerY - 65 +
            // 12.5, minus half the height.
            this.posY = (int)((((d2 * d) + centerY) + ((100.0d * d) * d / 2.0d)) - (bitmap.getHeight() / 2));
        }

        @Override
        public final Paint getPaint() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.paint;
        }

        @Override
        public final Bitmap getBitmap() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.bitmap;
        }

        @Override
        public final int getX() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.posX;
        }

        @Override
        public final int getY() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.posY;
        }
    }
}
