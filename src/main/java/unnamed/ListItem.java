package unnamed;

public class ListItem {
    public String uid;
    public String nickname;
    public String avatarUrl;
    public String description;
    public int status;
    public Object data;
}
