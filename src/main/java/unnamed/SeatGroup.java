package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import bpb.RoomFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The seats of the hit-call panel: by seat index, and by the uid of whoever sits there.
 */
public final class SeatGroup {
    public final RoomFragment kroomView;
    public final SparseArray<ReportController> seats = new SparseArray<>();
    public final SparseArray<ReportController> seatsByUid = new SparseArray<>();
    public Function1<? super ReportController, Unit> clickListener;

    public SeatGroup(ViewGroup container, RoomFragment kroomView) {
        this.kroomView = kroomView;
    }
}
