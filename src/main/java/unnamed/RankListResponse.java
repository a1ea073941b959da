/*
 * A Gson model for a ranking reply. The JSON keys "list" and "total" fill the fields, and each
 * entry carries uid, avatar, nick and score. Both classes are Serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class RankListResponse implements Serializable {
    @SerializedName(value="list")
    public List<RankItem> list;
    @SerializedName(value="total")
    public int total;
    public static final class RankItem implements Serializable {
        /**
         * uid arrives as a String, while score is an int.
         */
        @SerializedName(value="uid")
        public String uid;
        @SerializedName(value="avatar")
        public String avatar;
        @SerializedName(value="nick")
        public String nick;
        @SerializedName(value="score")
        public int score;
    }

}
