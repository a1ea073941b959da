package unnamed;

/** Mode 1: the draw-gift popup shown above the bottom offset (posted, so it runs after pending layout). */
public final class OffsetRunnable implements Runnable {
    public final DrawGiftPopup popup;
    public final int offset;
    public final int mode;

    public OffsetRunnable(DrawGiftPopup popup, int offset, int mode) {
        this.popup = popup;
        this.offset = offset;
        this.mode = mode;
    }

    @Override
    public void run() {
        DrawGiftPopup.onShowOffset(popup, offset);
    }
}
