/*
 * Binds FeedItem rows in a RecyclerView: it either fills a row with cover, number, text, amount,
 * level styling and a user badge, or blanks it. bindItem does the binding and createItemViewHolder
 * inflates the row layout. Because rows are recycled, the blank branch clears the images, texts,
 * click listener and badge that the filled branch sets, so a placeholder row does not show a
 * previous item.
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

public final class FeedItemAdapter extends RecyclerAdapter {

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        FeedItem feedItem = (FeedItem) item;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null item returns early and leaves the recycled row showing whatever it last held.
        if (feedItem == null) return;

        ReadTracker.readCount = (~(ReadTracker.readCount / 13));

        String entityType = feedItem.entityType;
        // An empty entityType marks a placeholder row. A null entityType is not equal to "" and is
        // bound as a normal item.
        if (Intrinsics.areEqual(entityType, "")) {
            // 空项：清空图片、文字和点击事件
            holder.setImage(null, R.id.sz);
            holder.setImage(null, R.id.tz);

            holder.setText(R.id.apx, "");
            holder.setTextColor(R.id.asp, ResourceHelper.getColor(R.color.hs));
            holder.setText(R.id.asp, "");
            holder.setText(R.id.apl, "");
            // Clearing the listener stops a recycled placeholder row from reacting with a previous
            // item's handler.
            holder.itemView.setOnClickListener(null);
            UserBadgeView blankBadge = holder.itemView.findViewById(R.id.b67);
            // INVISIBLE rather than GONE keeps the badge's layout space.
            blankBadge.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader imgLoader = ImageLoader.getInstance();
            String coverUrl = feedItem.coverUrl;
            ImageView coverImageView = (ImageView) holder.getView(R.id.tz);

            ImageOptions.Builder options = new ImageOptions.Builder();
            options.setPlaceholder(R.drawable.p7);
            options.scaleType(ImageView.ScaleType.CENTER_CROP);
            options.enableCaching();
            imgLoader.loadIntoWithOptions(coverUrl, coverImageView, options.build());

            ShimmerFrameLayout veryImportantIndicator = (ShimmerFrameLayout) holder.getView(R.id.ah7);
            StyleHelper.applyLevelStyle(feedItem.vipLevel, veryImportantIndicator);

            holder.setText(R.id.apx, String.valueOf(feedItem.getNumber()));
            holder.setText(R.id.apl, feedItem.displayText);
            TextView timeText = (TextView) holder.getView(R.id.apl);
            // The typeface is reset to normal before fake bold is applied, because the same
            // TextView is reused across rows.
            timeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            timeText.getPaint().setFakeBoldText(true);

            holder.setImageResource(R.id.sz, R.drawable.a35);
            // Text colour of asp is set in both branches, so a recycled row never keeps the other
            // branch's colour.
            holder.setTextColor(R.id.asp, ResourceHelper.getColor(R.color.fr));
            holder.setText(R.id.asp, AppUtil.formatCount(feedItem.getAmount()));

            UserBadgeView userBadge = holder.itemView.findViewById(R.id.b67);
            // Visibility 0 is View.VISIBLE; the blank branch hides this badge again.
            userBadge.setVisibility(View.VISIBLE);
            userBadge.setCharmLevel(feedItem.charmLevel);
            userBadge.setWealthLevel(feedItem.wealthLevel);
            userBadge.setVipLevel(feedItem.vipLevel);
            userBadge.setWearItems(feedItem.wearItems);
            userBadge.refresh();
            // The badge's click listeners are built around the row's itemView.
            userBadge.setClickListeners(new AnchorClickInvoker(holder.itemView));

            // The row click handler receives the item and the constant 15 as given.
            holder.itemView.setOnClickListener(new ButtonClickHandler(feedItem, 15));
        }

    }

    /**
     * Inflates layout k7 for the parent through ViewHelpers and returns the holder it builds.
     */
    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int count = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = count;
        ReadTracker.readCount = (~(count / 13));
        return ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.k7);
    }
}
