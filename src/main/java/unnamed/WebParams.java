package unnamed;

import java.io.Serializable;

/**
 * A web page shared into a chat: its tag, text, picture and link, handed to the friend picker.
 */
public class WebParams implements Serializable {
    public String pageTag;
    public String text;
    public String shareFlag;
    public String imageUrl;
    public String link;
    public String shareText;
}
