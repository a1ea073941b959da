package unnamed;

import java.io.Serializable;
import java.util.List;

public final class RankListResponse implements Serializable {
    @SerializedKey(value="list")
    public List<RankItem> list;
    @SerializedKey(value="total")
    public int total;
    public static final class RankItem implements Serializable {
        @SerializedKey(value="uid")
        public String uid;
        @SerializedKey(value="avatar")
        public String avatar;
        @SerializedKey(value="nick")
        public String nick;
        @SerializedKey(value="score")
        public int score;
    }

}
