package unnamed;

import com.google.android.gms.tasks.Task;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;

import app.common.ReadTracker;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.visitor.UserProfileActivity2;

import visitor2.BaseListViewModel$loadData$1;
import kotlin.jvm.internal.Intrinsics;

// One object serving several callback types; the type of target depends on the callback in use.
public final class DelegatingCallbacks implements com.android.billingclient.api.PurchasesResponseListener, LoadMoreListener, DaemonRequest.Callback, TaskContinuation3, TaskListener, TaskSuccessContinuation, DoubleOperator {

    /**
     * Cast to a different type in each callback; passing a target of the wrong type fails with
     * ClassCastException on first use.
     */
    public final Object target;

    public DelegatingCallbacks(Object target) {
        this.target = target;
    }

    /**
     * Reloads the profile list by launching a non-refresh load in the view model's scope.
     */
    @Override
    public final void reloadData() {
        UserProfileActivity2 activity = (UserProfileActivity2) this.target;
        int requestCode = UserProfileActivity2.requestCode;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ListViewModel viewModel = activity.createViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CloseableKt.launch(CloseableKt.viewModelScope(viewModel), null, 0, new BaseListViewModel$loadData$1(false, viewModel, null), 3);
    }

    @Override
    public final void onComplete(Task task) {
        Intent intent = (Intent) target;
        IntentHelper.dispatch(intent);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List mutableList) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) this.target;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(subscriptionManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(mutableList, "mutableList");
        // Only a response code of zero leads to saving and verifying; any other code drops the
        // purchase list.
        if (billingResult.getResponseCode() == 0) {
            subscriptionManager.saveAndVerify(mutableList);
        }
    }

    /**
     * Copies a finished task's outcome into the completion source; a failed task with no exception
     * leaves the source unset.
     */
    @Override
    public final Object continueWith(Task task) {
        TaskCompletionSource2 taskCompletionSource2 = (TaskCompletionSource2) this.target;
        ExecutorService executorService = TaskExecutors.executor;
        if (task.isSuccessful()) {
            taskCompletionSource2.setResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource2.setException(task.getException());
        }
        return null;
    }

    /**
     * Waits for both the fetched and activated tasks before running the activation step on the
     * combiner's executor.
     */
    @Override
    public final Task combineTasks(Object result) {
        // The incoming result is ignored; only the two cached tasks matter.
        ConfigActivator combiner = (ConfigActivator) this.target;
        Void aVoid = (Void) result;
        Task<ConfigSnapshot> first = combiner.fetchedCache.get();
        Task<ConfigSnapshot> second = combiner.activatedCache.get();
        return TaskUtils.whenAll(first, second).continueWithTask(combiner.executor, new ActivateContinuation(combiner, first, second));
    }

    /**
     * Piecewise curve: at or above threshold, (scale*x + offset)^gamma + powerOffset; below it,
     * linearScale*x + linearOffset. With scale 1, offset 0, gamma 2, powerOffset 0, x = 3 gives 9.
     */
    @Override
    public final double evaluate(double x) {
        PiecewiseFunction piecewiseFunction = (PiecewiseFunction) this.target;
        Intrinsics.checkNotNullParameter(piecewiseFunction, "$function");
        double result;
        if (x >= piecewiseFunction.threshold) {
            double quadraticTerm = piecewiseFunction.scale * x + piecewiseFunction.offset;
            // A negative base with a non-integer gamma yields NaN from Math.pow.
            double exponentiated = Math.pow(quadraticTerm, piecewiseFunction.gamma);
            result = exponentiated + piecewiseFunction.powerOffset;
        } else {
            double linearTerm = piecewiseFunction.linearScale * x;
            result = linearTerm + piecewiseFunction.linearOffset;
        }
        return result;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        ContextChooseDialog.handleResponse((ContextChooseDialog) target, response);
    }
}
