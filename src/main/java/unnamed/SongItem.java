package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A song (K) room in the party lists. Lists drop rooms already shown, so equality is by room id.
 */
public class SongItem implements Serializable {
    @SerializedName("rid")
    public int roomId;
    @SerializedName("mode")
    public int mode;
    @SerializedName("game_type")
    public int gameType;
    @SerializedName("rname")
    public String name;
    @SerializedName("avatar")
    public String cover;

    public int getRoomId() {
        return roomId;
    }

    public int getKroomId() {
        return roomId;
    }

    public int getMode() {
        return mode;
    }

    public int getGameType() {
        return gameType;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SongItem && ((SongItem) obj).roomId == roomId;
    }

    @Override
    public int hashCode() {
        return roomId;
    }
}
