package unnamed;

/**
 * Version B's keeper of the draw-gift panel: the draw popup shown last, which its close X takes down.
 */
public final class GiftDrawManager {
    private static final GiftDrawManager INSTANCE = new GiftDrawManager();
    public DrawGiftPopup popup;

    private GiftDrawManager() {
    }

    public static GiftDrawManager getInstance() {
        return INSTANCE;
    }

    public void closeDrawPanel() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
