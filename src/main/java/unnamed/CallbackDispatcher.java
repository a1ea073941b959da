package unnamed;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.FeatureManager;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.common.ReadTracker;
import app.feed.PostListActivity;
import app.room4.DiscoverRoomViewModel;
import app.room4.RoomListViewModel;

/**
 * Shared callback whose behaviour is picked by {@code kind} and applied to {@code target}.
 */
public final class CallbackDispatcher implements DoubleMapper, FeatureManager.Callback, DaemonRequest.Callback, DeferredProvider.Handler, TaskContinuation3, ErrorCallback, TaskProducer, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    /**
     * The constructor takes target before kind, but fields are stored in the opposite order;
     * callers must pass them as (target, kind).
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadMore() {
        // Only onLoadMore switches on kind: 8 reloads the room list, 9 relaunches the charm ranking load,
        // and any other value treats target as a ListFragment.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8:
                // The cast to PostListActivity fails with ClassCastException if kind 8 is paired
                // with any other target type.
                BaseActivity activity = (PostListActivity) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Checks.checkParameter(activity, "this$0");
                ((RoomListViewModel) activity.viewModel).loadRoomList(false);
                break;
            case 9:
                CharmRankingFragment fragment = (CharmRankingFragment) target;
                int rankingStability = CharmRankingFragment.DEFAULT_RANK_TYPE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Checks.checkParameter(fragment, "this$0");
                CharmRankingViewModel viewModel = (CharmRankingViewModel) fragment.binding;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewModel.loadRanking(false);
                break;
            default:
                ListFragment listFragment = (ListFragment) target;
                int listStability = ListFragment.stability;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Checks.checkParameter(listFragment, "this$0");
                listFragment.getViewModel().load(false);
                break;
        }
    }

    @Override
    public final void onError(Exception exc) {
        RemoteConfigManager.b((RemoteConfigManager) target, exc);
    }

    @Override
    public final Object onSuccessTask(PendingTask task) {
        // The latch is counted down only when the task succeeds, so a waiter on it blocks until
        // timeout if the task never succeeds.
        final CountDownLatch countDownLatch = (CountDownLatch) target;
        ExecutorService executorService = TaskExecutors.executor;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public final PendingTask thenTask(Object m) {
        final HttpURLConnection httpURLConnection = (HttpURLConnection) target;
        final AuthToken token = (AuthToken) m;
        int[] lookup = com.google.firebase.remoteconfig.internal.d.p;
        // The token is copied onto the connection as a request header before the connection is
        // used; the returned task completes at once with null.
        httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token.getToken());
        return PendingTasks.forResult(null);
    }

    @Override
    public final void handle(com.google.firebase.inject.Provider provider) {
        AnalyticsProxy proxy = (AnalyticsProxy) target;
        CrashLogger logger = CrashLogger.instance;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsBridge bridge = (AnalyticsBridge) provider.get();
        OriginEventLogger originLogger = new OriginEventLogger(bridge);
        AnalyticsListener listener = new AnalyticsListener();
        // Registration is tried under the "clx" origin first, and falls back to "crash" only when
        // that returns null.
        ListenerHandle handle = bridge.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = bridge.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // A null handle after both tries is treated as a listener that is already registered, and
        // nothing is wired up.
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            CrumbReceiver receiver = new CrumbReceiver(0);
            TimedEventLogger timedLogger = new TimedEventLogger(originLogger, TimeUnit.MILLISECONDS);
            // Existing crumb handlers are moved to the new receiver and the proxy's fields are
            // swapped under the proxy's lock, so registrations cannot slip in between.
            synchronized (proxy) {
                for (CrumbHandler crumbHandler : (ArrayList<CrumbHandler>) proxy.crumbHandlers) {
                    receiver.register(crumbHandler);
                }
                listener.crumbReceiver = receiver;
                listener.eventLogger = timedLogger;
                proxy.crumbSource = receiver;
                proxy.eventLogger = timedLogger;
            }
        }
        else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final double apply(double d) {
        TransferParams params = (TransferParams) target;
        Checks.checkParameter(params, "$function");
        double e = params.e;
        double d2 = params.d;
        // Piecewise inverse: at or above e*d the power branch ((d^(1/a) - c) / b) is used, below
        // it the linear d/d. Example: a=2, b=1, c=0, d=0.5, e=1 turns 0.81 into 0.9 and 0.25 into
        // 0.5.
        return d >= e * d2 ? (Math.pow(d, 1.0 / params.a) - params.c) / params.b : d / d2;
    }

    @Override
    public final void onRefresh() {
        TalkListFragment fragment = (TalkListFragment) target;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Checks.checkParameter(fragment, "this$0");
        DiscoverRoomViewModel viewModel = fragment.viewModel;
        // The view model may still be null when the refresh fires; the refresh is then ignored.
        if (viewModel != null) {
            viewModel.loadDiscoverRooms(true);
        }
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        ContextSwitchDialog.b((ContextSwitchDialog) target, response);
    }

    @Override
    public final void onCompleted(boolean isEnabled) {
        FacebookException.a((String) target, isEnabled);
    }
}
