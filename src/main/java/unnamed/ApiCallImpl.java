/*
 * Wraps one remote method call so its outcome ends up in a task completion source. doExecute runs
 * the wrapped method against the connected client and routes each kind of failure: a Status goes
 * through setFailure and a RuntimeException goes to the source directly, and both complete it with
 * an exception. notifyComplete records the source in the connection state and queues a
 * CompletionListener on its task. Feature queries are answered from the wrapped MethodRequest.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ApiCallImpl<ResultT> extends ApiCall {

    public final TaskCompletionSource2<ResultT> completionSource;
    public final RemoteExecutor<Object, ResultT> method;
    public final Notifier listener;

    public ApiCallImpl(MethodRequest method, TaskCompletionSource2 completionSource, Notifier listener) {
        super(2);
        this.completionSource = completionSource;
        this.method = method;
        this.listener = listener;
        // Construction fails for any method flagged to auto-resolve missing features, so a built
        // instance wraps a method whose flag was off at that moment.
        if (method.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that "
                    + "should auto-resolve missing features.");
        }
    }

    @Override
    public void setFailure(Status status) {
        // getClass throws NullPointerException when listener is null.
        listener.getClass();
        // ApiStatusException is chosen when the status has a non-null d, and a plain ApiException
        // otherwise.
        ApiException apiException =
                status.d != null ? new ApiStatusException(status) : new ApiException(status);
        completionSource.trySetException(apiException);
    }

    @Override
    public void setException(RuntimeException e) {
        completionSource.trySetException(e);
    }

    @Override
    public void doExecute(ClientHolder<?> connection) {
        TaskCompletionSource2<ResultT> taskCompletionSource = completionSource;
        try {
            method.a((Api.AnyClient) connection.client, taskCompletionSource);
        } catch (DeadObjectException e) {
            // rethrown unchanged without declaring it on this method
            throw rethrowUnchecked(e);
        } catch (RemoteException e) {
            // DeadObjectException extends RemoteException, so its clause has to come first to be
            // reachable. Every other remote failure is mapped to a Status and reported through
            // setFailure.
            setFailure(RemoteExceptionMapper.toStatus(e));
        } catch (RuntimeException e) {
            taskCompletionSource.trySetException(e);
        }
    }

    @Override
    public void notifyComplete(ConnectionState connectionState, boolean value) {
        // Records this call's source with the given flag; putting the same source again replaces
        // its earlier flag.
        connectionState.taskCompletionSources.put(completionSource, Boolean.valueOf(value));
        Task2 pendingTask = completionSource.task;
        CompletionListener notification = new CompletionListener(connectionState, completionSource);
        pendingTask.getClass();
        Executor2 executor = Registry2.primary;
        ExecutorTask2 task = new ExecutorTask2(executor, notification);
        pendingTask.listenerQueue.add(task);
        // The listener is queued before flushIfComplete is called, so that flush already includes
        // it.
        pendingTask.flushIfComplete();
    }

    @Override
    public boolean shouldAutoResolve(ClientHolder<?> clientHolder) {
        return method.autoResolveMissingFeatures;
    }

    @Override
    public ApiFeature[] getRequiredFeatures(ClientHolder<?> clientHolder) {
        return method.features;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
