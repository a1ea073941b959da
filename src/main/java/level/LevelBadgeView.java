package level;

import android.content.Context;
import android.util.AttributeSet;

import shape.ShapeView;

/** Version B's noble level badge of a user's sheet: a shaped label whose colours ThemeApplier sets by the level. */
public class LevelBadgeView extends ShapeView {
    public LevelBadgeView(Context context) {
        super(context);
    }

    public LevelBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the plain label (RankListAdapter, before a seat's level is shown). */
    public void reset() {
        resetStyle();
    }
}
