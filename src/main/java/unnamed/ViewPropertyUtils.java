/*
 * Chooses a view helper once, based on the SDK level, when the class loads. It then sends the
 * layer, bounds and translationAlpha operations to that helper. It also offers two Property
 * objects that animators can drive: one for translationAlpha, which goes through the helper, and
 * one for clip bounds, which goes through ViewCompat.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewPropertyUtils {
    /**
     * This is set in the static block before any method can run, so the methods below never see it
     * null.
     */
    public static ViewLayerHelper helper;
    public static final Property TRANSLATION_ALPHA;
    public static final Property CLIP_BOUNDS;

    public static class TranslationAlphaProperty extends Property<View, Float> {
        /**
         * Both arguments are ignored; the type is always Float and the name always
         * translationAlpha.
         */
        public TranslationAlphaProperty(Class cls, String str) {
            super(Float.class, "translationAlpha");
        }

        @Override
        public Float get(View view) {
            return Float.valueOf(ViewPropertyUtils.helper.getTranslationAlpha(view));
        }

        @Override
        public void set(View view, Float f) {
            // set goes through setTranslationAlpha, so the helper chosen for the SDK level does
            // the work.
            ViewPropertyUtils.setTranslationAlpha(view, f.floatValue());
        }
    }

    public static class ClipBoundsProperty extends Property<View, Rect> {
        /**
         * Both arguments are ignored; the type is always Rect and the name always clipBounds.
         */
        public ClipBoundsProperty(Class cls, String str) {
            super(Rect.class, "clipBounds");
        }

        @Override
        public Rect get(View view) {
            return ViewCompat.getClipBounds(view);
        }

        @Override
        public void set(View view, Rect rect) {
            ViewCompat.setClipBounds(view, rect);
        }
    }

    static {
        // From SDK 29 up, the Api29 helper is used; older SDKs get the base ViewLayerHelper.
        if (Build.VERSION.SDK_INT >= 29) {
            helper = new ViewLayerHelperApi29();
        } else {
            helper = new ViewLayerHelper();
        }
        TRANSLATION_ALPHA = new TranslationAlphaProperty(Float.class, "translationAlpha");
        CLIP_BOUNDS = new ClipBoundsProperty(Rect.class, "clipBounds");
    }

    public static void setClipBounds(View view, int i, int i2, int i3, int i4) {
        // The four ints are passed in the same order to helper.setLeftTopRightBottom.
        helper.setLeftTopRightBottom(view, i, i2, i3, i4);
    }

    public static void setTranslationAlpha(View view, float f) {
        helper.setTranslationAlpha(view, f);
    }

    /**
     * The int comes first here and is passed to the helper together with the view.
     */
    public static void setLayerType(int i, View view) {
        helper.setLayerType(i, view);
    }
}
