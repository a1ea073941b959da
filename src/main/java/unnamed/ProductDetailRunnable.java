/*
 * Deferred task that opens a product dialog from a URL-encoded link. It runs only if the context
 * reports itself active and the link is non-empty. It then decodes the link and shows a
 * PromoDialog with that URL and the source type, under the tag product, on the activity's support
 * fragment manager.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.common.ReadTracker;

public final class ProductDetailRunnable implements Runnable {
    public final Context context;
    public final String encodedUrl; // URL编码字符串
    public final AppCompatActivity activity;
    public final int sourceType;

    public ProductDetailRunnable(Context context, String encodedUrl, AppCompatActivity activity, int sourceType) {
        this.context = context;
        this.encodedUrl = encodedUrl;
        this.activity = activity;
        this.sourceType = sourceType;
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The context must implement BaseView, or this cast throws.
        if (((BaseView) this.context).isActive()) {
            String encodedUrl = this.encodedUrl;
            // A null or empty link shows nothing, since TextUtils.isEmpty covers both.
            if (!TextUtils.isEmpty(encodedUrl)) {
                FragmentManager fManager = this.activity.getSupportFragmentManager();
                // Uri.decode turns percent escapes back into characters, e.g. a%20b becomes a b.
                String decodedUrl = Uri.decode(encodedUrl);
                int defaultState = PromoDialog.defaultState;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PromoDialog promoDialog = new PromoDialog();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The dialog gets no product info and no callback, only the decoded URL and the
                // source type.
                promoDialog.productInfo = null;
                promoDialog.callback = null;
                promoDialog.url = decodedUrl;
                promoDialog.sourceType = this.sourceType;
                promoDialog.show(fManager, "product");
            }
        }
    }
}
