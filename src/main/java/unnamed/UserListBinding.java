package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * The views of version B's search list (UserListFragment2) in its layout eh (also the built JoinSettingDialog's, whose
 * rows follow them): the title bar shown when nothing is found, over the list.
 */
public final class UserListBinding {
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;

    public static final class TitleBar {
        public final View root;
        public final TextView title;

        TitleBar(View root) {
            this.root = root;
            title = root.findViewById(R.id.user_list_title);
        }
    }

    private UserListBinding(View view) {
        recyclerView = view.findViewById(R.id.user_list);
        titleBar = new TitleBar(view.findViewById(R.id.user_list_title_bar));
    }

    public static UserListBinding bind(View view) {
        return new UserListBinding(view);
    }
}
