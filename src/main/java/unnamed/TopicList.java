/*
 * Gson model of a topic list, reading each topic's name, game type and little game type from JSON
 * keys. Checked has no serialized name, so Gson matches it by its field name. setChecked can also
 * change it, and TopicAdapter shows a value of 1 as selected.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of room.getCreateRoomConf: the topics a new room can be created with.
 */
public final class TopicList {
    @SerializedName("topics")
    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }

    public static final class Topic {
        @SerializedName("name")
        private String name;
        @SerializedName("game_type")
        private int gameType;
        @SerializedName("little_game_type")
        private int littleGameType;
        private int checked;

        public String getName() {
            return name;
        }

        public int getGameType() {
            return gameType;
        }

        public int getLittleGameType() {
            return littleGameType;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }
}
