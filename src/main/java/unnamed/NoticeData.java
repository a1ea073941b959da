package unnamed;

/**
 * Version B's notice of an IM custom message of type 201 (ConversationFragment): from whom to whom, a name, a value and
 * a status.
 */
public class NoticeData {
    public int fromUid;
    public int toUid;
    public String name;
    public String value;
    public int status;

    public int getFromUid() {
        return fromUid;
    }

    public int getToUid() {
        return toUid;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }
}
