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

    public String getUrl() {
        return url;
    }
}
