/*
 * Callback that binds a freshly loaded list of RoomData to a ranking screen. The first three rooms
 * fill the first, second and third place views with background, medal, rounded cover image, score,
 * display id, name, badge and a click listener. All later rooms go to the view model's ListState.
 * An empty list binds nothing and leaves the current podium and list as they were. In every case
 * the pull-to-refresh indicator is turned off at the end.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import app.common.ReadTracker;

import app.widget3.UserBadgeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemListBinder extends Lambda implements Function1 {
    public final RankingFragment this$0;

    public ItemListBinder(RankingFragment rankingFragment) {
        super(1);
        this.this$0 = rankingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List list = (List) obj;
        ReadTracker.readCount = ~(counter / 13);
        boolean notEmpty = !list.isEmpty();
        RankingFragment fragment = this.this$0;
        if (notEmpty) {
            // the first three entries fill the podium views, the rest go to the list below
            Iterator iterator = list.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                RoomData room = (RoomData) iterator.next();
                // Rooms past the third skip this block. index keeps counting, so each room's place
                // equals its position plus one.
                if (index < 3) {
                    int place = index + 1;
                    int initialPage = RankingFragment.INITIAL_PAGE;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Holds the root view of the place being bound, so the badge relay and the row
                    // click use the same view. It stays null when no place view is chosen.
                    ValueRef itemRoot = new ValueRef<>();
                    // 0 for first place and 1 for second and third. A nonzero value shrinks the
                    // badge icons further down.
                    int smallBadge = place != 1 ? 1 : 0;
                    TextView nameView;
                    UserBadgeView badgeView;
                    ImageView avatarView;
                    TextView scoreView;
                    TextView idView;
                    // Each place sets its own background and medal drawable and shows the avatar
                    // frame. Only second and third also show rankTag.
                    if (place == 1) {
                        FirstRankItemBinding first = fragment.viewBinding.firstPlace;
                        itemRoot.value = first.root;
                        first.background.setBackgroundResource(com.ysl.talk.R.drawable.ahq);
                        fragment.viewBinding.firstPlace.medal.setImageResource(com.ysl.talk.R.drawable.oi);
                        FirstRankItemBinding firstItem = fragment.viewBinding.firstPlace;
                        avatarView = firstItem.avatar;
                        firstItem.avatarFrame.setVisibility(View.VISIBLE);
                        scoreView = firstItem.scoreText;
                        idView = firstItem.idText;
                        nameView = firstItem.nameText;
                        badgeView = firstItem.badge;
                    } else if (place == 2) {
                        RankItemBinding second = fragment.viewBinding.secondPlace;
                        itemRoot.value = second.root;
                        second.background.setBackgroundResource(com.ysl.talk.R.drawable.abn);
                        fragment.viewBinding.secondPlace.medal.setImageResource(com.ysl.talk.R.drawable.oj);
                        RankItemBinding secondItem = fragment.viewBinding.secondPlace;
                        avatarView = secondItem.avatar;
                        secondItem.avatarFrame.setVisibility(View.VISIBLE);
                        fragment.viewBinding.secondPlace.rankTag.setVisibility(View.VISIBLE);
                        scoreView = secondItem.scoreText;
                        idView = secondItem.idText;
                        nameView = secondItem.nameText;
                        badgeView = secondItem.badge;
                    } else if (place == 3) {
                        RankItemBinding third = fragment.viewBinding.thirdPlace;
                        itemRoot.value = third.root;
                        third.background.setBackgroundResource(com.ysl.talk.R.drawable.abp);
                        fragment.viewBinding.thirdPlace.medal.setImageResource(com.ysl.talk.R.drawable.ok);
                        RankItemBinding thirdItem = fragment.viewBinding.thirdPlace;
                        avatarView = thirdItem.avatar;
                        thirdItem.avatarFrame.setVisibility(View.VISIBLE);
                        fragment.viewBinding.thirdPlace.rankTag.setVisibility(View.VISIBLE);
                        scoreView = thirdItem.scoreText;
                        idView = thirdItem.idText;
                        nameView = thirdItem.nameText;
                        badgeView = thirdItem.badge;
                    } else {
                        nameView = null;
                        badgeView = null;
                        avatarView = null;
                        scoreView = null;
                        idView = null;
                    }
                    // The cover image uses the same drawable as placeholder, error and fallback
                    // image. It is center-cropped, and its corners are rounded by 10 dp converted
                    // to pixels.
                    if (avatarView != null) {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        String coverUrl = room.getCoverUrl();
                        ImageOptions.Builder builder = new ImageOptions.Builder();
                        builder.error(com.ysl.talk.R.drawable.h9);
                        builder.scaleType(ImageView.ScaleType.CENTER_CROP);
                        builder.placeholder(com.ysl.talk.R.drawable.h9);
                        builder.transform(new RoundedCornersTransformation(Dimens.dpToPx(10.0F)));
                        builder.fallback(com.ysl.talk.R.drawable.h9);
                        imageLoader.loadIntoWithOptions(coverUrl, avatarView, builder.build());
                    }
                    if (scoreView != null) {
                        // Score and display id are shown as their decimal text.
                        scoreView.setText(String.valueOf(room.getScore()));
                    }
                    if (idView != null) {
                        idView.setText(String.valueOf(room.getDisplayId()));
                    }
                    if (nameView != null) {
                        nameView.setText(room.getName());
                    }
                    if (badgeView != null) {
                        int badgeCounter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // hideWhenEmpty is turned off and the country code is assigned directly as
                        // fields before the level setters run.
                        badgeView.hideWhenEmpty = false;
                        String countryCode = room.countryCode;
                        ReadTracker.readCount = ~(badgeCounter / 13);
                        badgeView.countryCode = countryCode;
                        badgeView.setCharmLevel(room.getCharmLevel());
                        badgeView.setWealthLevel(room.getWealthLevel());
                        badgeView.setVipLevel(room.getVipLevel());
                        badgeView.setWearItems(room.getWearItems());
                        // Second and third place get a 17 by 12 country icon and size 12 for the
                        // other icons. First place keeps the badge view's own sizes.
                        if (smallBadge != 0) {
                            badgeView.setCountryIconSize(17.0F, 12.0F);
                            badgeView.setIconSize(12.0F);
                            badgeView.setWealthSize(12.0F);
                            badgeView.setWearIconSize(12.0F, 12.0F);
                        }
                        // refresh runs only after every level, wear item and size has been set.
                        // Then the badge's clicks are routed through a BadgeClickRelay holding the
                        // same root reference.
                        badgeView.refresh();
                        badgeView.setClickListeners(new BadgeClickRelay(itemRoot));
                    }
                    // A tap anywhere on the place's root view is handled by a MultiClickListener
                    // built with this room.
                    View root = (View) itemRoot.value;
                    if (root != null) {
                        root.setOnClickListener(new MultiClickListener(room, 9));
                    }
                }
                index++;
            }
            // the rooms after the podium, none when it takes them all, so no earlier load's rows stay
            ListState remaining = RankingFragment.viewModelOf(fragment).getListState();
            if (remaining != null) {
                remaining.update(list.subList(Math.min(3, list.size()), list.size()));
            }
        }
        // Runs for empty and non-empty lists alike, so the refresh spinner stops whenever this
        // callback runs.
        RankingFragment.bindingOf(fragment).refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
