/*
 * Binds contact rows in a recycler list. A contact whose remark is not the empty string gets its
 * avatar, level styling, counts, nickname, badge and a click handler. A contact with an empty
 * remark has every field cleared and the badge hidden. A null contact leaves the row as it was.
 * Every row uses the single layout from createItemViewHolder.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.common.ReadTracker;

import app.widget3.UserBadgeView;
import kotlin.jvm.internal.Intrinsics;

public final class ContactListAdapter extends RecyclerAdapter<ContactInfo, ItemViewHolder> {
    @Override
    public void bindItem(ItemViewHolder holder, ContactInfo contact) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null contact returns without touching the row, so a recycled holder keeps whatever the
        // previous bind set.
        if (contact != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Only a remark equal to the empty string falls through to the reset block below; a
            // null remark still takes this filled branch.
            if (!Intrinsics.areEqual(contact.remark, "")) {
                ImageLoader instance = ImageLoader.getInstance();
                String avatarUrl = contact.avatarUrl;
                ImageView iv = (ImageView) holder.getView(R.id.tz);
                ImageOptions.Builder builder = new ImageOptions.Builder();
                builder.placeholder(R.drawable.p7);
                builder.scaleType(ImageView.ScaleType.CENTER_CROP);
                builder.noTransform();
                // The avatar is loaded into the image view with a placeholder drawable and
                // center-crop scaling.
                instance.loadIntoWithOptions(avatarUrl, iv, builder.build());
                ShimmerFrameLayout container = (ShimmerFrameLayout) holder.getView(R.id.ah7);
                StyleHelper.applyLevelStyle(contact.vipLevel, container);
                holder.setText(R.id.apx, String.valueOf(contact.getFollowCount()));
                holder.setText(R.id.apl, contact.nickname);
                TextView nickName = (TextView) holder.getView(R.id.apl);
                // The nickname uses a normal typeface plus fake bold, so it looks bold without a
                // bold font.
                nickName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                nickName.getPaint().setFakeBoldText(true);
                holder.setImageRes(R.id.sz, R.drawable.a33);
                // This is the filled-row color. The reset branch sets a different color on the
                // same view, so a recycled row switches back correctly either way.
                holder.setTextColor(R.id.asp, ResourceHelper.getColor(R.color.fh));
                holder.setText(R.id.asp, AppUtil.formatCount(contact.getLikeCount()));
                UserBadgeView badgeView = (UserBadgeView) holder.itemView.findViewById(R.id.b67);
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setCharmLevel(contact.charmLevel);
                badgeView.setWealthLevel(contact.wealthLevel);
                badgeView.setVipLevel(contact.vipLevel);
                badgeView.setWearItems(contact.wearItems);
                badgeView.refresh();
                badgeView.setClickListeners(new AnchorClickInvoker(holder.itemView));

                // Each filled row gets a new listener bound to this contact, so a recycled view
                // never keeps an earlier contact's click target.
                holder.itemView.setOnClickListener(new ContactClickListener(contact, 11));
                return;
            }
            // Reset path: images, texts, badge and listener are all cleared because holders are
            // recycled and would otherwise show the previous contact's data.
            holder.setImage(null, R.id.sz);
            holder.setImage(null, R.id.tz);
            holder.setText(R.id.apx, "");
            holder.setTextColor(R.id.asp, ResourceHelper.getColor(R.color.hs));
            holder.setText(R.id.asp, "");
            holder.setText(R.id.apl, "");
            holder.itemView.findViewById(R.id.b67).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override // unnamed.RecyclerAdapter
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      // Every view type gets the same row layout.
      return ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.k7);
  }
}
