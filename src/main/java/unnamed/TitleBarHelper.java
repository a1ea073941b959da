/*
 * Sets up and updates a custom toolbar with a left navigation text view and a centered title text
 * view, and installs that toolbar as the activity's support action bar. The setup methods
 * (configureNavigation and setTitleView, plus the methods that delegate to them) first call
 * resetToolbar. They then add or reuse views found by the ids R.id.n8 (left button) and R.id.no
 * (title). The title view added here is also tagged "tag_title_view" so a later setup can remove
 * it before adding another. Later calls such as setTitle, the theme setters and show/hide look
 * those views up again by id. Every method also rewrites the shared static CallCounter.readCount.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ysl.talk.R;

import app.badge.DecryptedDrawables;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

public final class TitleBarHelper {

    public static TextView2 getTitleView(Toolbar bar) {
        // Replaces readCount with the bitwise complement of its value divided by 13, so 26 becomes
        // ~2 = -3; each method of this class repeats this step.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Gives null if no setup method has yet added a title view to this toolbar.
        return bar.findViewById(R.id.no);
    }

    public static void hideBackButton(Activity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Searches the whole activity content rather than one toolbar; a missing view is silently
        // ignored.
        View v = activity.findViewById(R.id.n8);
        if (v != null) v.setVisibility(View.GONE);
    }

    public static void hideMenuButton(Activity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View v = activity.findViewById(R.id.axn);
        if (v != null) v.setVisibility(View.GONE);
    }

    /**
     * Builds the title view without attaching it; the caller adds it to the toolbar.
     */
    public static TextView2 createTitleView(Toolbar toolbar, String title, int style) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 v = new TextView2(toolbar.getContext());
        ActionBar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER gravity in Toolbar layout params centers the title across the toolbar.
        params.gravity = Gravity.CENTER;
        v.setLayoutParams(params);
        v.setText(title);
        // This id lets setTitle, getTitleView and configureNavigation find the view later.
        v.setId(R.id.no);
        v.setSingleLine(true);
        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        v.setEllipsize(TextUtils.TruncateAt.END);
        // A style of 0 means none was given, so R.style.a46 is used; the appearance is applied
        // after the 17dip size, so a style that sets a text size overrides it.
        if (style != 0) v.setTextAppearance(toolbar.getContext(), style);
        else v.setTextAppearance(toolbar.getContext(), R.style.a46);
        return v;
    }

    private static void resetToolbar(Toolbar toolbar, app.ui.BaseActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Clears the toolbar's own title so only the custom title view shows text.
        toolbar.setTitle("");
        activity.setSupportActionBar(toolbar);
    }

    public static void setActionBarBackground(app.ui.BaseActivity activity, int color) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // getSupportActionBar is null until a toolbar is installed, so this needs one of the setup
        // methods to have run first.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void setTranslucentStatusBar(Window w) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setTitle(Toolbar bar, String title) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 v = bar.findViewById(R.id.no);
        // Does nothing if the title view has not been added yet.
        if (v != null) v.setText(title);
    }

    public static void setLeftButtonRes(Toolbar toolbar, app.ui.BaseActivity activity, int res, View.OnClickListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setLeftButton(toolbar, activity, AppRuntime.getStringById(res), listener, 0);
    }

    public static void setLeftButtonText(Toolbar toolbar, app.ui.BaseActivity activity, String text, View.OnClickListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setLeftButton(toolbar, activity, text, listener, 0);
    }

    public static void setLeftButton(Toolbar toolbar, app.ui.BaseActivity activity, String text, View.OnClickListener listener, int style) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The left button always starts with drawable g5; setLightTheme can swap it for ank later.
        configureNavigation(toolbar, activity, text, DecryptedDrawables.getDrawable(AppRuntime.getInstance(), R.drawable.g5), listener, style);
    }

    public static void setDarkTheme(Toolbar toolbar) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // There are no null checks, so both views must already exist or this throws a
        // NullPointerException.
        TextView2 v = toolbar.findViewById(R.id.n8);
        v.setTextColor(AppRuntime.getColorById(R.color.d1));
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DecryptedDrawables.getDrawable(toolbar.getContext(), R.drawable.g5), null, null, null);
        v = toolbar.findViewById(R.id.no);
        v.setTextColor(AppRuntime.getColorById(R.color.d1));
    }

    public static void setLightTheme(Toolbar toolbar) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Like setDarkTheme, this needs both views to exist already.
        TextView2 v = toolbar.findViewById(R.id.n8);
        v.setTextColor(Color.WHITE);
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(DecryptedDrawables.getDrawable(toolbar.getContext(),
                R.drawable.ank), null, null, null);
        v = toolbar.findViewById(R.id.no);
        v.setTextColor(Color.WHITE);
    }

    public static void configureNavigation(Toolbar toolbar, app.ui.BaseActivity activity, String title, Drawable icon, View.OnClickListener listener, int titleStyle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        resetToolbar(toolbar, activity);
        TextView2 v = toolbar.findViewById(R.id.n8);
        // Reuses an existing left view so that repeated calls do not stack buttons; a new one
        // fills the toolbar height with its text centered vertically.
        if (v == null) {
            v = new TextView2(activity);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setGravity(Gravity.CENTER_VERTICAL);
            toolbar.addView(v, layoutParams);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized to 23dp
        // square first; the icon must not be null.
        icon.setBounds(0, 0, DimenUtils.dpToPx(23f), DimenUtils.dpToPx(23f));
        v.setCompoundDrawables(icon, null, null, null);
        v.setOnClickListener(listener);
        v.setIncludeFontPadding(false);
        v.setId(R.id.n8);
        v.setTextColor(Color.parseColor("#333333"));
        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        // Removes the title view tagged by an earlier setup, so the id lookup below can only find
        // an untagged title view, which is then reused. Otherwise a new one is created with
        // titleStyle and tagged.
        toolbar.removeView(toolbar.findViewWithTag("tag_title_view"));
        TextView2 titleView = toolbar.findViewById(R.id.no);
        if (titleView == null) {
            titleView = createTitleView(toolbar, title, titleStyle);
            titleView.setTag("tag_title_view");
            toolbar.addView(titleView);
        }
        // Bold and the text are applied in both branches, so a reused title view also gets the new
        // title.
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setText(title);
    }

    /**
     * Always replaces the tagged title view with a fresh one, using i as its text appearance (0
     * for the default).
     */
    public static View setTitleView(Toolbar toolbar, app.ui.BaseActivity baseActivity, String title, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        resetToolbar(toolbar, baseActivity);
        toolbar.removeView(toolbar.findViewWithTag("tag_title_view"));
        View v = createTitleView(toolbar, title, i);
        v.setTag("tag_title_view");
        toolbar.addView(v);
        // Removes the toolbar's built-in navigation icon; the custom left view is left as it is.
        toolbar.setNavigationIcon(null);
        return v;
    }

    public static void setTitleRes(Toolbar toolbar, app.ui.BaseActivity activity, int title) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setTitleText(toolbar, activity, AppRuntime.getStringById(title));
    }

    public static void setTitleText(Toolbar toolbar, app.ui.BaseActivity activity, String title) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Passes style 0, so the title uses R.style.a46.
        setTitleView(toolbar, activity, title, 0);
    }

    public static void showBackButton(Activity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View v = activity.findViewById(R.id.n8);
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    public static void showMenuButton(Activity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View v = activity.findViewById(R.id.axn);
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    /** Version B's forms: the title and the back button with its listener, as ToolbarHelper sets them. */
    public static void setTitleRes(Toolbar toolbar, app.ui.BaseActivity activity, int title, View.OnClickListener listener) {
        ToolbarHelper.setup(toolbar, activity, title, listener);
    }

    /**
     * Takes the same arguments and passes them to ToolbarHelper.setup, just as the four-argument
     * setTitleRes does.
     */
    public static void init(Toolbar toolbar, app.ui.BaseActivity activity, int title, View.OnClickListener listener) {
        ToolbarHelper.setup(toolbar, activity, title, listener);
    }
}
