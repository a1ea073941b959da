/*
 * Sets up an AppCompat Toolbar as the activity's action bar, colours the bar's background, bolds
 * the toolbar title and hides a title view by id. Most public methods are one-line aliases
 * forwarding to four core methods: setup, setStatusBarStyle, hideTitle and applyStyle, and every
 * setup overload ends in the five-argument one. Bolding works on the toolbar's child views:
 * findTextViewsWithText gathers TextViews showing the title text and TOP_ORDER picks the topmost.
 * setStatusBarStyle needs getSupportActionBar() to be non-null, which setup ensures by installing
 * the toolbar.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ysl.talk.R;

import app.common.RcApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ToolbarHelper {
    /**
     * Holds no state, so one shared instance serves every applyStyle call.
     */
    public static final TopComparator TOP_ORDER = new TopComparator();

    // Collects the toolbar's direct TextView children whose text equals the given text.
    public static ArrayList findTextViewsWithText(Toolbar toolbar, CharSequence text) {
        ArrayList arrayList = new ArrayList();
        // Only direct children are scanned; a title TextView nested inside another layout in the
        // toolbar is not found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                // TextUtils.equals compares characters, so a styled title still matches a TextView
                // showing the same text; it also treats two nulls as equal.
                if (TextUtils.equals(textView.getText(), text)) {
                    arrayList.add(textView);
                }
            }
        }
        return arrayList;
    }

    // Makes the toolbar the activity's action bar with the title and a back icon that runs the
    // listener.
    public static void setup(Toolbar toolbar, AppCompatActivity activity, int titleRes, View.OnClickListener listener) {
        // Looks up the title text by resource id through RcApplication and the fixed icon drawable
        // from the activity's resources, then delegates.
        setup(toolbar, activity, RcApplication.getStringRes(titleRes), activity.getResources().getDrawable(R.drawable.f3), listener);
    }

    public static void setup(Toolbar toolbar, AppCompatActivity activity, String title, View.OnClickListener listener) {
        setup(toolbar, activity, title, activity.getResources().getDrawable(R.drawable.f3), listener);
    }

    /** With no back icon (the main screen's title bar). */
    public static void setup(Toolbar toolbar, AppCompatActivity activity, String title) {
        setup(toolbar, activity, title, null, null);
    }

    /**
     * Core overload that every other setup variant reaches; icon and listener may be null.
     */
    public static void setup(Toolbar toolbar, AppCompatActivity activity, String title, Drawable icon, View.OnClickListener listener) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * The int-title aliases below all forward to the resource-id setup, so they also get the
     * default icon.
     */
    public static void setupToolbar(Toolbar toolbar, AppCompatActivity activity, int titleRes, View.OnClickListener listener) { setup(toolbar, activity, titleRes, listener); }
    public static void init(Toolbar toolbar, AppCompatActivity activity, int titleRes, View.OnClickListener listener) { setup(toolbar, activity, titleRes, listener); }
    public static void setupTitle(Toolbar toolbar, AppCompatActivity activity, int titleRes, View.OnClickListener listener) { setup(toolbar, activity, titleRes, listener); }
    public static void initToolbar(Toolbar toolbar, AppCompatActivity activity, int titleRes, View.OnClickListener listener) { setup(toolbar, activity, titleRes, listener); }
    public static void initWithTitleRes(Toolbar toolbar, AppCompatActivity activity, int titleRes, View.OnClickListener listener) { setup(toolbar, activity, titleRes, listener); }
    public static void setupTitleRes(Toolbar toolbar, AppCompatActivity activity, int titleRes, View.OnClickListener listener) { setup(toolbar, activity, titleRes, listener); }
    public static void setupTitleToolbar(Toolbar toolbar, AppCompatActivity activity, int titleRes, View.OnClickListener listener) { setup(toolbar, activity, titleRes, listener); }
    /**
     * String-title aliases with the same default icon and no resource lookup; an int argument
     * selects the group above instead, since Java picks the overload by parameter type.
     */
    public static void setupToolbar(Toolbar toolbar, AppCompatActivity activity, String title, View.OnClickListener listener) { setup(toolbar, activity, title, listener); }
    public static void setupTitle(Toolbar toolbar, AppCompatActivity activity, String title, View.OnClickListener listener) { setup(toolbar, activity, title, listener); }
    public static void initWithTitle(Toolbar toolbar, AppCompatActivity activity, String title, View.OnClickListener listener) { setup(toolbar, activity, title, listener); }
    public static void setupWithTitle(Toolbar toolbar, AppCompatActivity activity, String title, View.OnClickListener listener) { setup(toolbar, activity, title, listener); }
    public static void setupToolbarWithTitle(Toolbar toolbar, AppCompatActivity activity, String title, View.OnClickListener listener) { setup(toolbar, activity, title, listener); }
    public static void setupToolbar(Toolbar toolbar, AppCompatActivity activity, String title, Drawable icon, View.OnClickListener listener) { setup(toolbar, activity, title, icon, listener); }
    public static void initToolbar(Toolbar toolbar, AppCompatActivity activity, String title, Drawable icon, View.OnClickListener listener) { setup(toolbar, activity, title, icon, listener); }
    public static void setupToolbarWithIcon(Toolbar toolbar, AppCompatActivity activity, String title, Drawable icon, View.OnClickListener listener) { setup(toolbar, activity, title, icon, listener); }
    public static void setupIconToolbar(Toolbar toolbar, AppCompatActivity activity, String title, Drawable icon, View.OnClickListener listener) { setup(toolbar, activity, title, icon, listener); }
    public static void initWithIcon(Toolbar toolbar, AppCompatActivity activity, String title, Drawable icon, View.OnClickListener listener) { setup(toolbar, activity, title, icon, listener); }
    public static void initToolbarWithIcon(Toolbar toolbar, AppCompatActivity activity, String title, Drawable icon, View.OnClickListener listener) { setup(toolbar, activity, title, icon, listener); }
    public static void setupTitleWithIcon(Toolbar toolbar, AppCompatActivity activity, String title, Drawable icon, View.OnClickListener listener) { setup(toolbar, activity, title, icon, listener); }

    // Sets the action bar's background colour (0 is transparent).
    public static void setStatusBarStyle(AppCompatActivity activity, int color) {
        // Colours only the action bar background, not the window's status bar;
        // getSupportActionBar() is null when the activity has no action bar, and this line then
        // throws NullPointerException.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Aliases of setStatusBarStyle; color is an ARGB value for ColorDrawable, not a resource id.
     */
    public static void setStatusBar(AppCompatActivity activity, int color) { setStatusBarStyle(activity, color); }
    public static void setStatusBarHeight(AppCompatActivity activity, int color) { setStatusBarStyle(activity, color); }
    public static void setStatusBarMode(AppCompatActivity activity, int color) { setStatusBarStyle(activity, color); }
    public static void applyTheme(AppCompatActivity activity, int color) { setStatusBarStyle(activity, color); }

    // Hides the activity's collapsed-bar title (b8r), if it has one.
    public static void hideTitle(Activity activity) {
        // Before setContentView the view is not there yet, so the call does nothing.
        View title = activity.findViewById(R.id.b8r);
        if (title != null) {
            title.setVisibility(View.GONE);
        }
    }

    /**
     * Despite sharing a name with the two-argument applyTheme, this overload hides the title
     * instead of colouring the bar.
     */
    public static void applyTheme(Activity activity) { hideTitle(activity); }

    // Sets the toolbar's title text bold.
    public static void applyStyle(Toolbar toolbar) {
        // If several children show the title text, the one nearest the top is bolded; ties, such
        // as before layout when every top is 0, keep the earliest child because Collections.min
        // only replaces its pick on a strictly smaller value.
        ArrayList titles = findTextViewsWithText(toolbar, toolbar.getTitle());
        // Collections.min throws NoSuchElementException on an empty list, which happens when no
        // child shows the title text.
        if (!titles.isEmpty()) {
            ((TextView) Collections.min(titles, TOP_ORDER)).setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Aliases of applyStyle; call after the title is set, since only text matching the current
     * title is bolded.
     */
    public static void styleToolbar(Toolbar toolbar) { applyStyle(toolbar); }
    public static void refreshToolbar(Toolbar toolbar) { applyStyle(toolbar); }
    public static void setupDefaults(Toolbar toolbar) { applyStyle(toolbar); }

    // Orders views by their top edge.
    public static final class TopComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            // Negative when the first view sits higher: tops 12 and 40 give -28, so the view at 12
            // is the minimum.
            return ((View) first).getTop() - ((View) second).getTop();
        }
    }
}
