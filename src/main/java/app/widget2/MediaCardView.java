/*
 * A card layout that inflates a generated view binding into itself and fills it from one CardInfo
 * in bind. bind loads the cover, photos and action icons through ImageLoader, sets text and
 * level-based images, and resets slot visibility first so a reused view shows only the current
 * card's content. Clicks on the cover and the primary button go to openCard and openCardInPlace,
 * which both parse the item's user id as an int and open a profile screen with it.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.visitor.UserProfileActivity;

import com.ysl.talk.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.AppNavigator;
import unnamed.CardInfo;
import unnamed.CardItem;
import kotlin.collections.CollectionsKt;
import unnamed.ImageLoader;
import unnamed.LocaleUtils;
import unnamed.MediaCardBinding;

public final class MediaCardView extends RelativeLayout {
    /**
     * Set during construction by inflateBinding; the attach flag is true, so the inflated views
     * become children of this layout.
     */
    public MediaCardBinding viewBinding;

    public MediaCardView(final Context context) {
        this(context, null);
    }

    public MediaCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    private void inflateBinding() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        viewBinding = MediaCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public final View getCardView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return viewBinding.cardView;
    }

    public final void bind(CardInfo info) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The listener captures this info, so binding the view again replaces it with one for the
        // new card.
        viewBinding.cover.setOnClickListener(v -> openCard(info, this, v));
        ImageLoader.getInstance().load(info.getItem() != null ? info.getItem().getCoverUrl() : null, viewBinding.cover);
        viewBinding.title.setText(info.getItem() != null ? info.getItem().getTitle() : null);
        viewBinding.tag.setText(info.getItem() != null ? info.getItem().getTag() : null);
        // The tag is selected for every tag type other than "1", including when the item or its
        // tag type is null.
        viewBinding.tag.setSelected(!Objects.equals(info.getItem() != null ? info.getItem().getTagType() : null, "1"));
        viewBinding.avatar.setImageResource(LocaleUtils.getCategoryIcon(info.getItem().getLevel()));
        viewBinding.background.setBackgroundResource(LocaleUtils.getLevelBackground(info.getItem().getLevel()));
        // The level is shown as its decimal string, so level 7 becomes "7".
        viewBinding.countText.setText(String.valueOf(info.getItem() != null ? Integer.valueOf(info.getItem().getLevel()) : null));
        // The small avatar is shown for a card with a badge and hidden otherwise, so a reused view
        // does not keep an earlier card's badge.
        if (!(info.getItem() != null && info.getItem().getBadge() == 0)) {
            viewBinding.avatarSmall.setVisibility(VISIBLE);
            // A nonzero badge shows the icon chosen for that badge value; a badge of 0 takes the
            // else branch and hides the slot.
            viewBinding.avatarSmall.setImageResource(LocaleUtils.getBadgeIcon(info.getItem().getBadge()));
        } else {
            viewBinding.avatarSmall.setVisibility(View.GONE);
        }

        // Only the first three photos are shown and later ones are skipped. Slots not used by this
        // card are hidden.
        viewBinding.photo1.setVisibility(View.GONE);
        viewBinding.photo2.setVisibility(View.GONE);
        viewBinding.photo3.setVisibility(View.GONE);
        // i counts photos seen, not photos shown: with five photos, slots 1 to 3 are filled and
        // the last two match no switch case.
        Iterator<String> photoIterator = info.getItem().getPhotos().iterator();
        int i = 0;
        while (photoIterator.hasNext()) {
            String photo = photoIterator.next();
            // The counter only goes negative by wrapping past Integer.MAX_VALUE, in which case an
            // index overflow is reported through CollectionsKt.throwIndexOverflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            switch (i) {
                case 0:
                    viewBinding.photo1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(photo, viewBinding.photo1);
                    break;
                case 1:
                    viewBinding.photo2.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(photo, viewBinding.photo2);
                    break;
                case 2:
                    viewBinding.photo3.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(photo, viewBinding.photo3);
                    break;
            }
            i++;
        }

        // The description must be non-null here because length() is called on it; an empty one
        // hides the view rather than showing blank text.
        if (info.getItem().getDescription().length() > 0) {
            viewBinding.description.setVisibility(View.VISIBLE);
            viewBinding.description.setText((info.getItem().getDescription()));
        } else {
            viewBinding.description.setVisibility(View.GONE);
        }

        viewBinding.primaryButton.setOnClickListener(v -> openCardInPlace(info, v));
        // Only an empty list hides the action row; a missing list still shows it
        List<String> iconUrls = info.getIconUrls();
        if (iconUrls != null && iconUrls.isEmpty()) {
            viewBinding.actionContainer.setVisibility(View.GONE);
        } else {
            // Button labels are set only when the action row is shown, and the strings are looked
            // up by resource id on every bind.
            viewBinding.primaryButton.setText(AppRuntime.getStringById(R.string.x6));
            viewBinding.secondaryButton.setText(AppRuntime.getStringById(R.string.x1));
            viewBinding.actionContainer.setVisibility(View.VISIBLE);
            // The photo counter is reused for the icons and restarts at zero.
            i = 0;
            // All four icon slots are hidden first so a card with fewer icons than the previous
            // one leaves none stale; with a null list all four stay hidden while the row itself is
            // visible.
            viewBinding.icon1.setVisibility(View.GONE);
            viewBinding.icon2.setVisibility(View.GONE);
            viewBinding.icon3.setVisibility(View.GONE);
            viewBinding.icon4.setVisibility(View.GONE);
            if (info.getIconUrls() != null) {
                Iterator<String> iconIterator = info.getIconUrls().iterator();
                while (iconIterator.hasNext()) {
                    String icon = iconIterator.next();
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // A fifth or later icon matches no case and is skipped, though i still
                    // advances.
                    switch (i) {
                        case 0:
                            // Each used icon slot is made visible.
                            // At most four icons are shown.
                            viewBinding.icon1.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(icon, viewBinding.icon1);
                            break;
                        case 1:
                            viewBinding.icon2.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(icon, viewBinding.icon2);
                            break;
                        case 2:
                            viewBinding.icon3.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(icon, viewBinding.icon3);
                            break;
                        case 3:
                            viewBinding.icon4.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(icon, viewBinding.icon4);
                            break;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Runs on a cover click and does nothing when the item or its user id is null.
     * Integer.parseInt throws NumberFormatException for an id that is not a decimal integer, such
     * as "12a", and the profile is opened with the owner view's context.
     */
    private static final void openCard(CardInfo info, MediaCardView owner, View it) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        CardItem cardItem = info.getItem();
        if (cardItem != null) {
            String string_userID = cardItem.getUserId();
            if (string_userID != null) {
                UserProfileActivity.openProfile(owner.getContext(), Integer.parseInt(string_userID));
            }
        }
    }

    /**
     * Runs on a primary button click; the clicked view is not used.
     */
    private static final void openCardInPlace(CardInfo info, View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CardItem cardItem = info.getItem();
        if (cardItem == null || cardItem.getUserId() == null) {
            return;
        }
        // Like openCard, this does nothing without an item or user id, but it uses the navigator's
        // current context instead of the view's context. It opens the profile with mode 1.
        UserProfileActivity.startProfile(AppNavigator.currentContext(), Integer.parseInt(
                cardItem.getUserId()));
    }
}
