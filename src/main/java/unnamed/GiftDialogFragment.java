/*
 * Shows one gift's progress toward three level thresholds: name, price, level numbers, a segmented
 * progress bar, coloured level markers, a description, and either an animation or a static image
 * of the gift. giftInfo and levels must be assigned before the view is created. onViewCreated
 * dismisses the dialog when either is missing or levels has fewer than three entries. Every view
 * is reached through a Lazy whose producer calls requireView().findViewById, so view access is
 * only valid once onCreateView has inflated the layout. onViewCreated fills everything in one pass
 * and wires the close button last.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.List;

import app.anim.RatioImageView;
import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GiftDialogFragment extends BaseDialogFragment {
    public static final int STABILITY = 0;
    /**
     * Must be set before the view is created; while it is null, onViewCreated dismisses the dialog
     * instead of drawing anything.
     */
    public GiftInfo giftInfo;
    /**
     * Needs at least three entries, read as the level 1, 2 and 3 thresholds; entries past the
     * third are ignored.
     */
    public List<Integer> levels;
    /**
     * Each Lazy view field runs its producer on the first getValue() and returns that same view
     * afterwards; reading one before onCreateView has returned makes requireView() throw.
     */
    public final Lazy closeButton;
    public final Lazy animView;
    public final Lazy descText;
    public final Lazy progressBar;
    public final Lazy levelImage1;
    public final Lazy levelImage2;
    public final Lazy levelImage3;
    public final Lazy levelText1;
    public final Lazy levelText2;
    public final Lazy levelText3;
    public final Lazy giftNameText;
    public final Lazy priceText;
    public final Lazy giftImage;
    public final Lazy giftLayout;
    public final Lazy topBgImage;

    /**
     * Only builds the Lazy wrappers; no view is looked up here, since the fragment has no view yet
     * at construction.
     */
    public GiftDialogFragment() {
        this.closeButton = LazyKt.lazy(new CloseButtonFinder());
        this.giftImage = LazyKt.lazy(new GiftImageFinder());
        this.animView = LazyKt.lazy(new AnimViewFinder());
        this.descText = LazyKt.lazy(new DescTextFinder());
        this.progressBar = LazyKt.lazy(new ProgressBarFinder());
        LazyKt.lazy(new ExtraFinder1());
        LazyKt.lazy(new ExtraFinder2());
        LazyKt.lazy(new ExtraFinder3());
        this.levelImage1 = LazyKt.lazy(new LevelImage1Finder());
        this.levelImage2 = LazyKt.lazy(new LevelImage2Finder());
        this.levelImage3 = LazyKt.lazy(new LevelImage3Finder());
        this.levelText1 = LazyKt.lazy(new LevelText1Finder());
        this.levelText2 = LazyKt.lazy(new LevelText2Finder());
        this.levelText3 = LazyKt.lazy(new LevelText3Finder());
        this.priceText = LazyKt.lazy(new PriceTextFinder());
        this.giftNameText = LazyKt.lazy(new GiftNameTextFinder());
        this.giftLayout = LazyKt.lazy(new GiftLayoutFinder());
        this.topBgImage = LazyKt.lazy(new TopBgImageFinder());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // canShow needs both a gift and three or more levels; otherwise the dialog closes itself
        // without touching any view.
        boolean canShow = false;
        if (this.giftInfo != null) {
            List<Integer> list = this.levels;
            if ((list != null ? list.size() : 0) >= 3) {
                canShow = true;
            }
        }
        if (!canShow) {
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() can throw
            // once the host's state has been saved.
            dismissAllowingStateLoss();
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        Integer topBgRes = Integer.valueOf(R.drawable.nb);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object topBgView = this.topBgImage.getValue();
        Intrinsics.checkNotNullExpressionValue(topBgView, "<get-ivTopBg>(...)");
        // Loads a fixed drawable resource into the top background through the shared ImageLoader.
        loader.loadInto(topBgRes, (ImageView) topBgView);
        // The zeros are only fallbacks: canShow already proved levels non-null with at least three
        // entries, so the branch below runs whenever this point is reached.
        int level1 = 0;
        int level2 = 0;
        int level3 = 0;
        List<Integer> levelList = this.levels;
        if (levelList != null) {
            // The size check in canShow keeps get(2) within bounds.
            level1 = levelList.get(0).intValue();
            level2 = levelList.get(1).intValue();
            level3 = levelList.get(2).intValue();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object lv1TextView = this.levelText1.getValue();
            Intrinsics.checkNotNullExpressionValue(lv1TextView, "<get-tvLv1>(...)");
            ((TextView) lv1TextView).setText(String.valueOf(level1));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object lv2TextView = this.levelText2.getValue();
            Intrinsics.checkNotNullExpressionValue(lv2TextView, "<get-tvLv2>(...)");
            ((TextView) lv2TextView).setText(String.valueOf(level2));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object lv3TextView = this.levelText3.getValue();
            Intrinsics.checkNotNullExpressionValue(lv3TextView, "<get-tvLv3>(...)");
            ((TextView) lv3TextView).setText(String.valueOf(level3));
        }
        GiftInfo gift = this.giftInfo;
        // Also guaranteed non-null by canShow; the local copy keeps every later read on the same
        // object.
        if (gift != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object nameView = this.giftNameText.getValue();
            Intrinsics.checkNotNullExpressionValue(nameView, "<get-tvGiftName2>(...)");
            ((TextView) nameView).setText(gift.name);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object priceView = this.priceText.getValue();
            Intrinsics.checkNotNullExpressionValue(priceView, "<get-tvPrice>(...)");
            ((TextView) priceView).setText(String.valueOf(gift.price));
            // gift.count is compared against the three thresholds to pick a bar segment and the
            // marker colours.
            int current = gift.count;
            float progress;
            // Each marker starts with its own colour; lv3Color's initial value doubles as the
            // colour for any level not yet reached.
            String lv2Color = "#94BFE5";
            String lv1Color = "#D69A70";
            String lv3Color = "#EAEAF2";
            // the bar is split into segments at 7.2% and 50%, ending at 100% for the third level
            if (current >= level3) {
                // At or past level 3 the bar is full and only the third marker changes to its
                // highlight colour; levels 10, 50, 100 with count 120 give 100.
                progress = 100.0f;
                lv3Color = "#FFC847";
            } else if (current >= level2) {
                // Maps level2..level3 onto 50..92.8, so the bar jumps from just under 92.8 to 100
                // when level3 is reached; levels 10, 50, 100 with count 75 give 25*42.8/50 + 50 =
                // 71.4. The branch test keeps level3 - level2 above zero.
                progress = ((((float) (current - level2)) * 42.8f) / ((float) (level3 - level2))) + 50.0f;
            } else if (current >= level1) {
                // Maps level1..level2 onto 7.2..50; levels 10, 50, 100 with count 30 give 7.2 +
                // 20*42.8/40 = 28.6. The branch test keeps level2 - level1 above zero.
                progress = 7.2f + ((((float) (current - level1)) * 42.8f) / ((float) (level2 - level1)));
                // Level 2 is not reached, so its marker takes lv3Color's unreached colour while
                // marker 1 keeps its own.
                lv2Color = lv3Color;
            } else {
                // Below level 1 the bar covers 0..7.2 in proportion; count 5 with level1 10 gives
                // 3.6. This branch alone divides by a threshold rather than by a gap between
                // thresholds.
                progress = ((((float) current) * 7.2f) / ((float) level1));
                lv2Color = lv3Color;
                // Must stay after the line above: lv2Color already holds lv3Color's value, so all
                // three markers get the unreached colour; swapping the two lines would leave
                // marker 1 with marker 2's own colour.
                lv1Color = lv2Color;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object lv1ImageView = this.levelImage1.getValue();
            Intrinsics.checkNotNullExpressionValue(lv1ImageView, "<get-ivLv1>(...)");
            // Color.parseColor throws IllegalArgumentException on a malformed string, so the
            // colour literals above must stay valid hex colours.
            BackgroundDecorator.create((ImageView) lv1ImageView).setColorWithRadius(Color.parseColor(lv1Color), Dimens.BORDER_WIDTH);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object lv2ImageView = this.levelImage2.getValue();
            Intrinsics.checkNotNullExpressionValue(lv2ImageView, "<get-ivLv2>(...)");
            BackgroundDecorator.create((ImageView) lv2ImageView).setColorWithRadius(Color.parseColor(lv2Color), Dimens.BORDER_WIDTH);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object lv3ImageView = this.levelImage3.getValue();
            Intrinsics.checkNotNullExpressionValue(lv3ImageView, "<get-ivLv3>(...)");
            BackgroundDecorator.create((ImageView) lv3ImageView).setColorWithRadius(Color.parseColor(lv3Color), Dimens.BORDER_WIDTH);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object progressView = this.progressBar.getValue();
            Intrinsics.checkNotNullExpressionValue(progressView, "<get-process>(...)");
            ((ProgressBar) progressView).setProgress((int) progress);
            String animUrl = gift.animUrl;
            // A non-empty animUrl shows the layout holding the animated view and hides the static
            // image; otherwise the reverse, so only one of the two is visible.
            boolean isEmpty = StringUtils.isEmpty(animUrl);
            Lazy giftImageLazy = this.giftImage;
            Lazy giftLayoutLazy = this.giftLayout;
            if (!isEmpty) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Object giftImageView = giftImageLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(giftImageView, "<get-ivGift>(...)");
                ((ImageView) giftImageView).setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Object layoutView = giftLayoutLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(layoutView, "<get-flLayout>(...)");
                ((View) layoutView).setVisibility(View.VISIBLE);
                // The three settings are applied before load() is called, so the view is
                // configured before GiftAnimCallback is handed the request.
                getAnimView().setDisplayScaleType(ImageView.ScaleType.CENTER_CROP);
                getAnimView().setLoopCount(-1);
                getAnimView().setClickable(false);
                // This is app.svga.ImageLoader, a different class from the ImageLoader used for
                // the static images; the callback gets both the gift and this fragment.
                app.svga.ImageLoader.getInstance().load(animUrl, new GiftAnimCallback(gift, this));
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Object layoutView = giftLayoutLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(layoutView, "<get-flLayout>(...)");
                ((View) layoutView).setVisibility(View.GONE);
                ImageLoader giftLoader = ImageLoader.getInstance();
                String imageUrl = gift.imageUrl;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Object giftImageView = giftImageLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(giftImageView, "<get-ivGift>(...)");
                giftLoader.loadInto(imageUrl, (ImageView) giftImageView);
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The description is the string resource formatted with gift.descParam through
            // StringUtils.formatSafe.
            Object descView = this.descText.getValue();
            Intrinsics.checkNotNullExpressionValue(descView, "<get-tvDesc>(...)");
            ((TextView) descView).setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.sp), gift.descParam));
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Wired last, once all content is filled; DialogClickDispatcher receives this fragment and
        // the fixed argument 8.
        Object closeView = this.closeButton.getValue();
        Intrinsics.checkNotNullExpressionValue(closeView, "<get-ivClose>(...)");
        ((ImageView) closeView).setOnClickListener(new DialogClickDispatcher(this, 8));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would give the view a parent twice and fail.
        return layoutInflater.inflate(R.layout.hc, viewGroup, false);
    }

    /**
     * Producer behind closeButton; super(0) tells Lambda that invoke takes no arguments.
     */
    public final class CloseButtonFinder extends Lambda implements Producer {
        public CloseButtonFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // requireView() throws IllegalStateException while the fragment has no view;
            // findViewById returns null for an id missing from the layout, which the caller's
            // non-null check then rejects.
            return (ImageView) GiftDialogFragment.this.requireView().findViewById(R.id.ivClose);
        }
    }

    /**
     * Producer behind giftImage, the static picture shown when the gift has no animUrl.
     */
    public final class GiftImageFinder extends Lambda implements Producer {
        public GiftImageFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (ImageView) GiftDialogFragment.this.requireView().findViewById(R.id.ivGift);
        }
    }

    /**
     * Producer behind animView; the cast fails with ClassCastException if the id resolves to a
     * view that is not a RatioImageView.
     */
    public final class AnimViewFinder extends Lambda implements Producer {
        public AnimViewFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (RatioImageView) GiftDialogFragment.this.requireView().findViewById(R.id.dy);
        }
    }

    /**
     * Producer behind descText, which receives the formatted description string.
     */
    public final class DescTextFinder extends Lambda implements Producer {
        public DescTextFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) GiftDialogFragment.this.requireView().findViewById(R.id.an8);
        }
    }

    /**
     * Producer behind progressBar, which receives the truncated segment percentage.
     */
    public final class ProgressBarFinder extends Lambda implements Producer {
        public ProgressBarFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (ProgressBar) GiftDialogFragment.this.requireView().findViewById(R.id.a9d);
        }
    }

    public final class ExtraFinder1 extends Lambda implements Producer {
        public ExtraFinder1() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return GiftDialogFragment.this.requireView().findViewById(R.id.b7t);
        }
    }

    public final class ExtraFinder2 extends Lambda implements Producer {
        public ExtraFinder2() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return GiftDialogFragment.this.requireView().findViewById(R.id.b7u);
        }
    }

    public final class ExtraFinder3 extends Lambda implements Producer {
        public ExtraFinder3() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return GiftDialogFragment.this.requireView().findViewById(R.id.b7v);
        }
    }

    /**
     * Producer behind levelImage1, the first marker whose background colour follows progress.
     */
    public final class LevelImage1Finder extends Lambda implements Producer {
        public LevelImage1Finder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (ImageView) GiftDialogFragment.this.requireView().findViewById(R.id.td);
        }
    }

    /**
     * Producer behind levelImage2, the second progress marker.
     */
    public final class LevelImage2Finder extends Lambda implements Producer {
        public LevelImage2Finder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (ImageView) GiftDialogFragment.this.requireView().findViewById(R.id.te);
        }
    }

    /**
     * Producer behind levelImage3; this marker alone gets the highlight colour once level 3 is
     * reached.
     */
    public final class LevelImage3Finder extends Lambda implements Producer {
        public LevelImage3Finder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (ImageView) GiftDialogFragment.this.requireView().findViewById(R.id.tf);
        }
    }

    /**
     * Producer behind levelText1, which shows the first threshold as decimal text.
     */
    public final class LevelText1Finder extends Lambda implements Producer {
        public LevelText1Finder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) GiftDialogFragment.this.requireView().findViewById(R.id.ap5);
        }
    }

    /**
     * Producer behind levelText2, which shows the second threshold.
     */
    public final class LevelText2Finder extends Lambda implements Producer {
        public LevelText2Finder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) GiftDialogFragment.this.requireView().findViewById(R.id.ap6);
        }
    }

    /**
     * Producer behind levelText3, which shows the third threshold.
     */
    public final class LevelText3Finder extends Lambda implements Producer {
        public LevelText3Finder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) GiftDialogFragment.this.requireView().findViewById(R.id.ap7);
        }
    }

    /**
     * Producer behind priceText, set from gift.price as decimal text.
     */
    public final class PriceTextFinder extends Lambda implements Producer {
        public PriceTextFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) GiftDialogFragment.this.requireView().findViewById(R.id.aqa);
        }
    }

    /**
     * Producer behind giftNameText, set from gift.name.
     */
    public final class GiftNameTextFinder extends Lambda implements Producer {
        public GiftNameTextFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) GiftDialogFragment.this.requireView().findViewById(R.id.ao4);
        }
    }

    /**
     * Producer behind giftLayout, returned uncast as a plain View because only its visibility is
     * changed.
     */
    public final class GiftLayoutFinder extends Lambda implements Producer {
        public GiftLayoutFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return GiftDialogFragment.this.requireView().findViewById(R.id.flLayout);
        }
    }

    /**
     * Producer behind topBgImage, which gets the fixed background drawable.
     */
    public final class TopBgImageFinder extends Lambda implements Producer {
        public TopBgImageFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (ImageView) GiftDialogFragment.this.requireView().findViewById(R.id.v6);
        }
    }

    /**
     * Each call goes through the Lazy, so the lookup runs once and later calls return the same
     * view; the non-null check turns a missing id into an immediate failure.
     */
    public final RatioImageView getAnimView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.animView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-animView>(...)");
        return (RatioImageView) value;
    }
}
