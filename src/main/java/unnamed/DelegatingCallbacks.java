/*
 * Each of the seven callback methods casts the single stored target to the type it needs. Those
 * types are an activity for load-more, an Intent for task completion, a subscription manager for
 * purchase queries, a TaskCompletionSource, a FirebaseRemoteConfig, colour-space
 * TransferParameters, or a Facebook callback. Only the method that matches the object passed to
 * the constructor can be used; any other throws ClassCastException at its cast.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import android.content.Intent;

import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.android.billingclient.api.BillingResult;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;

import app.common.ReadTracker;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.account.bind.HelSupporterActivity;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

// One object serving several callback types; the type of target depends on the callback in use.
public final class DelegatingCallbacks implements com.android.billingclient.api.PurchasesResponseListener, LoadMoreListener, DaemonRequest.Callback, TaskContinuation3, TaskListener, SuccessContinuation, DoubleOperator {

    /**
     * Never reassigned. Its type is only checked by the cast inside whichever method is called.
     */
    public final Object target;

    public DelegatingCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore() {
        HelSupporterActivity activity = (HelSupporterActivity) this.target;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Checks the captured activity for null before handing load-more to
        // HelSupporterActivity.handleLoadMore.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HelSupporterActivity.handleLoadMore(activity);
    }

    @Override
    public final void onComplete(Task task) {
        Intent intent = (Intent) target;
        // Releases the wake lock held for this intent once the task finishes, whether it succeeded
        // or failed.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List mutableList) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) this.target;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(subscriptionManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(mutableList, "mutableList");
        // Response code 0 is the billing OK code; on any other code the purchase list is ignored
        // and nothing is saved.
        if (billingResult.getResponseCode() == 0) {
            subscriptionManager.saveAndVerify(mutableList);
        }
    }

    @Override
    public final Object continueWith(Task task) {
        TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.target;
        ExecutorService executorService = TaskExecutors.executor;
        // Copies the task's outcome into the completion source: the result on success, or the
        // exception on failure. A failed task with no exception, such as a cancelled one, leaves
        // the source unset, and the method always returns null.
        if (task.isSuccessful()) {
            taskCompletionSource2.setResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource2.setException(task.getException());
        }
        return null;
    }

    @Override
    public final Task then(Object result) {
        FirebaseRemoteConfig combiner = (FirebaseRemoteConfig) this.target;
        // The previous step's Void result is ignored, so the chain continues with the task
        // returned by FirebaseRemoteConfig.activate().
        Void aVoid = (Void) result;
        return combiner.activate();
    }

    @Override
    public final double apply(double x) {
        TransferParameters piecewiseFunction = (TransferParameters) this.target;
        Intrinsics.checkNotNullParameter(piecewiseFunction, "$function");
        double result;
        // A parametric transfer curve: (a*x + b)^gamma + e when x >= d, otherwise c*x + f. Example
        // with a=1, b=0, gamma=2, e=0, d=0.5: x=0.8 gives 0.64, while x=0.2 takes the linear
        // branch, c*0.2 + f.
        if (x >= piecewiseFunction.getD()) {
            double quadraticTerm = piecewiseFunction.getA() * x + piecewiseFunction.getB();
            double exponentiated = Math.pow(quadraticTerm, piecewiseFunction.getGamma());
            result = exponentiated + piecewiseFunction.getE();
        } else {
            double linearTerm = piecewiseFunction.getC() * x;
            result = linearTerm + piecewiseFunction.getF();
        }
        return result;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        FacebookCallback<ContextChooseDialog.Result> callback = (FacebookCallback<ContextChooseDialog.Result>) target;
        // A Graph response with an error goes to onError with its message; otherwise the whole
        // response is wrapped in a ContextChooseDialog.Result and passed to onSuccess.
        if (response.getError() != null) {
            callback.onError(new FacebookException(response.getError().getErrorMessage()));
        } else {
            callback.onSuccess(new ContextChooseDialog.Result(response));
        }
    }
}
