/*
 * Binds a lucky-bag widget to an existing view. The constructor registers a click handler, looks
 * up the count label and the chronometer inside that view, gives the chronometer a rounded
 * vertical gradient background with an outline, and installs a tick listener. The click and tick
 * listeners both receive this instance, so they can reach its fields. The constructor leaves data
 * null.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LuckyBagView {
    public PrizeBean data;
    public final BaseActivity activity;
    public final View view;
    public final TextView countView;
    public final Chronometer timer;

    public LuckyBagView(BaseActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(view, "view");
        this.activity = activity;
        this.view = view;

        view.setOnClickListener(new ClickListener(this, 0));
        // The casts assume these ids resolve to a TextView and a Chronometer; a missing id fails
        // the null check with an exception.
        View findViewById = view.findViewById(R.id.ap0);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvLuckyBagCount)");
        this.countView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.ap1);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvLuckyBagTime)");
        this.timer = (Chronometer) findViewById2;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        new ArrayList<>();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        int[] iArr = {Color.parseColor("#FFBB00"), Color.parseColor("#DC00CC")};
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        float dp = Dimens.dp(8.33f);
        int i = Dimens.strokeWidth;
        int parseColor = Color.parseColor("#FFDCB8");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(iArr);
        // Gradient type 0 is a linear gradient, running top to bottom between the two colors.
        gradientDrawable.setGradientType(0);
        gradientDrawable.setCornerRadius(dp);
        gradientDrawable.setStroke(i, parseColor);
        timer.setBackground(gradientDrawable);
        this.timer.setOnChronometerTickListener(new LuckyBagTickListener(this));
    }
}
