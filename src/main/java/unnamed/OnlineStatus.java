/*
 * Serializable data holder that Gson fills from the JSON keys act_ranking, online, ranking and
 * refuse_accost; a key missing from the JSON leaves its field at 0. Each getter updates
 * ReadTracker.readCount before returning its field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class OnlineStatus implements Serializable {
    @SerializedName("act_ranking")
    private int actRanking;
    @SerializedName("online")
    private int online;
    @SerializedName("ranking")
    private int ranking;
    @SerializedName("refuse_accost")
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
