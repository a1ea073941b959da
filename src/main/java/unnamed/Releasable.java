/*
 * Single-method contract for an object that can release what it holds.
 */
package unnamed;

public interface Releasable {
	void release();
}
