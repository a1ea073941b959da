/*
 * Runs one traceroute on a background executor and reports back through a shared Handler, in the
 * manner of a single-use async task. execute moves status from 1 to 2 and submits futureTask,
 * which runs workerCallable. When the future completes, done posts a result message (what 1) or a
 * cancellation message (what 3); progress strings travel as what 2. Both the callable and the
 * handler cast the task to a_2, and status becomes 3 once the result message is handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.netease.LDNetDiagnoService.LDNetTraceRoute;
import com.netease.LDNetDiagnoService.a_2;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class NetDiagnosisTask2<Params, Progress, Result> {
    /**
     * Built with Handler's no-argument constructor in the static initializer, so messages are
     * delivered on the looper of the thread that first initializes this class.
     */
    public static final ResultHandler handler;

    public volatile int status = 1;
    public final WorkerCallable<Params, Result> workerCallable = new WorkerCallable<Params, Result>() {
        @Override
        public final Result call() {
            a_2 service = (a_2) NetDiagnosisTask2.this;
            String output;
            // A cancelled task skips the trace and yields null; an empty host yields an empty
            // string and posts no progress.
            if (service.futureTask.isCancelled()) {
                output = null;
            } else {
                String host = service.e;
                if (TextUtils.isEmpty(host)) {
                    output = "";
                } else {
                    StringBuilder builder = service.f.append("traceroute started");
                    String[] progress = {"traceroute started"};
                    // The String[] is passed as the varargs array itself, so the handler can cast
                    // data straight back to String[].
                    TaskResult taskResult = new TaskResult<>(service, progress);
                    handler.obtainMessage(2, taskResult).sendToTarget();
                    // The trace object is created once and shared by every task; each run sets its
                    // a field to the current task.
                    if (LDNetTraceRoute.c == null) {
                        LDNetTraceRoute.c = new LDNetTraceRoute();
                    }
                    LDNetTraceRoute traceRoute = LDNetTraceRoute.c;
                    service.g = traceRoute;
                    traceRoute.a = service;
                    // the native traceroute is used only when requested and loaded
                    if ((traceRoute.b = service.i) && LDNetTraceRoute.d) {
                        try {
                            traceRoute.startJNICTraceRoute(host);
                        } catch (UnsatisfiedLinkError error) {
                            error.printStackTrace();
                            Log.i("LDNetTraceRoute", "\u8c03\u7528java\u6a21\u62dftraceRoute");
                            // If the native call fails to link, the same host goes to
                            // traceRoute.b, the same call used when native tracing is not chosen.
                            traceRoute.b(new LDNetTraceRoute.c(host));
                        }
                    } else {
                        traceRoute.b(new LDNetTraceRoute.c(host));
                    }
                    // The result is whatever the shared builder holds after the trace call
                    // returns.
                    output = builder.toString();
                }
            }
            return (Result) output;
        }
    };
    public final FutureTask<Result> futureTask = new FutureTask<Result>(this.workerCallable){

        @Override
        public final void done() {
            NetDiagnosisTask2 netDiagnosisTask2 = NetDiagnosisTask2.this;
            Result result = null;
            try {
                // get does not block here, because done runs only after the future has completed.
                result = this.get();
            }
            catch (InterruptedException interruptedException) {
                Log.w(this.getClass().getSimpleName(), interruptedException);
            }
            catch (ExecutionException executionException) {
                // Failures inside the callable are rethrown as RuntimeException; only cancellation
                // is turned into a message.
                throw new RuntimeException("An error occured while executing doInBackground()", executionException.getCause());
            }
            catch (CancellationException cancellationException) {
                handler.obtainMessage(3, new TaskResult(netDiagnosisTask2, null)).sendToTarget();
                return;
            }
            catch (Throwable throwable) {
                throw new RuntimeException("An error occured while executing doInBackground()", throwable);
            }
            handler.obtainMessage(1, new TaskResult(netDiagnosisTask2, result)).sendToTarget();
        }
    };

    public final void execute(Params ... params) {
        // Only status 1 may start. Other values go to the switch on Helpers.decrementChecked,
        // where results 1 and 2 throw.
        if (this.status != 1) {
            switch (Helpers.decrementChecked(this.status)) {
                case 1: {
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                }
                case 2: {
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                }
            }
        }
        this.status = 2;
        this.workerCallable.params = params;
        // With no executor in a_2.l the task is not submitted, yet status has already moved to 2.
        ThreadPoolExecutor executor = a_2.l;
        if (executor != null) {
            executor.execute(this.futureTask);
        }
    }

    static {
        handler = new ResultHandler();
    }

    public static final class ResultHandler
    extends Handler {
        @Override
        public final void handleMessage(Message message) {
            TaskResult taskResult = (TaskResult)message.obj;
            switch (message.what) {
                case 1: {
                    NetDiagnosisTask2 netDiagnosisTask2 = taskResult.task;
                    a_2 service = (a_2)netDiagnosisTask2;
                    // For a task that was not cancelled, the end marker is appended and also
                    // posted as progress before the listener's onStart is called.
                    if (!service.futureTask.isCancelled()) {
                        service.f.append("traceroute ended");
                        String[] progress = {"traceroute ended"};
                        handler.obtainMessage(2, new TaskResult<>(service, progress)).sendToTarget();
                        StatusCallback listener = service.h;
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                    netDiagnosisTask2.status = 3;
                    return;
                }
                case 2: {
                    a_2 service = (a_2)taskResult.task;
                    String[] progress = (String[])taskResult.data;
                    if (!service.futureTask.isCancelled()) {
                        StatusCallback listener = service.h;
                        if (listener != null) {
                            // Only the first progress string reaches the listener, and nothing is
                            // delivered once the future is cancelled.
                            listener.onFailure(progress[0]);
                        }
                    }
                    return;
                }
                case 3: {
                    // nothing to do on cancellation
                    return;
                }
            }
        }
    }

    public abstract static class WorkerCallable<Params, Result>
    implements Callable<Result> {
        public Params[] params;
    }

    public static final class TaskResult<Data> {
        public final NetDiagnosisTask2 task;
        public final Data[] data;

        public TaskResult(NetDiagnosisTask2 task, Data ... data) {
            this.task = task;
            this.data = data;
        }
    }

}
