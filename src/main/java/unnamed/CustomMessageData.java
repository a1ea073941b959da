package unnamed;

/**
 * The JSON payload of a custom chat message that shows a card: a title and content, a cover, a
 * name, the link it opens, its state and its type; a notice's sender and text.
 */
public class CustomMessageData {
    public String title;
    public String content;
    public String coverUrl;
    public String name;
    public String jumpUrl;
    public int state;
    public int type;
    public int uid;
    public String text;

    public String getTitle() {
        return title;
    }
    public String getFirstArg() { return getTitle(); }

    public String getContent() {
        return content;
    }
    public String getSecondArg() { return getContent(); }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getText() {
        return text;
    }
}
