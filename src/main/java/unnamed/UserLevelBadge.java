package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The level badge of a task list's row (TaskListFragment's top row, ItemBinder's own row): its size, flag, type,
 * value and level are set one by one and shown on apply(), as "Lv.N"; a badge with no level and no flag is hidden.
 */
public final class UserLevelBadge extends AppCompatTextView {
    private int flag;
    private int type;
    private int value;
    private int level;

    public UserLevelBadge(Context context) {
        this(context, null);
    }

    public UserLevelBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the badge's minimum size in dp. */
    public UserLevelBadge withSize(float widthDp, float heightDp) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (widthDp * density));
        setMinHeight((int) (heightDp * density));
        return this;
    }

    public UserLevelBadge withFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public UserLevelBadge withType(int type) {
        this.type = type;
        return this;
    }

    public UserLevelBadge withValue(int value) {
        this.value = value;
        return this;
    }

    public UserLevelBadge withLevel(int level) {
        this.level = level;
        return this;
    }

    public void apply() {
        setText("Lv." + level);
        setVisibility(level > 0 || flag != 0 ? View.VISIBLE : View.GONE);
    }
}
