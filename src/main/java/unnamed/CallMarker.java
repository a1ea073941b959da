/*
 * Marker interface that adds no members to those it inherits from ax2.
 */
package unnamed;

public interface CallMarker extends ax2 {
}
