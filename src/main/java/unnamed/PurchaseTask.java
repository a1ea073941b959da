/*
 * Background job that performs a theme purchase after the user confirms. A custom-image product
 * has an id of zero or less and an image URL. For it, the image is first downloaded into the
 * photos directory. If the download returns an empty name, the job posts DownloadErrorRunnable to
 * the UI thread and stops before any request is sent. Otherwise it logs a theme_type 1 analytics
 * event and sends the purchase with the owner, resource, confirmed amount, optional icon file and
 * product id. PurchaseResponseCallback handles the reply.
 */
package unnamed;

import app.core.HttpClient;

import java.io.File;

import app.runtime.CallCounter;
import app.ui.BaseActivity;

public final class PurchaseTask implements Runnable {
    public final ThemeBuyConfirmCallback confirm;

    public PurchaseTask(final ThemeBuyConfirmCallback confirm) {
        this.confirm = confirm;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        File iconFile = null;
        final int productId = this.confirm.callback.product.getId();

        if (productId <= 0 && !LocaleUtils.isEmpty(this.confirm.callback.product.getImageUrl())) {
            final String iconFileName = ActivityResultHelper.downloadFile(this.confirm.callback.product.getImageUrl(), AppStorage.getPhotosPath());
            if (LocaleUtils.isEmpty(iconFileName)) {
                final BaseActivity activity = (BaseActivity) this.confirm.callback.dialog.getActivity();
                // The error is posted only while the dialog is active. If it is no longer active,
                // the job ends silently.
                if (this.confirm.callback.dialog.isActive()) {
                    activity.runOnUiThread(new DownloadErrorRunnable(this, activity));
                }
                return;
            }
            iconFile = new File(iconFileName);
        }

        new Analytics.EventBuilder("app_theme_purchase").put("theme_type", String.valueOf(1)).build().send();
        HttpClient.send(ThemePurchaseRequests.create(
                ThemeBuyDialog.getOwnerId(this.confirm.callback.dialog),
                ThemeBuyDialog.getResourceId(this.confirm.callback.dialog),
                this.confirm.amount,
                iconFile,
                productId
        ), new PurchaseResponseCallback(this), iconFile);
    }
}
