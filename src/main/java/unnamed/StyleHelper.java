/*
 * Styles a ShimmerFrameLayout by level using a Shimmer.ColorHighlightBuilder. Levels 7 and above,
 * and each level from 1 to 6, get a base and a highlight colour pair from app resources. Levels 0
 * and below stop and hide the shimmer. applyColorStyle holds the shared steps for levels 1 to 6;
 * the level 7+ branch repeats them inline with colours f4 and fx. A null container is ignored.
 */
package unnamed;

import com.ysl.talk.R;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class StyleHelper {
    /**
     * For example, level 10 gets f4 and fx like level 7, level 3 gets dy and du, and level 0 or −2
     * hides the shimmer.
     */
    public static void applyLevelStyle(int level, ShimmerFrameLayout container) {
        int readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = readCount;
        if (container != null) {
            if (level >= 7) {
                ReadTracker.readCount = ~(readCount / 13);
                container.showShimmer(true);
                container.startShimmer();
                container.invalidate();
                Shimmer.ColorHighlightBuilder builder = new Shimmer.ColorHighlightBuilder();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The base color keeps the alpha of the builder's base color and takes f4's RGB.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                builder.setBaseColor(RcApplication.getAppValue(R.color.f4));
                int fx = RcApplication.getAppValue(R.color.fx);
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                builder.setHighlightColor(fx);
                ReadTracker.readCount = ~(count / 13);
                // startShimmer is called again after setShimmer so the new style takes effect.
                container.setShimmer(builder.build());
                container.startShimmer();
            } else if (level == 6) {
                applyColorStyle(container, R.color.fi, R.color.fv);
            } else if (level == 5) {
                applyColorStyle(container, R.color.eg, R.color.el);
            } else if (level == 4) {
                applyColorStyle(container, R.color.em, R.color.ek);
            } else if (level == 3) {
                applyColorStyle(container, R.color.dy, R.color.du);
            } else if (level == 2) {
                applyColorStyle(container, R.color.ei, R.color.en);
            } else if (level == 1) {
                applyColorStyle(container, R.color.e8, R.color.eh);
            } else {
                ReadTracker.readCount = ~(readCount / 13);
                // The shimmer stops before it is hidden, then the view is invalidated to redraw.
                container.stopShimmer();
                container.hideShimmer();
                container.invalidate();
            }
        }
    }

    /**
     * First shows and starts the shimmer with its current style, then builds a new style from the
     * two colour resources and starts it again. colorRes sets the base colour, keeping the
     * builder's base alpha, and highlightColorRes sets the highlight. Unlike applyLevelStyle, this
     * method does not check container, so a null container throws NullPointerException.
     */
    public static void applyColorStyle(ShimmerFrameLayout container, int colorRes, int highlightColorRes) 
    {
        int highlightColor;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        container.showShimmer(true);
        container.startShimmer();
        container.invalidate();
        Shimmer.ColorHighlightBuilder builder = new Shimmer.ColorHighlightBuilder();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        builder.setBaseColor(RcApplication.getAppValue(colorRes));

         highlightColor = RcApplication.getAppValue(highlightColorRes);
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        builder.setHighlightColor(highlightColor);
        ReadTracker.readCount = ~(count / 13);
        container.setShimmer(builder.build());
        container.startShimmer();
    }
}
