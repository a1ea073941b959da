package unnamed;

import android.view.View;

/**
 * Version B's click listeners that carry an owner and an item, in one class picked by kind: 9 is a task list's own
 * row (ItemBinder: the user's profile).
 */
public final class ViewClickLambda implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ViewClickLambda(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 9) {
            ItemBinder.onAvatarClicked((TaskListFragment) owner, (TaskListItem) item, view);
        }
    }
}
