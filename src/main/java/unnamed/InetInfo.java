package unnamed;

/**
 * The connected network NetworkUtil found: 1 for Wi-Fi or 2 for mobile, its subtype, and its name
 * (the type name for Wi-Fi, the generation label for mobile).
 */
public final class InetInfo {
    public boolean connected;
    public int inetType;
    public int subType;
    public String extraInfo;
}
