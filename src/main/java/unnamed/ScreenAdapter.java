/*
 * Rewrites the app's display metrics so the screen width equals designWidth in dp, scaling
 * density, scaled density and dpi by one factor. adaptScreen computes and applies the values and
 * keeps them in static fields; restoreScreen reapplies those stored values, so adaptScreen must
 * run first.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import app.common.ReadTracker;

public final class ScreenAdapter {
    public static float scale;

    public static float scaledScale;

    public static int dpi;

    public static int heightDp;

    public static float designWidth;

    public static int widthDp;

    public static void adaptScreen(Context context) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        DisplayMetrics appDm = context.getResources().getDisplayMetrics();
        Configuration appConf = context.getResources().getConfiguration();
        float appDensity = appDm.density;
        float appScaledDensity = appDm.scaledDensity;
        int appDpi = appDm.densityDpi;

        int appWidthPixels = appDm.widthPixels;
        int appScreenWidthDp = appConf.screenWidthDp;

        int appHeightPixels = appDm.heightPixels;
        int appScreenHeightDp = appConf.screenHeightDp;
        int appDensityDpi = appConf.densityDpi;

        Logger4.debug("PL", "start appDensity=" + appDensity +
                ", appScaledDensity=" + appScaledDensity +
                ", dpi=" + appDpi +
                ", widthPixels=" + appWidthPixels +
                ",screenWidthDp=" + appScreenWidthDp +
                ",hPixels =" + appHeightPixels +
                ", screenHeightDp=" + appScreenHeightDp +
                ", =" + appDensityDpi);

        try {
            // Example: 1080 px wide with designWidth 360 gives scale 3.0; with density 2.75 and
            // dpi 440, dpi becomes 480 and widthDp 360. While designWidth is 0 the result is
            // infinite and the device density is kept.
            scale = appWidthPixels / designWidth;
            if (Float.isInfinite(scale) || Float.isNaN(scale)) {
                scale = appDensity;
            }
        } catch (NumberFormatException ne) {
            scale = appDensity;
        }

        // Keeps the user's font-size ratio: scaled density over density, times the new scale.
        scaledScale = appScaledDensity / appDensity * scale;

        dpi = (int) (appDpi * scale / appDensity);


        heightDp = (int) (appHeightPixels / scale);

        appDm.density = scale;
        appDm.scaledDensity = scaledScale;
        appDm.densityDpi = dpi;

        appConf.screenWidthDp = widthDp = (int) (appWidthPixels / scale);
        appConf.screenHeightDp = heightDp;

        context.getResources().updateConfiguration(context.getResources().getConfiguration(), appDm);
    }

    /**
     * Writes back the adapted values, not the device originals; before any adaptScreen call every
     * field is zero.
     */
    public static void restoreScreen(Context context) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        DisplayMetrics appDm = context.getResources().getDisplayMetrics();

        appDm.density = scale;

        appDm.scaledDensity = scaledScale;

        appDm.densityDpi = dpi;
        Configuration appConf = context.getResources().getConfiguration();
        appConf.screenWidthDp = widthDp;
        appConf.screenHeightDp = heightDp;

        context.getResources().updateConfiguration(context.getResources().getConfiguration(), appDm);
    }
}
