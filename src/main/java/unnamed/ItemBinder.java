/*
 * Fills the fragment's self-named row of views from a TaskListItem each time the observed LiveData
 * emits one: avatar, name, level style, badge, formatted value and an avatar click handler.
 * openDetail starts UserProfileActivity with the item's uid under "key_uid", and onAvatarClicked
 * is its static entry point. All view access goes through TaskListFragment.accessBinding, so
 * binding must happen while the fragment's view binding is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.visitor.UserProfileActivity;

import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemBinder extends Lambda implements Function1 {
    public final TaskListFragment fragment;

    public ItemBinder(TaskListFragment taskListFragment) {
        super(1);
        this.fragment = taskListFragment;
    }

    private static final void openDetail(TaskListFragment this$0, TaskListItem it, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.getActivity(), UserProfileActivity.class);
        intent.putExtra("key_uid", it.getUid());
        this$0.startActivity(intent);
    }

    public final void bind(TaskListItem user) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ImageLoader.getInstance().load(user.getAvatar(), TaskListFragment.accessBinding(this.fragment).ivSelfAvatar);
        // Set on every bind, so the value text is visible from the first item onward.
        TaskListFragment.accessBinding(this.fragment).tvSelfValue.setVisibility(View.VISIBLE);
        TaskListFragment.accessBinding(this.fragment).tvSelfName.setText(user.getName());
        int level = user.getLevel();
        ThemeApplier.applyStyleForLevel(level, TaskListFragment.accessBinding(this.fragment).selfLevelView);
        // The size is set in its own call before the chained flag, type, value and level settings,
        // which end with apply().
        TaskListFragment.accessBinding(this.fragment).selfBadge.withSize(30.0f, 30.0f);
        TaskListFragment.accessBinding(this.fragment).selfBadge.withFlag(user.badgeFlag).withType(user.badgeType).withValue(user.getBadgeValue()).withLevel(user.getLevel()).apply();
        TaskListFragment.accessBinding(this.fragment).tvSelfValue.setText(TaskStyles.Companion.formatValue(user.getValue()));
        TaskListFragment.accessBinding(this.fragment).ivSelfAvatar.setOnClickListener(new ViewClickLambda(this.fragment, user, 9));
    }

    @Override
    public Object invoke(Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        bind((TaskListItem) obj);
        return Unit.INSTANCE;
    }

    public static void onAvatarClicked(TaskListFragment fragment, TaskListItem item, View view) {
        // Static entry that forwards straight to openDetail.
        openDetail(fragment, item, view);
    }
}
