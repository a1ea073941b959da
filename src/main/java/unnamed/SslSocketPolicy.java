/*
 * Lets callers check whether a policy applies to a given SSLSocket and whether it is supported,
 * configure the socket for a hostname and a protocol list, and read back a selected protocol.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/** Interface to do SSLSocket matching and configuration. */
public interface SslSocketPolicy {

    boolean matchesSocket(SSLSocket sslSocket);

    boolean isSupported();

    String selectProtocol(SSLSocket sslSocket);

    void configureSocket(
            SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);
}
