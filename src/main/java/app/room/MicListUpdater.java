/*
 * Runs, as a coroutine body, the update that follows a mic list. The owning RoomSignalListener
 * first decides, through acceptIfNewer, whether this index and room id still apply. When they do,
 * the seat list goes to each non-null listener held by GroupManager through onSeatsChanged, and
 * then the owner's room is refreshed. create copies the four captured values into a new instance
 * for each continuation, and invoke runs that copy directly.
 */
package app.room;

import java.util.List;

import app.common.ReadTracker;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import unnamed.GroupManager;
import unnamed.GroupListener;
import unnamed.SeatInfo;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "hbz.BRN$onMicList$2$1", f = "BRN.kt", l = {}, m = "invokeSuspend")
public final class MicListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public final RoomSignalListener $owner;

  // Together with $roomId, this is the only input to the acceptIfNewer check that gates the whole
  // body.
  public final int $index;

  public final long $roomId;

  public final List<SeatInfo> $mics;

  public MicListUpdater(RoomSignalListener owner, int index, long roomId, List<SeatInfo> mics, Continuation<? super MicListUpdater> continuation) {
    super(2, (Continuation)continuation);
    this.$owner = owner;
    this.$index = index;
    this.$roomId = roomId;
    this.$mics = mics;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation2) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // The incoming value is ignored; only the captured fields and the new continuation carry over,
    // and $mics is passed as the same list reference.
    return (Continuation<Unit>)(Continuation)new MicListUpdater(this.$owner, this.$index, this.$roomId, this.$mics, (Continuation)continuation2);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    CoroutineScope coroutineScope = (CoroutineScope)scope;
    Continuation continuation2 = (Continuation)continuation;
    ReadTracker.readCount = ~(count / 13);
    return ((MicListUpdater)(Object)this.create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ResultKt.throwOnFailure(result);
    // A rejected index and room id end the body before GroupManager is even fetched.
    if(!this.$owner.acceptIfNewer(this.$index, this.$roomId)) {
      return Unit.INSTANCE;
    }
    GroupManager manager = GroupManager.getInstance();
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    for(Object item: manager.listeners) {
      GroupListener listener = (GroupListener)item;
      // Null entries in the listener collection are skipped instead of being dereferenced.
      if(listener != null) {
        listener.onSeatsChanged(this.$mics);
      }
    }
    RoomSignalListener.refreshRoom(this.$owner);
    return Unit.INSTANCE;
  }
}
