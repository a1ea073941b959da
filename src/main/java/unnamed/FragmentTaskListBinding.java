/*
 * Inflates fragment_task_list and finds its views by id. These are the list and a type header,
 * plus two parallel rows: one for the top entry and one for the current user. Each row has an
 * avatar, name, level view, UserLevelBadge and value text. inflate chooses the LinearLayout root,
 * and the constructor looks up every field beneath it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

import shape.ShapeView;

/** The views of the task list, TaskListFragment (layout fragment_task_list; its list is the refresh list's). */
public final class FragmentTaskListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final ShapeView typeHeader;
    public final TextView tvTopCount;
    public final ImageView ivTopAvatar;
    public final TextView tvTopName;
    public final ShapeView topLevelView;
    public final UserLevelBadge topBadge;
    public final TextView tvTopValue;
    public final ImageView ivSelfAvatar;
    public final TextView tvSelfName;
    public final ShapeView selfLevelView;
    public final UserLevelBadge selfBadge;
    public final TextView tvSelfValue;

    /**
     * Each field comes from findViewById under rootView, so an id missing from the layout leaves
     * that field null.
     */
    public FragmentTaskListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The list uses the id aa5 rather than one of the task_ ids used by the other views.
        recyclerView = rootView.findViewById(R.id.aa5);
        typeHeader = rootView.findViewById(R.id.task_type_header);
        // The tvTop* fields and topLevelView and topBadge describe the leading entry, while the
        // self* fields describe the current user. Keep the two sets of ids paired when changing
        // the layout.
        tvTopCount = rootView.findViewById(R.id.task_top_count);
        ivTopAvatar = rootView.findViewById(R.id.task_top_avatar);
        tvTopName = rootView.findViewById(R.id.task_top_name);
        topLevelView = rootView.findViewById(R.id.task_top_level);
        topBadge = rootView.findViewById(R.id.task_top_badge);
        tvTopValue = rootView.findViewById(R.id.task_top_value);
        ivSelfAvatar = rootView.findViewById(R.id.task_self_avatar);
        tvSelfName = rootView.findViewById(R.id.task_self_name);
        selfLevelView = rootView.findViewById(R.id.task_self_level);
        selfBadge = rootView.findViewById(R.id.task_self_badge);
        tvSelfValue = rootView.findViewById(R.id.task_self_value);
    }

    public static FragmentTaskListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent rather than the new layout.
        View root = inflater.inflate(R.layout.fragment_task_list, parent, attachToParent);
        // In that case the root is the parent's last child, which is the layout just added.
        // Otherwise the root is the inflated view, and it must be a LinearLayout.
        return new FragmentTaskListBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
