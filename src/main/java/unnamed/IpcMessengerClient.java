/*
 * Process-wide client that hands requests to a MessengerConnection and issues increasing message
 * ids. getInstance lazily builds the single instance from the application context and a one-thread
 * scheduled executor. enqueue offers each request to the current connection. If the connection
 * refuses it, enqueue replaces the connection with a new one and offers again, then returns the
 * request's task.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class IpcMessengerClient {
    @GuardedBy("MessengerIpcClient.class")
    public static IpcMessengerClient instance;
    public final Context context;
    public final ScheduledExecutorService executor;
    @GuardedBy("this")
    public MessengerConnection queue = new MessengerConnection(this);
    @GuardedBy("this")
    public int nextId = 1;

    public IpcMessengerClient(Context context, ScheduledExecutorService executor) {
        this.executor = executor;
        // Stores the application context rather than the one passed in, since the singleton
        // outlives callers.
        this.context = context.getApplicationContext();
    }

    public static synchronized IpcMessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new IpcMessengerClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }

        return instance;
    }

    public final synchronized int nextMessageId() {
        // Post-increment, so the first id handed out is 1.
        return this.nextId++;
    }

    public final synchronized Task enqueue(OneWayRequestBase request) {
        // Level 3 is Log.DEBUG; the string is built only when that level is enabled.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String value = String.valueOf(request);
            Log.d("MessengerIpcClient", (new StringBuilder(value.length() + 9)).append("Queueing ").append(value).toString());
        }

        if (!this.queue.offer(request)) {
            this.queue = new MessengerConnection(this);
            this.queue.offer(request);
        }

        return request.taskSource.task;
    }
}
