package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The response_data of Action/ThemePackage.getThemePackageBanner: the banners of the theme package hub.
 */
public class ThemeBanner {
    @SerializedName("list")
    public List<BannerInfo> items;

    public List<BannerInfo> getItems() {
        return items;
    }
}
