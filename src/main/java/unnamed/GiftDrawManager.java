package unnamed;

/**
 * Version B's keeper of the draw-gift panel: closing it takes down the room's gift panel that
 * holds the drawing (the program's DialogManager popup).
 */
public final class GiftDrawManager {
    private static final GiftDrawManager INSTANCE = new GiftDrawManager();

    private GiftDrawManager() {
    }

    public static GiftDrawManager getInstance() {
        return INSTANCE;
    }

    public void closeDrawPanel() {
        DialogManager.getInstance().dismissPopup();
    }
}
