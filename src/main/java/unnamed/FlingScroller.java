/*
 * Wraps one OverScroller built from the given context; the API-level annotation matches the level
 * where OverScroller became available.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * 惯性滚动器封装类
 */
@TargetApi(9)
public class FlingScroller extends AbstractRenderable{
    public final OverScroller scroller;

    public FlingScroller(Context context) {
        scroller = new OverScroller(context);
    }
}
