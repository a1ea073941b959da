/*
 * Adapts one object to six callback interfaces, and each method casts the stored target to the
 * type it needs. The callbacks are load-more and pull-to-refresh handlers that reload room-list,
 * ranking or discover data, two Play services task continuations, a Compose colour-space transfer
 * function and a feature-check callback. Only onLoadMore and onRefresh read kind to pick a branch;
 * the other methods ignore it. A caller must therefore pair each kind with a target of the
 * matching type, or the cast throws ClassCastException.
 */
package unnamed;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.common.ReadTracker;
import app.feed.PostListActivity;
import app.moment2.ActivityListFragment;
import app.room4.DiscoverRoomViewModel;
import app.room4.RoomListViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback whose behaviour is picked by {@code kind} and applied to {@code target}.
 */
public final class CallbackDispatcher implements DoubleFunction, FeatureManager.Callback, Continuation, SuccessContinuation, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed at construction; onRefresh reads it too, where 12 selects the room list and any other
     * value the discover list.
     */
    public final int kind;
    /**
     * Receiver of every callback; each method casts it without a check, so its runtime type must
     * match the method and kind in use.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadMore() {
        // Only onLoadMore switches on kind: 8 reloads the room list, 9 relaunches the charm ranking load,
        // and any other value treats target as an ActivityListFragment.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8:
                // Passing false to loadRoomList continues the current list; onRefresh with kind 12
                // calls the same method with true.
                BaseActivity activity = (PostListActivity) target;
                // Rewrites a shared static counter in place, for example 26 becomes ~2, that is
                // -3; the value is not read here and does not change which list loads.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Fails with a named parameter if target is null, before the view model is
                // dereferenced.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((RoomListViewModel) activity.viewModel).loadRoomList(false);
                break;
            case 9:
                CharmRankingFragment fragment = (CharmRankingFragment) target;
                int rankingStability = CharmRankingFragment.DEFAULT_RANK_TYPE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CharmRankingViewModel viewModel = (CharmRankingViewModel) fragment.binding;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewModel.loadRanking(false);
                break;
            default:
                ActivityListFragment listFragment = (ActivityListFragment) target;
                int listStability = ActivityListFragment.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                listFragment.onLoadMore();
                break;
        }
    }

    @Override
    public final Object then(Task task) {
        // Acts as a completion signal: whatever the task's outcome, the latch is released so a
        // thread blocked in await can go on; the task result is not inspected and null is
        // returned.
        final CountDownLatch countDownLatch = (CountDownLatch) target;
        Executor executorService = TaskExecutors.MAIN_THREAD;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public final Task then(Object m) {
        final HttpURLConnection httpURLConnection = (HttpURLConnection) target;
        final InstallationTokenResult token = (InstallationTokenResult) m;
        // Adds the Firebase Installations auth token as a request header on the pending
        // connection; the returned task is already complete with null, so the chain continues at
        // once.
        httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token.getToken());
        return Tasks.forResult(null);
    }

    @Override
    public final double invoke(double d) {
        TransferParameters params = (TransferParameters) target;
        Intrinsics.checkNotNullParameter(params, "$function");
        double e = params.getD();
        double d2 = params.getC();
        // Inverse of the parametric curve y = (a·x + b)^gamma for x ≥ d and y = c·x below d.
        // Inputs at or above c·d are raised to 1/gamma, reduced by b and divided by a, and smaller
        // ones are divided by c. Example: with c = 0.5 and d = 0.1 the threshold is 0.05, so an
        // input of 0.02 maps to 0.04.
        return d >= e * d2 ? (Math.pow(d, 1.0 / params.getGamma()) - params.getB()) / params.getA() : d / d2;
    }

    @Override
    public final void onRefresh() {
        // Kind 12 reloads the room list from the start with true; every other kind expects a
        // TalkListFragment target.
        if (kind == 12) {
            ((RoomListViewModel) ((PostListActivity) target).viewModel).loadRoomList(true);
            return;
        }
        TalkListFragment fragment = (TalkListFragment) target;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DiscoverRoomViewModel viewModel = fragment.viewModel;
        // A null view model skips the refresh instead of throwing.
        if (viewModel != null) {
            viewModel.getDiscoverRoomList(true);
        }
    }

    @Override
    public final void onCompleted(boolean isEnabled) {
        // A disabled result does nothing; when enabled, target must hold the String handed to
        // ErrorReportHandler.save.
        if (isEnabled) {
            ErrorReportHandler.save((String) target);
        }
    }
}
