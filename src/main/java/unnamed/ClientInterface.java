/*
 * A contract with a single query, whether the client is connected.
 */
package unnamed;

public interface ClientInterface {
    boolean isConnected();
}
