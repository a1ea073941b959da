/*
 * Holds an immutable snapshot of the loaded pages, an optional anchor position, the paging
 * settings and the leading placeholder count, with value equality over all four fields and a
 * readable toString.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PagingState<Key, Value> {
    /**
     * May be null, meaning the state has no anchor.
     */
    public final Integer anchorPosition;
    public final PagingSettings config;
    public final int leadingPlaceholderCount;
    public final List<PageSource.LoadResult.Page<Key, Value>> pages;

    public PagingState(List<PageSource.LoadResult.Page<Key, Value>> pages, Integer anchorPosition, PagingSettings config, int leadingPlaceholderCount) {
        this.pages = pages;
        this.anchorPosition = anchorPosition;
        this.config = config;
        this.leadingPlaceholderCount = leadingPlaceholderCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PagingState) {
            PagingState<Key, Value> g = (PagingState<Key, Value>) other;
            // areEqual treats two null anchor positions as equal and compares pages and config
            // with their equals methods.
            return Intrinsics.areEqual(this.pages, g.pages) && Intrinsics.areEqual(this.anchorPosition, g.anchorPosition) && Intrinsics.areEqual(this.config, g.config) && this.leadingPlaceholderCount == g.leadingPlaceholderCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.pages.hashCode();
        Integer num = this.anchorPosition;
        int iHashCode2 = num != null ? num.hashCode() : 0;
        // The hash is a plain sum in which a null anchor counts as 0, so states that are equal
        // under equals always give equal hashes.
        return this.config.hashCode() + iHashCode + iHashCode2 + this.leadingPlaceholderCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PagingState(pages=");
        sb.append(this.pages);
        sb.append(", anchorPosition=");
        sb.append(this.anchorPosition);
        sb.append(", config=");
        sb.append(this.config);
        sb.append(", leadingPlaceholderCount=");
        sb.append(this.leadingPlaceholderCount);
        sb.append(')');
        return sb.toString();
    }
}
