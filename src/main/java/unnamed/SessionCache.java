/*
 * Contract for a session store: access to its SessionState, id generation through nextId,
 * lifecycle calls, and a map of SessionRecord values keyed by Long.
 */
package unnamed;

import java.util.Map;

public interface SessionCache {
    SessionState getState();

    long nextId();

    void start();

    void stop();

    boolean isActive();

    void clear();

    void reset();

    Map<Long, SessionRecord> getRecords();

    void flush();

    void release();
}
