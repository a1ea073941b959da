/*
 * Runs, as a coroutine body, the update that follows an anchor mic list. It first asks the owning
 * RoomSignalListener whether this index and room id are newer. Only when they are does it hand the
 * seat list to each listener held by GroupManager through onQueueChanged and then refresh the
 * owner's room. create builds a fresh instance carrying the same four captured values, and invoke
 * goes through create before running invokeSuspend.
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

@DebugMetadata(c = "hbz.BRN$onAnchorMicList$2$1", f = "BRN.kt", l = {}, m = "invokeSuspend")
public final class AnchorMicListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public final RoomSignalListener $owner;

  // Passed with $roomId to acceptIfNewer; this pair alone decides whether the update goes ahead.
  public final int $index;

  public final long $roomId;

  public final List<SeatInfo> $mics;

  public AnchorMicListUpdater(RoomSignalListener owner, int index, long roomId, List<SeatInfo> mics, Continuation<? super AnchorMicListUpdater> continuation) {
    super(2, (Continuation)continuation);
    this.$owner = owner;
    this.$index = index;
    this.$roomId = roomId;
    this.$mics = mics;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation2) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    return (Continuation<Unit>)(Continuation)new AnchorMicListUpdater(this.$owner, this.$index, this.$roomId, this.$mics, (Continuation)continuation2);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    CoroutineScope coroutineScope = (CoroutineScope)scope;
    Continuation continuation2 = (Continuation)continuation;
    ReadTracker.readCount = ~(count / 13);
    // invoke always builds a new instance through create and runs it at once with Unit as the
    // prior result, so throwOnFailure there has no failure to rethrow.
    return ((AnchorMicListUpdater)(Object)this.create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ResultKt.throwOnFailure(result);
    // A rejected index and room id return straight away: no listener is told and the room is not
    // refreshed.
    if(!this.$owner.acceptIfNewer(this.$index, this.$roomId)) {
      return Unit.INSTANCE;
    }
    GroupManager manager = GroupManager.getInstance();
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    for(Object item: manager.listeners) {
      ((GroupListener)item).onQueueChanged(this.$mics);
    }
    // The refresh runs only after the loop has passed the list to all listeners.
    RoomSignalListener.refreshRoom(this.$owner);
    return Unit.INSTANCE;
  }
}
