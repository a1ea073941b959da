/*
 * Runnable that carries one scheduled room join, with every input fixed at construction. When run,
 * it sets the owner's current room, records the start time as the timestamp, joins the room with
 * the end time and force flag, and loads Flags. It then joins the fallback room only when the
 * JOIN_FALLBACK setting is enabled.
 */
package unnamed;

public final class DeferredJoinTask implements Runnable {
    public final JoinController owner;

    public final Room room;

    public final long startTime;

    public final long endTime;

    public final boolean force;

    public final Room fallbackRoom;

    public DeferredJoinTask(JoinController owner, Room room, long startTime, long endTime, boolean force, Room fallbackRoom) {
        this.owner = owner;
        this.room = room;
        this.startTime = startTime;
        this.endTime = endTime;
        this.force = force;
        this.fallbackRoom = fallbackRoom;
    }

    @Override
    public final void run() {
        owner.setCurrentRoom(room);
        long start = startTime;
        owner.updateTimestamp(start, false);
        JoinController.joinRoom(owner, room, endTime, true, force);
        Flags.load();
        if(owner.service.config.isEnabled(null, Defaults.JOIN_FALLBACK)) {
            JoinController.joinFallback(owner, room, fallbackRoom);
        }
    }
}
