package unnamed;

/**
 * A screen waiting for a login that LoginNavigator runs: told when it starts and its result (1
 * logged in, 0 refused with the server's code and message).
 */
public interface LoginEventListener {
    void onLoginStarted();

    void onLoginResult(int result, int code, String message);

    void onLoginFinished();
}
