/*
 * Builder around a bm6 instance created by bm6.y() and held in super.b. Its getters read start and
 * end time, title and entries from that instance, and addEntry calls i() before writing the
 * value's g() result into it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EntryListBuilder extends hu6 implements gw6 {
    public EntryListBuilder() {
        super(bm6.y());
    }

    /**
     * The int argument is ignored; both constructors start from bm6.y().
     */
    public EntryListBuilder(int defaultInstance) {
        super(bm6.y());
    }

    public final long getStartTime() {
        return ((bm6) super.b).v();
    }

    public final long getEndTime() {
        return ((bm6) super.b).w();
    }

    public final void addEntry(jm6 value) {
        i();
        bm6.D((bm6) super.b, (lm6) value.g());
    }

    public final lm6 getEntry(int index) {
        return ((bm6) super.b).z(index);
    }

    public final String getTitle() {
        return ((bm6) super.b).A();
    }

    public final List getEntries() {
        return Collections.unmodifiableList(((bm6) super.b).B());
    }
}
