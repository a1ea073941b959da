/*
 * Holds one gift message's values in private fields with getters and setters so that Gson can turn
 * the object into JSON and back. The gift's name and icon are written under the keys the chat row
 * reads, and sender, receiver and level are set before sending.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a gift chat message (custom message type 201), written and read with Gson: the gift's name and picture
 * under the names that the chat's row reads (CustomMessageData's name and coverUrl).
 */
public class GiftRecord {
    /**
     * Sender, receiver and user level have setters but no getters, so their values are read from
     * the serialized JSON rather than from this object.
     */
    private int senderUid;
    private int receiverUid;
    private int giftId;
    /**
     * Renaming the field is harmless, but changing this key stops incoming messages, which carry
     * "name", from filling giftName.
     */
    @SerializedName("name")
    private String giftName;
    @SerializedName("coverUrl")
    private String giftIcon;
    private int price;
    private int userLevel;
    private String effectUrl;
    private int effectType;
    private String effectData;
    private int effectId;
    /**
     * A message with no count key leaves count at 0, as happens for every missing int field.
     */
    private int count;

    public void setSenderUid(int senderUid) {
        this.senderUid = senderUid;
    }

    public void setReceiverUid(int receiverUid) {
        this.receiverUid = receiverUid;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getEffectUrl() {
        return effectUrl;
    }

    public int getEffectType() {
        return effectType;
    }

    public String getEffectData() {
        return effectData;
    }

    public int getEffectId() {
        return effectId;
    }

    public void setEffectUrl(String effectUrl) {
        this.effectUrl = effectUrl;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setEffectData(String effectData) {
        this.effectData = effectData;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
