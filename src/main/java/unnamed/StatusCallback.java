/*
 * Callback reporting an operation's start and its failure with a message.
 */
package unnamed;

public interface StatusCallback {
    void onFailure(String message);

    void onStart();
}
