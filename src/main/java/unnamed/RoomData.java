/*
 * Room record for lists and sharing, extending ChatRoom with a cover, owner, tags, audio settings
 * and the fields that RoomEntity also stores. The member count, current count and favorite value
 * are kept as strings; the getters that exist for the last two parse them to int. The title is not
 * stored in a field here but passed to ChatRoom's display name.
 */
package unnamed;

import app.bottle.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomData extends ChatRoom {
    /**
     * description and countryCode are public and are read or written directly, without accessors.
     */
    public String description;
    public String countryCode;

    /**
     * cover is the picture that RoomActionHandler.sendInvite puts into a room invite when the room
     * is a RoomData.
     */
    private String cover;
    /**
     * memberCount, country, ownerNick, micCount, language, region, extra, greeting and mode have
     * setters but no getters here, so this class only stores them.
     */
    private String memberCount;
    private String country;
    private int ownerUid;
    private String ownerNick;
    /**
     * tags starts as an empty list, so getTags returns non-null until setTags passes null.
     */
    private List<String> tags = new ArrayList<>();
    private int micCount;
    /**
     * gameSubType, audioMode and audioEffect have getters but no setter in this class.
     */
    private int gameSubType;
    private String language;
    private String region;
    private Map<String, String> extra;
    /**
     * favorite is kept as text; getFavorite turns it into an int on each read.
     */
    private String favorite;
    private ChatRoom.Greeting greeting;
    private int audioMode;
    private int audioEffect;

    /**
     * These fields share their names with RoomEntity's fields. Only currentNum is text here and
     * parsed when read, while RoomEntity keeps it as an int.
     */
    private String subtitle;
    private String team;
    private String currentNum;
    private int freeCurrent;
    private String freeCover;
    private int score;
    private String memberIds;
    private int resultVoteId;
    private int bestVoteId;
    private int lastMessageAt;
    private int top;
    /**
     * charmLevel through headerImage are read-only in this class: they have getters but no
     * setters.
     */
    private int charmLevel;
    private int wealthLevel;
    private int vipLevel;
    private List<String> wearItems;
    private String chairImage;
    private String hostImage;
    private String slogan;
    private String headerImage;
    private int mode;

    public final String getCover() {
        return cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final int getOwnerUid() {
        return ownerUid;
    }

    public final void setOwnerUid(int ownerUid) {
        this.ownerUid = ownerUid;
    }

    public final void setOwnerNick(String ownerNick) {
        this.ownerNick = ownerNick;
    }

    /** The room's name, as the list rows and the stored recent rooms show it (getDisplayName). */
    public final void setTitle(String title) {
        // No title field exists here; the value set becomes the room's display name in ChatRoom.
        setDisplayName(title);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public final int getGameSubType() {
        return gameSubType;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public final int getFavorite() {
        // Parsed from the stored string on every call, so a value from setFavorite shows up at the
        // next read.
        return StringUtils.parseIntOrZero(favorite);
    }

    public final void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public final void setGreeting(ChatRoom.Greeting greeting) {
        this.greeting = greeting;
    }

    public final int getAudioMode() {
        return audioMode;
    }

    public final int getAudioEffect() {
        return audioEffect;
    }

    /**
     * getSubTitle is a second name for getSubtitle and returns the same field.
     */
    public final String getSubTitle() { return getSubtitle(); }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getTeam() {
        return team;
    }

    public final void setTeam(String team) {
        this.team = team;
    }

    /**
     * Returns currentNum parsed from its string form on each call; setCurrentNum stores the text
     * unchanged.
     */
    public final int getCurrentNum() {
        return StringUtils.parseIntOrZero(currentNum);
    }

    public final void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public final int getFreeCurrent() {
        return freeCurrent;
    }

    public final void setFreeCurrent(int freeCurrent) {
        this.freeCurrent = freeCurrent;
    }

    public final String getFreeCover() {
        return freeCover;
    }

    public final void setFreeCover(String freeCover) {
        this.freeCover = freeCover;
    }

    public final int getScore() {
        return score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final String getMemberIds() {
        return memberIds;
    }

    public final void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public final int getResultVoteId() {
        return resultVoteId;
    }

    public final void setResultVoteId(int resultVoteId) {
        this.resultVoteId = resultVoteId;
    }

    public final int getBestVoteId() {
        return bestVoteId;
    }

    public final void setBestVoteId(int bestVoteId) {
        this.bestVoteId = bestVoteId;
    }

    public final int getLastMessageAt() {
        return lastMessageAt;
    }

    public final void setLastMessageAt(int lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }

    public final int getTop() {
        return top;
    }

    public final void setTop(int top) {
        this.top = top;
    }

    public final int getCharmLevel() {
        return charmLevel;
    }

    public final int getWealthLevel() {
        return wealthLevel;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final List<String> getWearItems() {
        // The list is returned as held, so a caller that changes it changes this room's list.
        return wearItems;
    }

    public final String getChairImage() {
        return chairImage;
    }

    public final String getHostImage() {
        return hostImage;
    }

    public final String getSlogan() {
        return slogan;
    }

    public final String getHeaderImage() {
        return headerImage;
    }
}
