/*
 * Builds an IllegalStateException that describes how an already completed task ended, with the
 * task's exception as the cause.
 */
package unnamed;

public final class TaskCompletionException extends IllegalStateException {
    private TaskCompletionException(String message, Throwable cause) {
        super(message, cause);
    }


    public static IllegalStateException fromCompletedTask(CompletionTask<?> task) {
        // An incomplete task gives a plain IllegalStateException, not this subclass.
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        } else {
            Exception exception = task.getException();
            String description;
            // The exception is checked first, so a failure wins. A success with result 5 gives
            // "Complete with: result 5". The cause is null unless the task failed.
            if (exception != null) {
                description = "failure";
            } else if (task.isSuccessful()) {
                description = "result ".concat(String.valueOf(task.getResult()));
            } else if (task.isCanceled()) {
                description = "cancellation";
            } else {
                description = "unknown issue";
            }
            return new TaskCompletionException("Complete with: ".concat(description), exception);
        }
    }
}
