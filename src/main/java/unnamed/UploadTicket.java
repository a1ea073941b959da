package unnamed;

/**
 * The server's answer to getUploadAuthToken: where the file goes (host, objectKey) and the
 * Authorization header of each multipart step.
 */
public final class UploadTicket {
    public String host;
    public String objectKey;
    public String initAuth;
    public String partAuth;
    public String completeAuth;
}
