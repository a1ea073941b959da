/*
 * Inflates the fragment_level layout and holds the level page's views. These are a banner, a title
 * and description, a rules button, the level background and icon, a progress bar, the current and
 * next level texts, experience tips and a claim button. inflate picks the LinearLayout root and
 * the constructor resolves each id beneath it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

/** The views of the room level page, LevelFragment (layout fragment_level). */
public final class FragmentLevelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView bannerImage;
    public final TextView titleText;
    public final TextView descText;
    public final TextView rulesButton;
    public final ImageView levelBgImage;
    public final ImageView levelIconImage;
    public final ProgressBar progressBar;
    public final TextView currentLevelText;
    public final TextView nextLevelText;
    public final TextView expTipsText;
    public final TextView claimButton;

    /**
     * Ids are looked up under rootView only. A missing id leaves its field null, and nothing here
     * checks for that.
     */
    public FragmentLevelBinding(LinearLayout rootView) {
        this.rootView = rootView;
        bannerImage = rootView.findViewById(R.id.level_banner);
        titleText = rootView.findViewById(R.id.level_title);
        descText = rootView.findViewById(R.id.level_desc);
        rulesButton = rootView.findViewById(R.id.level_rules);
        levelBgImage = rootView.findViewById(R.id.level_bg);
        levelIconImage = rootView.findViewById(R.id.level_icon);
        progressBar = rootView.findViewById(R.id.level_progress);
        currentLevelText = rootView.findViewById(R.id.level_current);
        nextLevelText = rootView.findViewById(R.id.level_next);
        expTipsText = rootView.findViewById(R.id.level_exp_tips);
        claimButton = rootView.findViewById(R.id.level_claim);
    }

    public static FragmentLevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attaching, inflate returns the parent rather than the inflated layout.
        View root = inflater.inflate(R.layout.fragment_level, parent, attachToParent);
        // The layout just attached is the last child of the parent, so it becomes the root.
        // Without attaching, the return value of inflate is the layout itself. Either way the root
        // must be a LinearLayout for the cast to succeed.
        return new FragmentLevelBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout type so callers need no cast.
        return rootView;
    }
}
