package unnamed;

/**
 * The VIP page's detail: the room's medal progress and the task text shown beside the status.
 */
public final class VipDetail {
    private MedalInfo3 medal;
    private String tasks;

    public final MedalInfo3 getMedal() {
        return this.medal;
    }

    public final String getTasks() {
        return this.tasks;
    }
}
