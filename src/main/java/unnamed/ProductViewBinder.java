/*
 * Binds RankingItem2 entries to item views inflated from layout k7 by
 * ViewHelpers.createEffectInfo. An item with id -1 has its images, texts and click listener
 * cleared. Any other item gets a rounded-corner image, its price, a bold title, a formatted count
 * and a click listener, with the badge view hidden. A null item leaves the holder as it was.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.common.ReadTracker;

import app.widget3.UserBadgeView;
import kotlin.jvm.internal.Intrinsics;

public final class ProductViewBinder extends RecyclerAdapter {

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object data) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both casts throw ClassCastException if the adapter feeds another holder or data type.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        RankingItem2 item = (RankingItem2) data;
        ReadTracker.readCount = ~(count / 13);
        // Checks the holder for null before any view is touched.
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (item != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Items with id -1 are drawn blank: each field is cleared because a recycled holder
            // would otherwise keep the previous item's image, text and click action; the count
            // view still gets the hs colour.
            if (item.id == -1) {
                holder.setImage(null, R.id.sz);
                holder.setImage(null, R.id.tz);
                holder.setText(R.id.apx, "");
                holder.setTextColor(R.id.asp, KroomHelperKt.getColor(R.color.hs));
                holder.setText(R.id.asp, "");
                holder.setText(R.id.apl, "");
                holder.itemView.setOnClickListener(null);
                return;
            }

            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageView imageView = (ImageView) holder.findView(R.id.tz);
            // Corners are rounded by 10dp and the image is centre-cropped; the h_ drawable shows
            // while loading and on failure.
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.setPlaceholderAndErrorResId(R.drawable.h_);
            builder.scaleType(ImageView.ScaleType.CENTER_CROP);
            builder.transform(new RoundedCornersTransformation(Dimens.dp(10.0f)));
            imageLoader.loadIntoWithOptions(item.imageUrl, imageView, builder.build());

            // The shimmer container is styled with level 0 for every item.
            StyleHelper.applyLevelStyle(0, (ShimmerFrameLayout) holder.findView(R.id.ah7));
            holder.setText(R.id.apx, String.valueOf(item.price));
            holder.setText(R.id.apl, item.title);
            TextView nameView = (TextView) holder.findView(R.id.apl);
            // A normal typeface with fake-bold paint makes the title look bold without a bold font
            // face.
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            nameView.getPaint().setFakeBoldText(true);
            holder.setImageResource(R.id.sz, R.drawable.a34);
            holder.setTextColor(R.id.asp, KroomHelperKt.getColor(R.color.fl));
            holder.setText(R.id.asp, AppUtil.formatCount(item.count));
            ((UserBadgeView) holder.itemView.findViewById(R.id.b67)).setVisibility(View.GONE);
            // The click listener is built from the item and the constant 10.
            holder.itemView.setOnClickListener(new ViewClickListenerTwo(item, 10));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.k7);
    }
}
