/*
 * Gson-mapped row of a gift ranking, holding one user's id, place, nickname, avatar and charm
 * value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One user's row in a gift ranking.
 */
public final class RankUser {
    @SerializedName("uid")
    public int uid;

    @SerializedName("rank")
    public int rank;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("charm")
    public int charm;
}
