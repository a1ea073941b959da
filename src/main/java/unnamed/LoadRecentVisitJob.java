/*
 * Coroutine body that makes sure the RoomStore singleton exists, calls RoomStore.loadRooms(30) and
 * posts the resulting list through the DiscoverRoomViewModel's errors holder. invoke builds a
 * fresh instance with create and runs invokeSuspend on it straight away. invokeSuspend has no
 * suspension point, so each run completes in one step and returns Unit.
 */
package unnamed;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.room4.DiscoverRoomViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "vne.CEZ$loadRecentVisit$1",
        f = "CEZ.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadRecentVisitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscoverRoomViewModel owner;

    public LoadRecentVisitJob(DiscoverRoomViewModel discoverRoomViewModel, Continuation<? super LoadRecentVisitJob> continuation) {
        // Arity 2 matches invoke's receiver-plus-continuation shape.
        super(2, (Continuation) continuation);
        this.owner = discoverRoomViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each start gets a new instance bound to the same view model, so no coroutine state
        // carries over between runs; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new LoadRecentVisitJob(this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object paramContinuation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation continuation = (Continuation) paramContinuation;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The scope is handed only to create, which does not keep it.
        return ((LoadRecentVisitJob) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If the coroutine was resumed with a failure, this rethrows before any work is done.
        ResultKt.throwOnFailure(value);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Double-checked creation: the outer check skips the lock once a store exists, and the
        // check inside the lock stops two threads that both saw null from each installing their
        // own store.
        if (RoomStore.peekInstance() == null) {
            synchronized (RoomStore.class) {
                if (RoomStore.peekInstance() == null) {
                    RoomStore store = new RoomStore();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RoomStore.instance = store;
                }

            }
        }

        // Throws if peekInstance still returns null at this point.
        Intrinsics.checkNotNull(RoomStore.peekInstance());
        ArrayList rooms = RoomStore.loadRooms(30);

        DiscoverRoomViewModel owner = this.owner;
        // getClass() here serves only as a null check on the view model.
        owner.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((LiveDataBase) owner.errors.getValue()).postValue(rooms);
        return Unit.INSTANCE;
    }
}
