/*
 * Marker subtype of RankBinder that adds no members of its own.
 */
package unnamed;

import app.rank.RankBinder;

public interface TaggedValue extends RankBinder {
}
