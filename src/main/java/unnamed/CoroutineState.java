/*
 * Defines three states, COROUTINE_SUSPENDED, UNDECIDED and RESUMED, as plain enum constants with
 * no data.
 */
package unnamed;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
