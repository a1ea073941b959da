/*
 * A value object wrapping a list of LogRequest items as an ItemList, with equality defined by the
 * items alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends ItemList {
    public final List<LogRequest> logRequests;

    /**
     * The list is stored as given, so later changes to the caller's ArrayList show through
     * getItems.
     */
    public BatchedLogRequest(ArrayList arrayList) {
        this.logRequests = arrayList;
    }

    @Override // unnamed.ItemList
    public final List<LogRequest> getItems() {
        return this.logRequests;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ItemList with an equal item list counts as equal, not only another
        // BatchedLogRequest.
        if (obj instanceof ItemList) {
            return this.logRequests.equals(((ItemList) obj).getItems());
        }
        return false;
    }

    public final int hashCode() {
        // Equal lists give equal hashes, so the XOR with the constant keeps hashCode consistent
        // with equals.
        return this.logRequests.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
