package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Appends a further page of rooms to the talk list; an empty page (or a failed one) ends paging.
 */
public final class ErrorHandler extends Lambda implements Function1 {
    public final TalkListFragment fragment;

    public ErrorHandler(TalkListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        List<RoomData> rooms = (List<RoomData>) object;
        if (rooms == null || rooms.isEmpty()) {
            fragment.getAdapter().loadMoreEnd();
        } else {
            fragment.getAdapter().addData(rooms);
            fragment.getAdapter().loadMoreComplete();
        }
        return Unit.INSTANCE;
    }
}
