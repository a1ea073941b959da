/*
 * Gson-mapped chat message between two accounts, with a subtype, content, extra payload and read
 * state. Most accessors first update the shared ReadTracker.readCount counter. Several differently
 * named boolean accessors all read or write the one clicked field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ChatMessage implements Serializable
{
    @SerializedName("fromUser")
    public AccountState fromUser;
    @SerializedName("toUser")
    public AccountState toUser;
    @SerializedName("subType")
    public int subType;
    @SerializedName("content")
    public CharSequence content;
    @SerializedName("extra")
    public Object extra;
    @SerializedName("isRead")
    public boolean read;
    /**
     * Transient, so Java serialization skips it, and Gson also leaves it out by default.
     */
    public transient boolean flagged;
    @SerializedName("isClick")
    private boolean clicked;
    /** Whether the sender is the user's friend, set once the sender's profile is known. */
    public boolean friend;

    public ChatMessage() {
        // Gson uses this no-argument constructor, so a JSON object without subType keeps the
        // default 8.
        this.subType = 8;
    }

    public final CharSequence getContent() {
        // Integer-divides the counter by 13 and then complements it; a count of 26 becomes ~2,
        // which is -3.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.content;
    }

    public final AccountState getFromUser() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.fromUser;
    }

    /**
     * isDeleted, isSending, isCollected, isHidden and isClaimed all return the clicked flag, so
     * setting any one of them changes what the others report.
     */
    public final boolean isDeleted() { return isClick(); }

    public final boolean isSending() { return isClick(); }

    public final boolean isCollected() { return isClick(); }

    public final void setCollected(final boolean collected) { setClick(collected); }

    public final boolean isHidden() { return isClick(); }

    public final void setHandled(final boolean handled) { setClick(handled); }

    public final boolean isClick() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.clicked;
    }

    public final boolean isClaimed() { return isClick(); }

    public final void setClick(final boolean clicked) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.clicked = clicked;
    }

    public final void setClaimed(boolean claimed) { setClick(claimed); }

    public final void setHighlight(boolean highlight) { setClick(highlight); }

    public final void setFriend(final boolean friend) {
        this.friend = friend;
    }

    public final void setContent(final CharSequence content) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.content = content;
    }

    /**
     * Leaves read, flagged, clicked and friend at false.
     */
    public ChatMessage(final AccountState fromUser, final AccountState toUser, CharSequence content, final int subType) {
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.subType = subType;
        this.content = content;
    }
}
