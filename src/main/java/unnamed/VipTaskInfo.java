package unnamed;

/**
 * response_data of room.getVipTaskInfo: the room's VIP task, by type.
 */
public class VipTaskInfo {
    public int type;

    public VipTaskInfo() {
    }

    public VipTaskInfo(int type) {
        this.type = type;
    }
}
