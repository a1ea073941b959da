/*
 * Empty subclass that adds nothing to ReadTracker's members.
 */
package app.common;

public class ReadCounterHolder extends ReadTracker {
}
