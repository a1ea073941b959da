package unnamed;

/**
 * The user's video verification on file: review state, type (1 is a video) and its address.
 */
public final class VerifyDetail {
    public int state;
    public int type;
    public String url;

    public final int getState() {
        return state;
    }

    public final int getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }
}
