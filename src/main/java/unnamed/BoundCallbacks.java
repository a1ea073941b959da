/*
 * Holds two untyped references and reads them differently in each method. As a job runner and
 * target they serve the critical section, as a context and intent the task continuation, and as a
 * ranking host fragment and its binding the swipe-to-refresh listener. Only the method matching
 * the objects passed in can run; the others fail at their casts with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ReadTracker;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class BoundCallbacks implements SyncGuard.CriticalSection, TaskContinuation, SwipeRefreshLayout.OnRefreshListener {

    public final Object first;

    public final Object second;

    public BoundCallbacks(Object context, Object source) {
        first = context;
        second = source;
    }

    @Override
    public final Object execute() {
        JobRunner data = (JobRunner) first;
        JobTarget startGesture = (JobTarget) second;
        // Loads the target from the runner's store inside the critical section and returns the
        // loaded value.
        return data.store.load(startGesture);
    }

    @Override
    public final Object then(TaskHandle finishedTask) {
        Context phoneContext = (Context) first;
        Intent accountIntent = (Intent) second;
        Object lock = BroadcastProcessor.lock;
        // Returns the finished task unchanged unless the platform check passes and its result is
        // 402. In that case it binds to the service with the intent and continues on the calling
        // thread through Runnable::run.
        return (!VersionCheck.isAtLeastO() || ((Integer) finishedTask.getResult()).intValue() != 402) ? finishedTask : BroadcastProcessor.bindToService(phoneContext, accountIntent).continueWith(Runnable::run, new DualModeHandler(3));
    }

    @Override
    public final void onRefresh() {
        RankingHostFragment hostFragment = (RankingHostFragment) first;
        FragmentRankingBinding binding = (FragmentRankingBinding) second;
        int defaultTab = RankingHostFragment.DEFAULT_TAB;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(hostFragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        ArrayList<BaseFragment> fragments = hostFragment.mFragments;
        // With no fragments there is nothing to refresh. Otherwise the page shown by the view
        // pager picks which loader runs, and other fragment types are ignored.
        if (!fragments.isEmpty()) {
            Object selectedFragment = fragments.get(binding.vpDetailsView.getCurrentItem());
            Intrinsics.checkNotNullExpressionValue(selectedFragment, "mFragments[vpDetailsView.currentItem]");
            BaseFragment currentFragment = (BaseFragment) selectedFragment;
            if (currentFragment instanceof RoomRankingFragment) {
                ((RoomRankingFragment) currentFragment).loadRoomRanking();
            } else if (currentFragment instanceof RankingListFragment) {
                ((RankingListFragment) currentFragment).refreshRanking();
            } else if (currentFragment instanceof CharmRankingFragment) {
                ((CharmRankingFragment) currentFragment).loadRanking();
            }
        }
    }
}
