/*
 * Inflates the level_badge layout and keeps its root and its two child views in fields. inflate
 * returns a binding whose root is the new layout, whether or not that layout was attached to the
 * parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

import app.widget3.SvgaPlayerView;

/** The views of app.widget.LevelBadgeView (layout level_badge): the level's animation and its progress bar. */
public final class LevelBadgeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SvgaPlayerView svgaLevel;
    public final ProgressBar progressLevel;

    public LevelBadgeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        svgaLevel = rootView.findViewById(R.id.level_badge_svga);
        progressLevel = rootView.findViewById(R.id.level_badge_progress);
    }

    public static LevelBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_badge, parent, attachToParent);
        // When attachToParent is true, inflate returns the parent, so the new layout is taken as
        // the parent's last child. Otherwise inflate returns the new layout itself.
        return new LevelBadgeBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
