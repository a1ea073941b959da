package unnamed;

/**
 * The server's record of the user's video verification: its state, type and the video on file.
 */
public final class VerifyDetail {
    public int state;
    public int type;
    public String url;

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
