/*
 * Binds user rows in a RecyclerView list. Each row shows an avatar, a bold nickname, a
 * friend-state label and badge levels. The constructor builds the image-loading options once, and
 * they are reused for every avatar. updateItem swaps in a changed user and refreshes only that
 * row.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.widget3.UserBadgeView;

import app.widget4.UserRemarkDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter3 extends RecyclerAdapter {
    public final ImageOptions options;
    /**
     * Receives a row position and user. It stays null unless a caller assigns it.
     */
    public OnProductActionListener listener;

    public interface OnProductActionListener {
        void onProductAction(int position, User user);
    }

    public ProductAdapter3() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        // Avatars are center-cropped with a placeholder drawable, and the options are built
        // without a fixed size.
        builder.scaleType(ImageView.ScaleType.CENTER_CROP);
        builder.defaultImage(R.drawable.h8);
        builder.setFixedSize(false);
        this.options = builder.build();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object obj) {
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        User item = (User) obj;
        ReadTracker.readCount = ~(i / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item skips all binding, so the recycled view keeps whatever it last showed.
        if (item != null) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            ImageView iv_avatar = (ImageView) itemView.findViewById(R.id.tz);
            UserRemarkDialog userRemarkDialog = (UserRemarkDialog) itemView.findViewById(R.id.ans);
            TextView textView = (TextView) itemView.findViewById(R.id.asm);
            UserBadgeView userBadgeView = (UserBadgeView) itemView.findViewById(R.id.b6b);
            ImageFetcher.getInstance().loadIntoWithOptions(item.avatar, iv_avatar, this.options);
            textView.setText(item.nick);
            textView.setTypeface(Typeface.defaultFromStyle(0));
            textView.getPaint().setFakeBoldText(true);
            // Friends and non-friends get different background, text color and label on the remark
            // view.
            if (item.isFriend()) {
                userRemarkDialog.setBackgroundResource(R.drawable.ah6);
                userRemarkDialog.setTextColor(KroomHelperKt.getColor(R.color.ee));
                userRemarkDialog.setText(KroomHelperKt.getText2(R.string.ua));
            } else {
                userRemarkDialog.setBackgroundResource(R.drawable.a_r);
                userRemarkDialog.setTextColor(KroomHelperKt.getColor(R.color.hs));
                userRemarkDialog.setText(KroomHelperKt.getText2(R.string.eo));
            }
            userBadgeView.setCharmLevel(item.charmLv);
            userBadgeView.setWealthLevel(item.wealthLv);
            userBadgeView.setWearItems(item.medals);
            // refresh runs after the charm level, wealth level and medals are set, so the badge
            // redraws with all three.
            userBadgeView.refresh();
            userBadgeView.setClickListeners(new AnchorClickInvoker(itemView));
            userRemarkDialog.setOnClickListener(new ClickListener2(this, item, 1));
            // The remark view click and the whole-row click use separate listeners, each built
            // around this user.
            itemView.setOnClickListener(new ClickListener(item, 12));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Inflates the row layout into the parent; the "parent" string is the parameter name given
        // to the helper.
        return HolderFactory.inflate(parent, "parent", parent, R.layout.kl);
    }

    public final void updateItem(User user) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Matches by equals and replaces the last equal entry. If the user is not in the list,
        // nothing changes and no notification is sent.
        int lastIndexOf = getItems().lastIndexOf(user);
        if (lastIndexOf != -1) {
            getItems().set(lastIndexOf, user);
            notifyItemChanged(lastIndexOf);
        }
    }
}
