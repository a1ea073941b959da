/*
 * Holds the density used by b, plus constraints from gb1.b(0, 0, 15), an empty list, an enabled
 * flag that starts true, and an insertion-ordered set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class PositionAdapter extends g35 {

    public PositionAdapter(Density density) {
        this.density = density;
        this.constraints = gb1.b(0, 0, 15);
        this.items = new ArrayList<>();
        this.isEnabled = true;
        // A LinkedHashSet ignores duplicate entries and iterates in the order entries were added.
        this.selectedItems = new LinkedHashSet<>();
    }

    @Override
    public final int b(Object obj) {
        // Casts the argument to no1 and passes its a field to density.p0.
        return this.density.p0(((no1) obj).a);
    }

    public final Density density;
    public LayoutDirection listener;
    public long constraints;
    public final ArrayList items;
    public boolean isEnabled;
    public final LinkedHashSet selectedItems;
}
