package unnamed;

import java.util.List;

/**
 * The room game tools (room.getGameToolConf): each tool's game type and subtype with the comma list of its option
 * ids, and the options those ids pick.
 */
public class GameToolConfig {
    public List<Tool> tools;
    public List<Option> options;

    public static class Tool {
        public int type;
        public int subType;
        public String optionIds;
    }

    public static class Option {
        public String name;
        public int id;

        public Option(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }
}
