package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;

public final class OnlineStatus implements Serializable {
    @JsonName("act_ranking")
    private int actRanking;
    @JsonName("online")
    private int online;
    @JsonName("ranking")
    private int ranking;
    @JsonName("refuse_accost")
    private int refuseAccost;

    public final int getActRanking() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.actRanking;
    }

    public final int getOnline() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.online;
    }

    public final int getRanking() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.ranking;
    }

    public final int getRefuseAccost() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.refuseAccost;
    }
}
