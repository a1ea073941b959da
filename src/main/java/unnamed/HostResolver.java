/*
 * Maps a host name to its addresses; DEFAULT_RESOLVER is the shared default.
 */
package unnamed;

import java.net.InetAddress;
import java.util.List;

public interface HostResolver {
    CoroutineUtils DEFAULT_RESOLVER = new CoroutineUtils();

    List<InetAddress> lookupAddresses(String hostname);
}
