/*
 * Pill-shaped label built in code. setupViews, called from each constructor, stacks three children
 * in drawing order: a rounded colored background, a drawable overlay, and a small single-line text
 * with a leading icon.
 */
package app.gift.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.Dimens;

public class TagView extends ConstraintLayout {


    public ConstraintLayout.LayoutParams gradientParams;
    public View gradientView;

    public TextView labelView;

    public TagView(Context context) {
        super(context);
        this.setupViews();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupViews();
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setupViews();
    }


    public final void setupViews() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.setPadding(Dimens.dp(3.0F), 0, Dimens.dp(3.0F), 0);
        // A size of 0 by 0 means match constraints. With all four edges tied to the parent (id 0),
        // the gradient view fills the tag.
        this.gradientParams = new ConstraintLayout.LayoutParams(0, 0);
        this.gradientParams.horizontalBias = 0.0F;
        this.gradientParams.startToStart = 0;
        this.gradientParams.endToEnd = 0;
        this.gradientParams.topToTop = 0;
        this.gradientParams.bottomToBottom = 0;
        this.gradientView = new View(this.getContext());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList item = new ArrayList();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both stops are the same color, so the linear gradient renders as one flat fill with 15dp
        // corners.
        int[] colors = new int[]{Color.parseColor("#995EEBD3"), Color.parseColor("#995EEBD3")};
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        float radius = (float) Dimens.dp(15.0F);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(orientation);
        drawable.setColors(colors);
        drawable.setGradientType(0);
        drawable.setCornerRadius(radius);
        // A zero-width stroke draws no border.
        drawable.setStroke(0, 0);

        gradientView.setBackground(drawable);
        this.addView(gradientView, gradientParams);

        // Added after the gradient, so the tp drawable is drawn over it and covers the whole tag.
        View maskView = new View(this.getContext());
        ConstraintLayout.LayoutParams anotherParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setBackgroundResource(R.drawable.tp);
        this.addView(maskView, anotherParams);

        // 7dip single-line text, cut with an ellipsis at the end when too long. Font padding is
        // turned off so the text keeps close to its glyph height.
        labelView = new TextView(getContext());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0F);
        labelView.setSingleLine();
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setTextColor(RcApplication.getAppValue(R.color.hs));
        labelView.setCompoundDrawablePadding(Dimens.dp(1.67F));
        labelView.setIncludeFontPadding(false);
        // Relative placement puts the tm drawable on the start side, so it moves to the right in
        // RTL layouts.
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.tm, 0, 0, 0);


        // wrap_content combined with constraints on all four parent edges centres the label in the
        // tag.
        ConstraintLayout.LayoutParams labelParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.startToStart = 0;
        labelParams.bottomToBottom = 0;
        labelParams.topToTop = 0;
        labelParams.endToEnd = 0;
        addView( labelView , labelParams);


    }


}
