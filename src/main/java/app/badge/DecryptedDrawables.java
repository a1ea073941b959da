/*
 * Loads bitmap resources, optionally XOR-decoding their raw bytes, and wraps them as cached
 * drawables, state lists, a looping frame animation and a rotating drawable for the custom views
 * in this package. getDrawable is the entry point: it checks the drawable cache, then calls
 * getBitmap, which checks the bitmap cache and either decrypts or decodes the resource. Both
 * caches are static and keyed by the decimal text of the resource id. Failed loads return null and
 * are not cached, so they are tried again on the next call.
 */
package app.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;

import com.ysl.talk.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.runtime.AppRuntime;

import unnamed.BitmapMemoryCache;
import unnamed.DrawableMemoryCache;
import unnamed.Logger;

public final class DecryptedDrawables {
    public static final DecryptedDrawables INSTANCE = new DecryptedDrawables();

    /**
     * Read once from a boolean resource at class initialization, so it keeps the same value for
     * the life of the process.
     */
    public static final boolean decryptEnabled = AppRuntime.getInstance().getResources().getBoolean(R.bool.e);

    public final boolean isDecryptEnabled() {
        return decryptEnabled;
    }

    public static final DrawableMemoryCache drawableCache = new DrawableMemoryCache(31_457_280);

    public static final BitmapMemoryCache bitmapCache = new BitmapMemoryCache(31_457_280);

    /**
     * Drops every cached bitmap and drawable; anything asked for afterwards is loaded from
     * resources again.
     */
    public static final void clearCaches() {
        drawableCache.clearAll();
        bitmapCache.clearAll();
    }

    private DecryptedDrawables() {
    }

    /**
     * Every frame lasts duration milliseconds; an id whose drawable fails to load is skipped, so
     * the result may have fewer frames than ids, or none.
     */
    private final AnimationDrawable loadAnimationFrames(Context context, int[] resources, int duration) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int id : resources) {
            Drawable drawable = getDrawable(context, id);
            if (drawable != null) {
                animationDrawable.addFrame(drawable, duration);
            }
        }
        return animationDrawable;
    }

    public static final AnimationDrawable createLoadingAnimation(Context context) {
        int[] imageArr = {R.drawable.es, R.drawable.et, R.drawable.eu, R.drawable.er};
        AnimationDrawable animation = INSTANCE.loadAnimationFrames(context, imageArr, 100);
        // Not one-shot, so the frames loop until stopped; with all four loaded at 100 ms each, one
        // cycle takes 400 ms.
        animation.setOneShot(false);
        return animation;
    }
    public static final AnimationDrawable createLoadingDrawable(Context context) { return createLoadingAnimation(context); }

    public static final Bitmap getBitmap(Context context, int resId, boolean force) {
        String str = String.valueOf(resId);
        BitmapMemoryCache cache = bitmapCache;
        Bitmap cached = cache.getBitmap(str);
        if (cached == null) {

            Bitmap loaded;
            // Encrypted resources are only decoded when decryption is enabled or forced
            if ((decryptEnabled || force) && resId > 0) {
                loaded = INSTANCE.decryptBitmap(context, resId);
            } else {
                // Ids of zero or below, and every id when neither flag is true, go through a plain
                // resource decode.
                loaded = INSTANCE.decodeBitmap(context, resId);
            }
            if (loaded != null) {
                cache.putBitmap(String.valueOf(resId), loaded);
            }
            return loaded;
        }
        return cached;
    }

    /**
     * Fills in force from a bit mask: when the bit with value 4 is set the passed force is ignored
     * and false is used, so getDrawable's call with mask 4 never forces decryption.
     */
    public static Bitmap getBitmap$default(Context context, int resId, boolean force, int mask, Object marker) {
        return getBitmap(context, resId, (mask & 4) != 0 ? false : force);
    }

    private final Bitmap decodeBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static final Drawable getDrawable(Context context, int resId) {
        String str = String.valueOf(resId);
        DrawableMemoryCache cache = drawableCache;
        // A hit skips getBitmap entirely; on a miss the bitmap is wrapped in a new BitmapDrawable
        // using the context's resources and stored.
        BitmapDrawable drawable = cache.getDrawable(str);
        if (drawable == null) {
            Bitmap bitmap = getBitmap$default(context, resId, false, 4, null);
            if (bitmap != null) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
                cache.putDrawable(String.valueOf(resId), drawable);
            } else {
                return null;
            }
        }
        return drawable;
    }


    /**
     * Goes through AppCompatResources, bypassing both caches and the XOR step.
     */
    public static final Drawable getCompatDrawable(Context context, int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        return drawable;
    }


    /**
     * Reads the whole raw resource into memory in 16 KiB chunks, XORs it and decodes the result as
     * an image. Any exception, such as an unknown id, is logged and gives null, as does data the
     * decoder cannot read.
     */
    private final Bitmap decryptBitmap(Context context, int resId) {
        Bitmap loadBitmap = null;
        try {
            String resourceName = context.getResources().getResourceName(resId);
            Logger.info("BBKKFS", "getResourceName:" + resourceName);
            InputStream inputStream = context.getResources().openRawResource(resId);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            while (true) {
                int len = inputStream.read(buffer, 0, 16384);
                if (len == -1) {
                    break;
                }
                bos.write(buffer, 0, len);
            }
            inputStream.close();
            byte[] encryptedData = bos.toByteArray();
            byte[] xorData = xorDecrypt(encryptedData, (byte) 67);
            long startTime = System.currentTimeMillis();

            loadBitmap = BitmapFactory.decodeByteArray(xorData, 0, xorData.length);
            Logger.debug("BBKKFS", "decodeByteArray time:" + (System.currentTimeMillis() - startTime));
            if (loadBitmap == null) {
                Logger.info("BBKKFS", "decryptXorNull:" + resourceName);
            }
        } catch (Exception e) {
            Logger.info("BBKKFS", "exception:" + Log.getStackTraceString(e));
        }
        return loadBitmap;
    }

    /**
     * Adds the state entry before the empty-set entry because a StateListDrawable uses the first
     * entry that matches and the empty set matches every state; in reverse order the selected
     * image would never show.
     */
    private final StateListDrawable buildStateDrawable(Context context, int selectedResId, int defaultResId, int stateAttr) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable selectedDrawable = getDrawable(context, selectedResId);
        stateListDrawable.addState(new int[]{stateAttr}, selectedDrawable);
        Drawable defaultDrawable = getDrawable(context, defaultResId);
        stateListDrawable.addState(new int[]{}, defaultDrawable);
        return stateListDrawable;
    }

    /**
     * The four create methods differ only in the state attribute that selects the first image.
     */
    public static final StateListDrawable createActivatedStateDrawable(Context context, int selectedResId, int defaultResId) {
        return INSTANCE.buildStateDrawable(context, selectedResId, defaultResId, android.R.attr.state_activated);
    }

    public static final StateListDrawable createCheckedStateDrawable(Context context, int selectedResId, int defaultResId) {
        return INSTANCE.buildStateDrawable(context, selectedResId, defaultResId, android.R.attr.state_checked);
    }

    public static final StateListDrawable createPressedStateDrawable(Context context, int selectedResId, int defaultResId) {
        return INSTANCE.buildStateDrawable(context, selectedResId, defaultResId, android.R.attr.state_pressed);
    }

    public static final StateListDrawable createSelectedStateDrawable(Context context, int selectedResId, int defaultResId) {
        return INSTANCE.buildStateDrawable(context, selectedResId, defaultResId, android.R.attr.state_selected);
    }

    /**
     * With relative pivots of 0.5 and 0.5 the image turns about its centre, and the angle runs
     * from the from value to the to value as the drawable's level goes from 0 to 10000.
     */
    private final RotateDrawable buildRotateDrawable(Context context, int from, int to, float pivotX, float pivotY, int resId) {
        RotateDrawable rotateDrawable = new RotateDrawable();
        rotateDrawable.setFromDegrees(from);
        rotateDrawable.setToDegrees(to);
        rotateDrawable.setPivotXRelative(true);
        rotateDrawable.setPivotYRelative(true);
        rotateDrawable.setPivotX(pivotX);
        rotateDrawable.setPivotY(pivotY);
        Drawable drawable = getDrawable(context, resId);
        rotateDrawable.setDrawable(drawable);
        return rotateDrawable;
    }

    public static final RotateDrawable createRotateDrawable(Context context) {
        int fromDegrees = 0;
        // Returns a full 0-to-360 turn of one fixed image, driven by level changes.
        return INSTANCE.buildRotateDrawable(context, fromDegrees, 360, 0.5f, 0.5f, R.drawable.aly);
    }

    // XORs every byte with the single-byte key
    private final byte[] xorDecrypt(byte[] encryptedData, byte key) {
        // The output has the same length as the input, and because XOR with the same key undoes
        // itself, running it twice restores the original bytes.
        int i = 0;
        byte[] decryptedData = new byte[encryptedData.length];
        for (int len = encryptedData.length; i < len; i++) {
            decryptedData[i] = (byte) (encryptedData[i] ^ key);
        }
        return decryptedData;
    }
}
