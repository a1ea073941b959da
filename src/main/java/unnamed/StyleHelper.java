package unnamed;

import com.ysl.talk.R;

import hb.ButtonStyles;
import hb.ShimmerContainer;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class StyleHelper {
    /**
     * Level 7 and up uses the f4/fx pair, levels 1 to 6 each use a fixed pair, and 0 or below
     * resets and deactivates. A null container does nothing.
     */
    public static void applyLevelStyle(int level, ShimmerContainer container) {
        int readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = readCount;
        if (container != null) {
            if (level >= 7) {
                ReadTracker.readCount = ~(readCount / 13);
                container.active = true;
                container.refresh();
                container.invalidate();
                ButtonStyles.Builder builder = new ButtonStyles.Builder();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The base color is read from the current style, so the new style keeps it.
                ShimmerConfig style = container.style;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                builder.setBaseColor(style.baseColor);
                builder.setHighlight(RcApplication.getAppValue(R.color.f4));
                int fx = RcApplication.getAppValue(R.color.fx);
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The second color is written straight to builder.shimmer.highlightColor after
                // setHighlight has received the first.
                builder.shimmer.highlightColor = fx;
                ReadTracker.readCount = ~(count / 13);
                // refresh is called again after setStyle so the new style takes effect.
                container.setStyle(builder.build());
                container.refresh();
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
                // Reset happens before active is cleared, then the view is invalidated to redraw.
                container.reset();
                container.active = false;
                container.invalidate();
            }
        }
    }

    /**
     * Same steps as the level 7 branch, with the given color pair.
     */
    public static void applyColorStyle(ShimmerContainer container, int colorRes, int highlightColorRes) 
    {
        int highlightColor;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        container.active = true;
        container.refresh();
        container.invalidate();
        ButtonStyles.Builder builder = new ButtonStyles.Builder();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ShimmerConfig style = container.style;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        builder.setBaseColor(style.baseColor);
        builder.setHighlight(RcApplication.getAppValue(colorRes));

         highlightColor = RcApplication.getAppValue(highlightColorRes);
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        builder.shimmer.highlightColor = highlightColor;
        ReadTracker.readCount = ~(count / 13);
        container.setStyle(builder.build());
        container.refresh();
    }
}
