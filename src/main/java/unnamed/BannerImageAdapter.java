/*
 * Binds each RankingItem to a banner page that shows its name, its icon with rounded corners and
 * up to three portrait thumbnails. onCreateHolder inflates the page through ViewHelpers.
 * onBindView fills the page and picks the icon's bitmap format from the application's mode.
 * Portrait slots beyond the item's image list are reset to a placeholder, so a recycled page never
 * keeps another item's faces.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.adapter.BannerAdapter;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class BannerImageAdapter extends BannerAdapter {
    public BannerImageAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final Object onCreateHolder(ViewGroup viewGroup, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every page uses the same layout, so the view type argument i is ignored.
        return ViewHelpers.createEffectInfo(viewGroup, "parent", viewGroup, R.layout.kg);
    }

    @Override
    public final void onBindView(Object obj, Object obj2, int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RankingItem rankingItem = (RankingItem) obj2;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView = (TextView) ((ItemViewHolder) obj).findView(R.id.aqm);
        // The three portrait views are fixed slots in order, and slot k shows images.get(k).
        ImageView[] imageViewArr = {(ImageView) ((ItemViewHolder) obj).findView(R.id.ut), (ImageView) ((ItemViewHolder) obj).findView(R.id.ux), (ImageView) ((ItemViewHolder) obj).findView(R.id.v1)};
        Iterable imageViews = java.util.Arrays.asList(imageViewArr);
        textView.setText(rankingItem.name);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setPlaceholder(R.drawable.e1);
        builder.transform(new RoundedCornersTransformation(Dimens.dpToPx(10.0f)));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Mode 1 uses RGB_565, which takes two bytes per pixel, has no alpha and needs half the
        // memory of the ARGB_8888 used by every other mode.
        if (RcApplication.getInstance().getMode() == 1) {
            builder.bitmapConfig(android.graphics.Bitmap.Config.RGB_565);
        } else {
            builder.bitmapConfig(android.graphics.Bitmap.Config.ARGB_8888);
        }
        builder.setCacheable(true);
        ImageOptions build = builder.build();
        ImageLoader.getInstance().loadIntoWithOptions(rankingItem.iconRes, (ImageView) ((ItemViewHolder) obj).findView(R.id.image), build);
        List<String> users = rankingItem.images;
        // A null or empty list counts as zero, so all three slots take the placeholder branch;
        // entries after the third are never shown.
        int size = users == null || users.isEmpty() ? 0 : rankingItem.images.size();
        int i3 = 0;
        for (ImageView imageView : (Iterable<ImageView>) imageViews) {
            if (i3 < size) {
                List<String> users2 = rankingItem.images;
                String userTicket = users2 != null ? users2.get(i3) : null;
                if (userTicket != null) {
                    // Clears any placeholder background a recycled slot kept from an earlier bind
                    // before the URL is loaded.
                    imageView.setBackground(null);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    String portraitUrl = userTicket;
                    ImageOptions.Builder builder2 = new ImageOptions.Builder();
                    builder2.setPlaceholder(R.drawable.aho);
                    builder2.setCenterCrop();
                    imageLoader.loadIntoWithOptions(portraitUrl, imageView, builder2.build());
                } else {
                    imageView.setImageBitmap(null);
                    imageView.setBackgroundResource(R.drawable.aho);
                }
            } else {
                // Example: with two URLs, slots 0 and 1 load them and slot 2 comes here, losing
                // its bitmap and showing the placeholder background.
                imageView.setImageBitmap(null);
                imageView.setBackgroundResource(R.drawable.aho);
            }
            i3++;
        }
    }
}
