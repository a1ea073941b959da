package unnamed;

/**
 * Version B's product preview of the mall page: the program's PromoDialog in the style of the
 * product's shop type.
 */
public class ProductPreviewDialog extends PromoDialog {
    public void setVipData(String name, String icon, String url) {
        previewShopType0(name, icon, url);
    }

    public void setGoodsData(String name, String icon, String url) {
        previewShopType1(name, icon, url);
    }

    public void setGiftData(String name, String icon, String url) {
        previewShopType5(name, icon, url);
    }

    public void setGreetData(String name, String icon, String url) {
        previewShopType6(name, icon, url);
    }

    public void setMedalData(String name, String icon, String url) {
        previewShopType8(name, icon, url);
    }
}
