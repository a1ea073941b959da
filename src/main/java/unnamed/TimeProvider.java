/*
 * Supplies a time in milliseconds as a long through a single method.
 */
package unnamed;

public interface TimeProvider {
  long getTimeMillis();
}
