package unnamed;

import app.svga.ImageLoader;

/**
 * Plays the gift level dialog's animation once its file is at hand, if the dialog is still shown.
 */
public final class GiftAnimCallback implements ImageLoader.LoadCallback {
    public final GiftInfo gift;
    public final GiftDialogFragment fragment;

    public GiftAnimCallback(GiftInfo gift, GiftDialogFragment fragment) {
        this.gift = gift;
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(String url, boolean success) {
        if (success && fragment.isAdded() && fragment.getView() != null) {
            fragment.getAnimView().setImage(gift.animUrl, null);
        }
    }
}
