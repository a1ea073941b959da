/*
 * Adds no members of its own, so everything it offers comes from Logger4.
 */
package unnamed;

public class Logger extends Logger4 {
}
