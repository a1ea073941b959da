/*
 * Every show, preview and set method ends in fill, which stores a title, a message and an image
 * url. bind copies these three values into the inflated layout. Values given before the view
 * exists are applied in onViewCreated; values given later are applied at once. The style variants
 * differ only in name, since each stores the same three fields.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * Bottom preview of a shop product: its picture (or animation file), name and description. The
 * show and preview calls fill it before it is shown; a dialog built from a link alone shows the
 * picture at url.
 */
public class PromoDialog extends BaseDialogFragment {
    public static final int defaultState = 0;

    public Object productInfo;
    public Object callback;
    public String url;
    public int sourceType;
    public CharSequence title;
    public CharSequence message;

    /**
     * Rebinds immediately only when the fragment already has a view. Before onCreateView, the
     * values simply wait for onViewCreated to bind them.
     */
    private void fill(CharSequence title, CharSequence message, String url) {
        this.title = title;
        this.message = message;
        this.url = url;
        if (getView() != null) {
            bind(getView());
        }
    }

    public final void showInfo(String title, String message, String url) {
        fill(title, message, url);
    }

    public final void showImageStyle(String title, String message, String url) {
        fill(title, message, url);
    }

    public final void showBlurStyle(String title, String message, String url) {
        fill(title, message, url);
    }

    public final void showSvgStyle(String title, String message, String url) {
        fill(title, message, url);
    }

    /**
     * This overload takes the url first and uses name as the title. Its message is null, so bind
     * hides the message line.
     */
    public final void showSvgStyle(String url, String name, int previewType) {
        fill(name, null, url);
    }

    public final void showTextStyle(String title, String message, String url) {
        fill(title, message, url);
    }

    public final void showRankStyle(String title, String message, String url) {
        fill(title, message, url);
    }

    /**
     * The previewShopType methods map shop types 0, 1, 5, 6 and 8 onto the style methods. Each
     * passes info as the message and url as the picture.
     */
    public final void previewShopType0(String title, String info, String url) {
        showInfo(title, info, url);
    }

    public final void previewShopType1(String title, String info, String url) {
        showImageStyle(title, info, url);
    }

    public final void previewShopType5(String title, String info, String url) {
        showSvgStyle(title, info, url);
    }

    public final void previewShopType6(String title, String info, String url) {
        showTextStyle(title, info, url);
    }

    public final void previewShopType8(String title, String info, String url) {
        showRankStyle(title, info, url);
    }

    /**
     * The argument order differs from fill: cover becomes the image url and detail becomes the
     * message.
     */
    public final void setProductInfo(String cover, String title, String detail) {
        fill(title, detail, cover);
    }

    /**
     * Here name, not title, fills the message line, and imageUrl becomes the picture.
     */
    public final void setData(String imageUrl, String title, String name) {
        fill(title, name, imageUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui4_promo_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind(view);
    }

    /**
     * The title is always set. The message row is hidden when the message is null or empty. The
     * image is loaded only for a non-empty url, so an empty url leaves whatever the ImageView
     * already shows.
     */
    private void bind(View view) {
        ((TextView) view.findViewById(R.id.ui4_promo_title)).setText(title);
        TextView messageView = view.findViewById(R.id.ui4_promo_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        ImageView image = view.findViewById(R.id.ui4_promo_image);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadInto(url, image);
        }
    }
}
