package unnamed;

/**
 * What the voice engine joins with: the provider ("qtt" selects the second engine), the channel and
 * its token.
 */
public final class StreamConfig {
    public String provider;
    public String channel;
    public String token;

    public String getProvider() {
        return provider;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }
}
