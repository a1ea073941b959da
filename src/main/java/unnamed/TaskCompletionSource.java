/*
 * Owns one l37 and finishes it with an exception or a result. a and b hand the value to it, while
 * c and d set its fields directly.
 */
package unnamed;

/**
 * 生成和管理 TResult 类型的任务。
 */
public final class TaskCompletionSource<TResult> {

    public final l37 a = new l37<>();
    /**
     * 将任务发信号为错误状态。
     */
    public final void a(Exception exception) {
        a.p(exception);
    }

    /**
     * 将此源任务发信号为成功状态
     */
    public final void b(TResult result) {
        a.q(result);
    }

    /**
     * 尝试将任务发信号为错误状态
     */
    public final boolean c(Exception exception) {
        l37 task = a;
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        // A c or d call that finds task.c already true changes nothing. Otherwise it sets it under
        // task.a, and task.b.b runs after the lock is released.
        synchronized (task.a) {
            if (task.c) {
                return false;
            }
            task.c = true;
            task.f = exception;
        }
        task.b.b(task);
        return true;
    }

    public final void d(Object result) {
        l37 task = a;
        synchronized (task.a) {
            if (task.c) {
                return;
            }
            task.c = true;
            task.e = result;
        }
        task.b.b(task);
    }
}
