package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import app.badge.AvatarImageView;
import app.badge.TextView2;
import app.ui.widgets.CustomRelativeLayout;

/**
 * Views of layout R.layout.hel_supporter (supporters: podium of three, empty text, list).
 */
public final class HelSupporterBinding {
    public final LinearLayout root;
    public final CustomRelativeLayout topLayout1;
    public final CustomRelativeLayout topLayout2;
    public final CustomRelativeLayout topLayout3;
    public final AvatarImageView avatar1;
    public final AvatarImageView avatar2;
    public final AvatarImageView avatar3;
    public final TextView2 nameText1;
    public final TextView2 nameText2;
    public final TextView2 nameText3;
    public final TextView2 countText1;
    public final TextView2 countText2;
    public final TextView2 countText3;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    private HelSupporterBinding(LinearLayout root) {
        this.root = root;
        topLayout1 = find(root, R.id.topLayout1);
        topLayout2 = find(root, R.id.topLayout2);
        topLayout3 = find(root, R.id.topLayout3);
        avatar1 = find(root, R.id.avatar1);
        avatar2 = find(root, R.id.avatar2);
        avatar3 = find(root, R.id.avatar3);
        nameText1 = find(root, R.id.nameText1);
        nameText2 = find(root, R.id.nameText2);
        nameText3 = find(root, R.id.nameText3);
        countText1 = find(root, R.id.countText1);
        countText2 = find(root, R.id.countText2);
        countText3 = find(root, R.id.countText3);
        emptyView = find(root, R.id.emptyView);
        recyclerView = find(root, R.id.recyclerView);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static HelSupporterBinding inflate(LayoutInflater inflater) {
        return new HelSupporterBinding((LinearLayout) inflater.inflate(R.layout.hel_supporter, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
