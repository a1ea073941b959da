/*
 * Holds per-key render resources for canvas drawing, with each kind in its own string-keyed
 * HashMap, plus a dirty flag; only the bitmap map has a setter here.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CanvasRenderCache {
    public final HashMap<String, Boolean> flags = new HashMap<>();
    public final HashMap<String, Bitmap> bitmaps = new HashMap<>();
    public final HashMap<String, String> strings = new HashMap<>();
    public final HashMap<String, TextPaint> textPaints = new HashMap<>();
    public final HashMap<String, StaticLayout> staticLayouts = new HashMap<>();
    public final HashMap<String, BoringLayout> boringLayouts = new HashMap<>();
    /**
     * Drawers take a Canvas and an Integer and return a Boolean; the painters below take a Canvas
     * and three Integers.
     */
    public final HashMap<String, Function2<Canvas, Integer, Boolean>> drawers = new HashMap<>();
    public final HashMap<String, int[]> intArrays = new HashMap<>();
    public final HashMap<String, DrawableEntry> drawables = new HashMap<>();
    public final HashMap<String, FourArgFunction<Canvas, Integer, Integer, Integer, Boolean>> painters = new HashMap<>();
    public boolean dirty;

    /**
     * Both arguments are null-checked before the put, so a null key or bitmap throws and leaves
     * the map unchanged; an existing key's bitmap is replaced.
     */
    public final void putBitmap(String forKey, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(forKey, "forKey");
        this.bitmaps.put(forKey, bitmap);
    }
}
