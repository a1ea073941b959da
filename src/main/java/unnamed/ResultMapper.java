package unnamed;

/**
 * Turns a pending request into the network response produced for it.
 */
public interface ResultMapper {
    NetworkResponse map(PendingRequest request);
}
