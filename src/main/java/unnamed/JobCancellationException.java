/*
 * A CancellationException tied to a coroutine Job. Two instances are equal when their message, job
 * and cause are equal, not only when they are the same object, and no stack trace is captured.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        // Skipping initCause for a null cause leaves the cause unset, so a later initCause call is
        // still possible.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof JobCancellationException) {
                JobCancellationException jobCancellationException = (JobCancellationException) obj;
                if (Intrinsics.areEqual(jobCancellationException.getMessage(), getMessage()) && Intrinsics.areEqual(jobCancellationException.job, this.job) && Intrinsics.areEqual(jobCancellationException.getCause(), getCause())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Replaces the stack with an empty array instead of capturing frames, so every instance
        // prints no stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        Intrinsics.checkNotNull(message);
        // Needs a non-null message and job. For example, message hash m, job hash j and no cause
        // give (m*31+j)*31.
        int iHashCode = ((message.hashCode() * 31) + this.job.hashCode()) * 31;
        Throwable cause = getCause();
        return iHashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
