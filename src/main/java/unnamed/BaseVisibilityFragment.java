/*
 * Keeps its own record of whether a fragment page is really visible to the user, apart from the
 * framework's user-visible hint, and pushes each change down into the current page of a nested
 * pager. The framework hint arrives through setUserVisibleHint. Once a view exists, that method
 * records the state with setVisibleToUser and calls dispatchUserVisibility on nestedTarget, which
 * applies the same rule to the pager's current page and recurses into that page's own
 * nestedTarget. onStart covers a hint that turned true before the view existed. onDestroyView
 * resets prepared, userVisible and viewCreated, so the next view starts unprepared.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bottle.StringUtils;
import app.bottle.LockableViewPager;

import app.common.ReadTracker;

public abstract class BaseVisibilityFragment extends BaseFragment2 {
    // 用于外部调用 getUserVisibleHint() 时，
    // 返回符合外部预期的值
    public boolean userVisible = false;

    //需要递归分配
    public LockableViewPager nestedTarget;
    /**
     * Set by markPrepared the first time a visible signal is handled for the current view; while
     * false, that first visible signal takes the markPrepared branch in onStart,
     * setUserVisibleHint or dispatchUserVisibility.
     */
    public boolean prepared;

    //在执行onActivityCreated时设为true，onDestroyView时恢复为false
    public boolean viewCreated;

    /**
     * 是否在可见的前端UI绑定组件（如Activity，Fragment）中
     */
    public final boolean isEffectivelyVisible() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Walks up the chain of parent fragments while they are BaseVisibilityFragment instances.
        // The answer is the framework hint of the outermost one, whose parent is null or of
        // another type, so a child's own hint is ignored whenever its parent is a
        // BaseVisibilityFragment.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return super.getUserVisibleHint();
        }
        if (parentFragment instanceof BaseVisibilityFragment) {
            return ((BaseVisibilityFragment) parentFragment).isEffectivelyVisible();
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.getUserVisibleHint();
    }

    /**
     * 可见状态发生变化
     */
    public abstract void onVisibilityChanged(boolean visible);

    /**
     * Empty hook that setVisibleToUser calls before onVisibilityChanged, and only when the new
     * state is invisible.
     */
    public void onHiddenToUser() {
    }

    /**
     * 记录用户可见状态，变为不可见时先通知父类
     */
    public final void setVisibleToUser(final boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Written before both callbacks so getUserVisibleHint already reports the new state inside
        // them; there is no check against the old value, so a repeated state fires the callbacks
        // again.
        this.userVisible = visible;
        if (!visible) {
            onHiddenToUser();
        }
        onVisibilityChanged(visible);
    }

    /**
     * 标记界面来允许用户可见性分发
     */
    public void markPrepared() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        prepared = true;
    }

    /**
     * Returns the tracked userVisible instead of the framework flag; code in this class that needs
     * the framework value calls super.getUserVisibleHint() directly.
     */
    @Override
    public final boolean getUserVisibleHint() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return userVisible;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(savedInstanceState);
        // dispatchUserVisibility checks this flag and skips pages that have not reached
        // onActivityCreated.
        viewCreated = true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Resetting these makes a re-created view behave as new: the next visible signal marks it
        // prepared again, and parents skip it until onActivityCreated runs.
        prepared = false;
        userVisible = false;
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        // Picks up a hint that became true while getView() was still null and setUserVisibleHint
        // returned early. Both the framework hint and every BaseVisibilityFragment ancestor must
        // agree; this path does not dispatch to nestedTarget.
        if (!prepared) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (super.getUserVisibleHint() && isEffectivelyVisible()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                markPrepared();
                setVisibleToUser(true);
            }
        }
        if (getUserVisibleHint()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }

    @Override
    public void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        if (getUserVisibleHint()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }

    @Override
    public final void setInitialSavedState(final SavedState state) {
        // Passes the state on to the framework so that it is applied when the page is re-created.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setInitialSavedState(state);
    }

    @Override
    public final void setUserVisibleHint(final boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Called first so that the framework flag, which isEffectivelyVisible and onStart read,
        // already holds the new value.
        super.setUserVisibleHint(visible);

        // 内部 view 已经绘制完成
        if (getView() == null) {
            // With no view yet only the framework hint is stored; onStart applies it later.
            return;
        }
        if (!prepared && visible) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            markPrepared();
            setVisibleToUser(true);
            // Repeats the state on the nested pager's current page, which continues down level by
            // level.
            dispatchUserVisibility(nestedTarget, visible);
        } else {
            setVisibleToUser(visible);
            dispatchUserVisibility(nestedTarget, visible);
        }
    }

    /**
     * invisibleToUser is passed to setVisibleToUser as its visible argument, so true marks the
     * chosen page visible.
     */
    public static void dispatchUserVisibility(final LockableViewPager target, final boolean invisibleToUser) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null pager, a null adapter or an empty adapter ends the recursion here.
        if (target == null
                || target.getAdapter() == null
                || target.getAdapter().getCount() <= 0) {
            return;
        }

        final int position = target.getCurrentItem();
        // In a right-to-left layout the position is mirrored: with 3 pages and current item 0,
        // index is 3 - 1 - 0 = 2.
        final int index = StringUtils.isRtlLayout() ? target.getAdapter().getCount() - 1 - position
                : position;
        // Assumes the adapter is a FragmentStatePagerAdapter whose items are
        // BaseVisibilityFragment; any other type fails with ClassCastException.
        final BaseVisibilityFragment item = (BaseVisibilityFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) target.getAdapter()).getItem(index);

        if (!item.viewCreated) {
            // 未将 view 创建好
            return;
        }

        if (!item.prepared && invisibleToUser) {
            // 若用户可见，并且尚未初始化过
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            item.markPrepared();
            item.setVisibleToUser(true);
            dispatchUserVisibility(item.nestedTarget, invisibleToUser);
        } else {
            // 用户可见状态分发
            item.setVisibleToUser(invisibleToUser);
            dispatchUserVisibility(item.nestedTarget, invisibleToUser);
        }
    }
}
