/*
 * Inflates the fragment_beauty layout and finds its views by id: an enable switch, a feature list,
 * a mode RadioGroup, three labels, a level SeekBar and a reset button. The static inflate method
 * chooses the root, and the constructor finds each view under it. getRoot returns that
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

/** The views of the beauty page, BeautyFragment (layout fragment_beauty). */
public final class FragmentBeautyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CompoundButton enableSwitch;
    public final RecyclerView featureList;
    public final RadioGroup modeGroup;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final SeekBar levelSeekBar;
    public final TextView resetButton;

    /**
     * Each lookup searches only under rootView. If the layout has no view with an id, that field
     * is null rather than causing an error here.
     */
    public FragmentBeautyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        enableSwitch = rootView.findViewById(R.id.beauty_enable);
        featureList = rootView.findViewById(R.id.beauty_features);
        modeGroup = rootView.findViewById(R.id.beauty_modes);
        firstLabel = rootView.findViewById(R.id.beauty_first_label);
        secondLabel = rootView.findViewById(R.id.beauty_second_label);
        thirdLabel = rootView.findViewById(R.id.beauty_third_label);
        levelSeekBar = rootView.findViewById(R.id.beauty_level);
        resetButton = rootView.findViewById(R.id.beauty_reset);
    }

    public static FragmentBeautyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns the parent, not the new layout.
        View root = inflater.inflate(R.layout.fragment_beauty, parent, attachToParent);
        // For that case the newly attached layout is taken to be the parent's last child, because
        // inflate has just appended it. The cast to ConstraintLayout fails if that child is a
        // different view type.
        return new FragmentBeautyBinding((ConstraintLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
