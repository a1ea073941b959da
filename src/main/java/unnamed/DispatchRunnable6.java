/*
 * A single Runnable that carries one of several unrelated jobs, chosen by the kind code fixed at
 * construction. The jobs are: report a billing result, time out a pending IPC request, apply a
 * stored launch record to a token, send an app launch, or finish a task continuation. target and
 * payload are untyped, and each branch casts them to the types it expects, so the objects passed
 * in must match the kind or run() throws ClassCastException. Kind 2 has no case of its own; like
 * every code other than 0, 1, 3, 4 and 5, it runs the default branch.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Takes arguments in the order target, kind, payload; the other constructor takes payload,
     * target, kind, and both fill the same three fields.
     */
    public DispatchRunnable6(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) target;
                ResultCallback callback = (ResultCallback) this.payload;
                EventLogger info = client.f;
                com.android.billingclient.api.c result = com.android.billingclient.api.e.m;
                // The event is built from the codes 24 and 3 and the fixed result, and the
                // callback then receives that same result object, so the log and the caller see
                // one value.
                info.log(CommonUtils.createLogEvent(24, 3, result));
                callback.onResult(result);
                return;
            }

            case 1: {
                MessengerClient messengerClient = (MessengerClient) target;
                int requestId = ((Request) this.payload).requestId;
                // Holding the client's monitor makes the lookup, removal and failure a single step
                // for any other code that synchronizes on the client.
                synchronized (messengerClient) {
                    Request request = messengerClient.pendingRequests.get(requestId);
                    // A null entry means the request is no longer pending, so a late timeout
                    // changes nothing.
                    if (request != null) {
                        Log.w("MessengerIpcClient",
                                new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
                        messengerClient.pendingRequests.remove(requestId);
                        request.fail(new MessengerIpcException("Timed out waiting for response", null));
                        messengerClient.checkIdle();
                    }
                }
                return;
            }

            case 3: {
                StoreOwner owner = (StoreOwner) this.payload;
                owner.store.ensureReady();
                TokenParcel tokenParcel = (TokenParcel) target;
                // Whether the credential currently holds a value decides which store method
                // applies the record; the lookup itself is the same in both branches.
                if (tokenParcel.credential.getCurrent() == null) {
                    Store store = owner.store;
                    String accessToken = tokenParcel.accessToken;
                    // Kotlin's checkNotNull throws NullPointerException for a null token before
                    // any lookup runs.
                    Intrinsics.checkNotNull(accessToken);
                    LaunchRecord record = store.findRecord(accessToken);
                    if (record != null) {
                        store.applyWithoutCredential(tokenParcel, record);
                    }
                } else {
                    Store store = owner.store;
                    String token = tokenParcel.accessToken;
                    Intrinsics.checkNotNull(token);
                    LaunchRecord record = store.findRecord(token);
                    if (record != null) {
                        store.applyWithCredential(tokenParcel, record);
                    }
                }
                return;
            }

            case 4: {
                LaunchRecord record = (LaunchRecord) target;
                Sender sender = (Sender) this.payload;
                Session session = sender.service;
                // Without a session, the launch record is logged as discarded and is not retried
                // here.
                if (session == null) {
                    Logger2 logger = sender.app.logger;
                    AppContext.checkInitialized(logger);
                    logger.error.log("Discarding data. Failed to send app launch");
                } else {
                    // The steps run in order: send, commit the data store, dispatch, then onSent.
                    // A RemoteException from any step skips the rest and is only logged.
                    try {
                        Intrinsics.checkNotNull(record);
                        session.sendAppLaunch(record);
                        sender.app.getDataStore().commit();
                        sender.dispatch(session, null, record);
                        sender.onSent();
                    } catch (RemoteException e) {
                        Logger2 logger = sender.app.logger;
                        AppContext.checkInitialized(logger);
                        logger.error.logException(e, "Failed to send app launch to the service");
                    }
                }

                return;
            }

            case 5: {
                Task task = (Task) target;
                // A cancelled source task cancels the result without calling the continuation.
                if (task.isCanceled()) {
                    ((ContinuationHolder) this.payload).completionSource.trySetCanceled();
                    return;
                }

                Object result;
                try {
                    // The continuation receives the whole task, so it also runs when the task
                    // failed and must inspect that itself.
                    result = ((TaskContinuation3) ((ContinuationHolder) this.payload).continuation).then(task);
                } catch (WrappedException2 e) {
                    // An Exception cause is unwrapped so the original error is reported; a cause
                    // that is not an Exception leaves the wrapper itself as the failure.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationHolder) this.payload).completionSource.setException((Exception) e.getCause());
                        return;
                    }

                    ((ContinuationHolder) this.payload).completionSource.setException(e);
                    return;
                } catch (Exception e) {
                    ((ContinuationHolder) this.payload).completionSource.setException(e);
                    return;
                }
                ((ContinuationHolder) this.payload).completionSource.setResult(result);
                return;
            }

            default: {
                Task next;
                try {
                    // Here the transform gets only the result value and must return another Task.
                    next = ((TaskTransform) ((ContinuationHolder) this.payload).continuation).then(((Task) target).getResult());
                } catch (WrappedException2 e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationHolder) this.payload).completeExceptionally((Exception) e.getCause());
                        return;
                    }

                    ((ContinuationHolder) this.payload).completeExceptionally(e);
                    return;
                } catch (CancellationException e) {
                    ((ContinuationHolder) this.payload).cancel();
                    return;
                } catch (Exception e) {
                    ((ContinuationHolder) this.payload).completeExceptionally(e);
                    return;
                }
                // A null Task is turned into a NullPointerException failure rather than leaving
                // the holder unfinished.
                if (next == null) {
                    NullPointerException error = new NullPointerException("Continuation returned null");
                    ((ContinuationHolder) this.payload).completeExceptionally(error);
                } else {
                    TaskExecutor executor = Registry2.secondary;
                    ContinuationHolder holder = (ContinuationHolder) this.payload;
                    // Registering the holder for success, failure and cancel on the secondary
                    // executor lets it finish with whatever outcome the returned task reaches.
                    next.addOnSuccessListener(executor, holder);
                    next.addOnFailureListener(executor, holder);
                    next.addOnCanceledListener(executor, holder);
                }

                return;
            }
        }
    }

    public DispatchRunnable6(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
