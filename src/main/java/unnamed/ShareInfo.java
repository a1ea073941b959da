package unnamed;

import java.util.ArrayList;

/**
 * What a profile share carries: the user (title, usid, avatar), their bottle, the song line
 * (subtitle), the description and photos, and the page link, if any.
 */
public final class ShareInfo {
    public String title;
    public int usid;
    public String avatar;
    public String bottle;
    public String subtitle;
    public String desc;
    public ArrayList photos;
    public String url;
    public String coverUrl;
    public String image;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsid(int usid) {
        this.usid = usid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBottle(String bottle) {
        this.bottle = bottle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPhotos(ArrayList photos) {
        this.photos = photos;
    }

    /** Version B's names: the moment's cover, id, text, page link and picture. */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMomentId(int momentId) {
        this.usid = momentId;
    }

    public void setContent(String content) {
        this.desc = content;
    }

    public void setShareUrl(String shareUrl) {
        this.url = shareUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return url;
    }

    public String getUrl() {
        return url;
    }
}
