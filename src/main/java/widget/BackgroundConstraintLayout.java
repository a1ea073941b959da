package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BackgroundConstraintLayout extends ConstraintLayout {
    public BackgroundConstraintLayout(Context context) {
        super(context);
    }

    public BackgroundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
