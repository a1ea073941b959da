/*
 * Binds UserInfo rows of a ranking list; each row shows avatar, nickname, a score with an optional
 * start icon, the rank and a nested list of level and medal tags. A user with hiddenInfo, unless
 * it is the app's own user, gets the hidden avatar and nickname, a masked score, and clicks that
 * do nothing. For visible users, tapping the avatar enters the room the user is in, or opens the
 * profile when the user is in no room. Tapping elsewhere on the row opens the profile.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.visitor.UserProfileActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.bottle.StringUtils;
import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;
import app.radio.RadioRoomPresenter;

public final class UserCardAdapter extends BaseItemAdapter<UserInfo> {
    /**
     * Start icon for the score text. With 0 there is no icon, and a string resource is appended to
     * the score instead.
     */
    public int drawableRes = R.drawable.a2v;
    /**
     * Mode 1 adds a wealth-level tag, for levels above 0, before the medal tags.
     */
    public final int mode;

    public UserCardAdapter(int drawableRes, int mode) {
        this.drawableRes = drawableRes;
        this.mode = mode;
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup viewGroup, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each holder gets its own nested medal RecyclerView with a MedalListAdapter, created once
        // here and refilled on every bind.
        ItemViewHolder itemViewHolder = new ItemViewHolder(viewGroup, R.layout.qj);
        RecyclerView recyclerView = (RecyclerView) itemViewHolder.findView(R.id.aa0);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(recyclerView.getContext(), false));
        recyclerView.setAdapter(new MedalListAdapter());
        return itemViewHolder;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        UserInfo item = getItem(i);
        // Both status views are hidden first because holders are reused; otherwise a row bound
        // earlier would keep its room or online marker.
        itemViewHolder.setVisibility(R.id.x9, 8);
        itemViewHolder.setVisibility(R.id.azn, 8);
        TextView textView = (TextView) itemViewHolder.findView(R.id.apl);
        StyleHelper.applyLevelStyle(item.nobleLevel, (ShimmerFrameLayout) itemViewHolder.findView(R.id.ah1));
        UserInfo.HiddenInfo hiddenInfo = item.hiddenInfo;
        int iconRes = this.drawableRes;
        // A user whose uid equals RcApplication's own uid always sees their real data, even when
        // hiddenInfo is set.
        if (hiddenInfo == null || item.getUid() == RcApplication.getInstance().getUid()) {
            ImageLoader.getInstance().loadInto(item.getAvatar(), (ImageView) itemViewHolder.findView(R.id.rq));
            textView.setText(item.getNick());
            itemViewHolder.setText(R.id.aoj, StringUtils.formatPlainCount(item.getScore()) + (iconRes == 0 ? RcApplication.getStringRes(R.string.a9o) : ""));
            // Being in a room takes precedence. The online view is shown only when inRoom is 0 and
            // online is non-null, and then only when online[0] is 0.
            if (item.inRoom != 0) {
                itemViewHolder.setVisibility(R.id.x9, 0);
            } else {
                int[] online = item.online;
                if (online != null) {
                    itemViewHolder.setVisibility(R.id.azn, online[0] == 0 ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            ImageLoader.getInstance().loadInto(hiddenInfo.getAvatar(), (ImageView) itemViewHolder.findView(R.id.rq));
            textView.setText(hiddenInfo.getNick());
            itemViewHolder.setText(R.id.aoj, "*****");
        }
        itemViewHolder.setOnClick(R.id.rq, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                UserInfo userInfo = item;
                UserInfo.HiddenInfo hidden = userInfo.hiddenInfo;
                if (hidden == null || RcApplication.getInstance().getUid() == userInfo.getUid()) {
                    if (userInfo.inRoom != 0) {
                        ChatRoom chatRoom = new ChatRoom();
                        // The room id is the decimal form of inRoom; for example, 1234 gives
                        // "1234".
                        chatRoom.setRoomId("" + userInfo.inRoom);
                        RadioRoomPresenter.getPresenter().applyRoomInfo(userInfo.getUid(), chatRoom);
                        // Entering from an avatar also sends an app_room_entrance analytics event
                        // with a fixed entrance label and an empty room order, then flushes
                        // analytics.
                        Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent("app_room_entrance");
                        analyticsEvent.addParam("room_entrance", "在房用户头像");
                        analyticsEvent.addParam("room_order", "");
                        analyticsEvent.send();
                        Analytics.flush();
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        UserProfileActivity.openProfile(UserCardAdapter.this.context, userInfo.getUid());
                    }
                }
            }
        });
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                UserInfo userInfo = item;
                UserInfo.HiddenInfo hidden = userInfo.hiddenInfo;
                // Same visibility rule as the avatar click, so the rows of hidden users ignore
                // taps.
                if (hidden == null || RcApplication.getInstance().getUid() == userInfo.getUid()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    UserProfileActivity.openProfile(UserCardAdapter.this.context, userInfo.getUid());
                }
            }
        });
        // After the rank text, the score icon is set at the start edge, which is the right side in
        // right-to-left layouts.
        itemViewHolder.setText(R.id.aql, StringUtils.formatLimitedCount(item.getRank()));
        ((TextView) itemViewHolder.findView(R.id.aoj)).setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        RecyclerView recyclerView = (RecyclerView) itemViewHolder.findView(R.id.aa0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Dimens.dp(16.0f), Dimens.dp(16.0f));
        layoutParams.setMarginEnd(Dimens.dp(2.0f));
        if (recyclerView != null) {
            // Tags are rebuilt from scratch on every bind and handed to the nested adapter's
            // setItems.
            ArrayList arrayList = new ArrayList();
            if (this.mode == 1) {
                int wealthLevel = item.wealthLevel;
                if (wealthLevel > 0) {
                    arrayList.add(new UserTag(StringUtils.getScoreSmallIcon(wealthLevel), StringUtils.getScoreIcon(item.wealthLevel), String.valueOf(item.wealthLevel)));
                }
            }
            if (item.getMedal() != null) {
                List<String> medal = item.getMedal();
                if (medal != null && medal.size() > 0) {
                    // Each medal string becomes one UserTag of kind 2, in list order.
                    for (int j = 0; j < medal.size(); j++) {
                        arrayList.add(new UserTag(2, medal.get(j)));
                    }
                }
            }
            ((MedalListAdapter) recyclerView.getAdapter()).setItems(arrayList);
        }
        itemViewHolder.findView(R.id.ah1).requestLayout();
    }
}
