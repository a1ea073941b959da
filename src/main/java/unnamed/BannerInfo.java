package unnamed;

public class BannerInfo {
}
