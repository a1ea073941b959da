/*
 * Gives the item at position 6 two grid spans and every other item one.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import app.common.ReadTracker;

public final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return position == 6 ? 2 : 1;
    }
}
