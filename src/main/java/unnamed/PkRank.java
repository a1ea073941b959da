package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One member of a timing PK group: who they are and the score they have gained.
 */
public final class PkRank {
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nick")
    public String nickname;
    @SerializedName("score")
    public int score;
}
