package unnamed;

import java.io.Serializable;

/** The room's join type as room.getJoinVipType answers it. */
public final class JoinTypeInfo implements Serializable {
    private int type;

    public final int getType() {
        return type;
    }
}
