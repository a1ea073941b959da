package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The card that SendMessagePopup sends as an IM custom message of type 700: its text is the shareText that the
 * receiving MessageListener shows.
 */
public final class ChatData {
    @SerializedName("shareText")
    public String text;

    public void setText(String text) {
        this.text = text;
    }
}
