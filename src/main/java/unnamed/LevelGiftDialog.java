/*
 * Shows a gift dialog with the gift's name, price and description, plus a progress bar split into
 * three stages by a list of level thresholds. Callers go through Companion.show, which stores the
 * gift info and the levels on a new dialog before showing it. onViewCreated reads both fields,
 * dismisses the dialog when info is null or fewer than three levels are present, and otherwise
 * fills views fetched lazily from the inflated layout. When the gift has an animation key, the
 * resource is downloaded through ResourceCache. On success, playAnim runs on a download executor,
 * resolves the cached file, adds images and a nickname text for type 3, and loads it into the
 * animation view.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.config.ResourceCache;

import app.anim.AnimPlayer;
import app.anim.RatioImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Each view below is looked up once, on first access, through requireView(), so no getter may be
 * used before onCreateView has returned a view.
 */
public final class LevelGiftDialog extends BuyProductDialog {
    public static final Companion Companion = new Companion(null);
    /**
     * The gift being shown; it must be set before the dialog is shown, and a null value makes
     * onViewCreated dismiss the dialog.
     */
    public Unit2 info;
    /**
     * Level thresholds; only the first three are read, taken as level1, level2 and level3 for the
     * progress bar.
     */
    public List<Integer> levels;
    /**
     * Once a Lazy has run, it keeps the view it first found and does not look it up again.
     */
    public final Lazy ivCloseLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (AvatarImageView) LevelGiftDialog.this.requireView().findViewById(R.id.ps);
        }
    });
    public final Lazy ivGiftLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (AvatarImageView) LevelGiftDialog.this.requireView().findViewById(R.id.ivGift);
        }
    });
    /**
     * The view that playAnim loads the downloaded animation resource into.
     */
    public final Lazy animViewLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (RatioImageView) LevelGiftDialog.this.requireView().findViewById(R.id.dm);
        }
    });
    public final Lazy tvDescLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (TextView2) LevelGiftDialog.this.requireView().findViewById(R.id.ah6);
        }
    });
    /**
     * The bar that receives the piecewise percentage computed in onViewCreated.
     */
    public final Lazy processLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (ProgressBar) LevelGiftDialog.this.requireView().findViewById(R.id.a5w);
        }
    });

    {
        // These views get lazy lookups that are never read.
        LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return LevelGiftDialog.this.requireView().findViewById(R.id.awk);
            }
        });
        LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return LevelGiftDialog.this.requireView().findViewById(R.id.awl);
            }
        });
        LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return LevelGiftDialog.this.requireView().findViewById(R.id.awm);
            }
        });
    }

    /**
     * The three level markers, whose background colour shows whether each threshold has been
     * reached.
     */
    public final Lazy ivLv1Lazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (AvatarImageView) LevelGiftDialog.this.requireView().findViewById(R.id.qu);
        }
    });
    public final Lazy ivLv2Lazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (AvatarImageView) LevelGiftDialog.this.requireView().findViewById(R.id.qv);
        }
    });
    public final Lazy ivLv3Lazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (AvatarImageView) LevelGiftDialog.this.requireView().findViewById(R.id.qw);
        }
    });
    /**
     * Labels showing the three threshold numbers.
     */
    public final Lazy tvLv1Lazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (TextView2) LevelGiftDialog.this.requireView().findViewById(R.id.aih);
        }
    });
    public final Lazy tvLv2Lazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (TextView2) LevelGiftDialog.this.requireView().findViewById(R.id.aii);
        }
    });
    public final Lazy tvLv3Lazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (TextView2) LevelGiftDialog.this.requireView().findViewById(R.id.aij);
        }
    });
    public final Lazy tvPriceLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (TextView2) LevelGiftDialog.this.requireView().findViewById(R.id.ajf);
        }
    });
    public final Lazy tvGiftName2Lazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (TextView2) LevelGiftDialog.this.requireView().findViewById(R.id.ahq);
        }
    });
    /**
     * The container shown only when the gift has an animation key and hidden otherwise.
     */
    public final Lazy flLayoutLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return LevelGiftDialog.this.requireView().findViewById(R.id.flLayout);
        }
    });
    public final Lazy ivTopBgLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (AvatarImageView) LevelGiftDialog.this.requireView().findViewById(R.id.se);
        }
    });

    /**
     * Each getter unwraps its Lazy and throws if findViewById found no view with that id.
     */
    private final TextView2 getTvLv2() {
        Object value = this.tvLv2Lazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvLv2>(...)");
        return (TextView2) value;
    }

    private final TextView2 getTvLv3() {
        Object value = this.tvLv3Lazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvLv3>(...)");
        return (TextView2) value;
    }

    private final TextView2 getTvPrice() {
        Object value = this.tvPriceLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvPrice>(...)");
        return (TextView2) value;
    }

    /**
     * Download callback: a failure does nothing, which leaves the animation container visible but
     * empty. A success hands the cache lookup and loading to the download executor.
     */
    private static final void onAnimDownloaded(Unit2 info, LevelGiftDialog dialog, boolean success, String url) {
        Intrinsics.checkNotNullParameter(info, "$this_apply");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (success) {
            DownloadExecutors.getInstance().execute(() -> playAnim(url, info, dialog));
        }
    }

    /**
     * Looks the URL up in ResourceCache; an empty cached path means nothing is loaded.
     */
    private static final void playAnim(String url, Unit2 info, LevelGiftDialog dialog) {
        Intrinsics.checkNotNullParameter(info, "$this_apply");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        String cachedPath = ResourceCache.getInstance().getCachedPath(url);
        if (!LocaleUtils.isEmpty(cachedPath)) {
            AnimPlayer.PlayDynamicInfo params = new AnimPlayer.PlayDynamicInfo(null, null, null, 15);
            // Only type 3 gets the dynamic images and the nickname text; other types load the file
            // with the default params.
            if (info.type == 3) {
                if (!LocaleUtils.isEmpty(info.svgaUrl)) {
                    String svgaUrl = info.svgaUrl;
                    Intrinsics.checkNotNullExpressionValue(svgaUrl, "svga_url");
                    // svgaUrl is a comma-separated list; split with limit 0 keeps empty parts, so
                    // "a,,b" gives three entries.
                    Collection<String> parts = StringsKt.split(svgaUrl, new String[]{","}, false, 0);
                    String[] urls = parts.toArray(new String[0]);
                    if (urls != null && urls.length > 0) {
                        HashMap<String, AnimPlayer.ImageInfo> images = new HashMap<>();
                        images.put("img1", new AnimPlayer.ImageInfo(320, 466, urls[0]));
                        // Missing images fall back to the first one.
                        int index = 1 >= urls.length ? 0 : 1;
                        images.put("img2", new AnimPlayer.ImageInfo(320, 466, urls[index]));
                        int nextIndex = index + 1;
                        // Worked cases: one URL fills all three slots with urls[0]; two URLs give
                        // img1=urls[0], img2=urls[1], img3=urls[0]; three or more use the first
                        // three in order.
                        images.put("img3", new AnimPlayer.ImageInfo(320, 466, urls[nextIndex < urls.length ? nextIndex : 0]));
                        params.setImages(images);
                    }
                }

                // The nickname slot shows the gift name in the R.color.ft colour, and the other
                // arguments go to AnimPlayer.TextInfo unchanged.
                HashMap<String, AnimPlayer.TextInfo> texts = new HashMap<>();
                String name = info.name;
                Intrinsics.checkNotNullExpressionValue(name, "name");
                int color = AppRuntime.getColorById(R.color.ft);
                texts.put("nickname", new AnimPlayer.TextInfo(name, color, 350, 46, 56, null, 0, 224));
                params.setTexts(texts);
            }

            // getAnimView calls requireView(), so the dialog's view must still exist when the
            // executor task reaches this line.
            RatioImageView animView = dialog.getAnimView();
            Intrinsics.checkNotNullExpressionValue(cachedPath, "path");
            animView.loadResource(cachedPath, params);
        }
    }

    /**
     * Dismisses with state loss allowed, so a click after onSaveInstanceState still closes the
     * dialog.
     */
    private static final void onCloseClick(LevelGiftDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Must be called before show, because onViewCreated reads this field.
     */
    public final void setInfo(Unit2 info) {
        this.info = info;
    }

    /**
     * Must be called before show; a list with fewer than three entries makes the dialog dismiss
     * itself.
     */
    public final void setLevels(List<Integer> levels) {
        this.levels = levels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.level_gift, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (this.info != null) {
            List<Integer> levelList = this.levels;
            // A null levels list counts as size 0, so it falls through to the dismiss below.
            if ((levelList != null ? levelList.size() : 0) >= 3) {
                ImageLoader.getInstance().load(R.drawable.pr, this.getIvTopBg());

                List<Integer> levelValues = this.levels;
                int level1;
                int level2;
                int level3;
                if (levelValues != null) {
                    // Only indices 0 to 2 are read, and any further levels are ignored.
                    level1 = levelValues.get(0).intValue();
                    level2 = levelValues.get(1).intValue();
                    level3 = levelValues.get(2).intValue();
                    this.getTvLv1().setText(String.valueOf(level1));
                    this.getTvLv2().setText(String.valueOf(level2));
                    this.getTvLv3().setText(String.valueOf(level3));
                } else {
                    level3 = 0;
                    level1 = 0;
                    level2 = 0;
                }

                Unit2 current = this.info;
                if (current != null) {
                    this.getTvGiftName2().setText(current.name);
                    this.getTvPrice().setText(String.valueOf(current.price));

                    // The progress is piecewise linear: below level1 it runs from 0 to 7.2; from
                    // level1 to level2 it runs from 7.2 to 50; from level2 to level3 it runs from
                    // 50 to 92.8. At or above level3 it jumps to 100. For example, levels 10, 20
                    // and 40 with value 30 give (30-20)*42.8/20+50 = 71.4.
                    int value = current.currentValue;
                    String lv2Color = "#94BFE5";
                    String lv1Color = "#D69A70";
                    float progress;
                    String lv3Color;
                    // The bar puts level 1 at 7.2% and level 2 at 50%.
                    if (value >= level3) {
                        progress = 100.0F;
                        // A reached marker keeps its own colour; every unreached marker is set to
                        // the grey #EAEAF2.
                        lv3Color = "#FFC847";
                    } else if (value >= level2) {
                        progress = (value - level2) * 42.8F / (level3 - level2) + 50;
                        lv3Color = "#EAEAF2";
                    } else if (value >= level1) {
                        progress = 7.2F + (value - level1) * 42.8F / (level2 - level1);
                        lv3Color = "#EAEAF2";
                        lv2Color = "#EAEAF2";
                    } else {
                        progress = value * 7.2F / level1;
                        lv3Color = "#EAEAF2";
                        lv2Color = "#EAEAF2";
                        lv1Color = "#EAEAF2";
                    }

                    BackgroundDecorator.Factory decorator = BackgroundDecorator.Factory;
                    int radius = DimenUtils.RADIUS;
                    decorator.create(this.getIvLv1()).setColorWithRadius(Color.parseColor(lv1Color), radius);
                    decorator.create(this.getIvLv2()).setColorWithRadius(Color.parseColor(lv2Color), radius);
                    decorator.create(this.getIvLv3()).setColorWithRadius(Color.parseColor(lv3Color), radius);
                    // The cast truncates toward zero, so 71.4 shows as 71.
                    this.getProcess().setProgress((int) progress);
                    // With an animation key, the static gift image is hidden and the animation
                    // view is prepared without auto play, so it plays only once playAnim loads the
                    // resource.
                    if (!LocaleUtils.isEmpty(current.animKey)) {
                        this.getIvGift().setVisibility(View.GONE);
                        this.getFlLayout().setVisibility(View.VISIBLE);
                        this.getAnimView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        this.getAnimView().setPlaceholderColor(-1);
                        this.getAnimView().setClickable(false);
                        this.getAnimView().setAutoPlay(false);
                        LevelGiftDialog dialog = this;
                        // The lambda captures current rather than re-reading this.info, so the
                        // callback uses the gift shown here even if setInfo is called later.
                        ResourceCache.getInstance().download(current.animKey, (success, url) -> onAnimDownloaded(current, dialog, success, url));
                    } else {
                        this.getFlLayout().setVisibility(View.GONE);
                        // Without an animation key, the static image URL is loaded into ivGift
                        // instead.
                        ImageLoader.getInstance().load(current.imageUrl, this.getIvGift());
                    }

                    // The description is formatted into the R.string.o8 template.
                    this.getTvDesc().setText(LocaleUtils.format(AppRuntime.getStringById(R.string.o8), current.description));
                }

                // The close listener is attached only on this path; the other path dismisses the
                // dialog instead.
                this.getIvClose().setOnClickListener(v -> onCloseClick(this, v));
                // Returning here skips the dismiss below, which runs only when info is null or
                // fewer than three levels exist.
                return;
            }
        }

        this.dismissAllowingStateLoss();
    }

    private final RatioImageView getAnimView() {
        Object value = this.animViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-animView>(...)");
        return (RatioImageView) value;
    }

    private final View getFlLayout() {
        Object value = this.flLayoutLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-flLayout>(...)");
        return (View) value;
    }

    private final AvatarImageView getIvGift() {
        Object value = this.ivGiftLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivGift>(...)");
        return (AvatarImageView) value;
    }

    private final AvatarImageView getIvLv2() {
        Object value = this.ivLv2Lazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivLv2>(...)");
        return (AvatarImageView) value;
    }

    private final AvatarImageView getIvLv1() {
        Object value = this.ivLv1Lazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivLv1>(...)");
        return (AvatarImageView) value;
    }

    private final AvatarImageView getIvLv3() {
        Object value = this.ivLv3Lazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivLv3>(...)");
        return (AvatarImageView) value;
    }

    private final AvatarImageView getIvTopBg() {
        Object value = this.ivTopBgLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivTopBg>(...)");
        return (AvatarImageView) value;
    }

    private final ProgressBar getProcess() {
        Object value = this.processLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-process>(...)");
        return (ProgressBar) value;
    }

    private final TextView2 getTvDesc() {
        Object value = this.tvDescLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvDesc>(...)");
        return (TextView2) value;
    }

    private final TextView2 getTvGiftName2() {
        Object value = this.tvGiftName2Lazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvGiftName2>(...)");
        return (TextView2) value;
    }

    private final TextView2 getTvLv1() {
        Object value = this.tvLv1Lazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvLv1>(...)");
        return (TextView2) value;
    }

    private final AvatarImageView getIvClose() {
        Object value = this.ivCloseLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivClose>(...)");
        return (AvatarImageView) value;
    }

    public static final class Companion {
        /**
         * Delegates to the private no-argument constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects null arguments, then shows a new dialog under the tag "pre". A levels list
         * shorter than three still gets shown, and then dismisses itself in onViewCreated.
         */
        public final void show(FragmentManager manager, Unit2 info, List<Integer> levels) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            Intrinsics.checkNotNullParameter(info, "info");
            Intrinsics.checkNotNullParameter(levels, "levels");
            Bundle bundle = new Bundle();
            LevelGiftDialog dialog = new LevelGiftDialog();
            dialog.setInfo(info);
            dialog.setLevels(levels);
            // The bundle is empty; info and levels live only in fields, so a dialog recreated by
            // the framework starts with them null and dismisses itself.
            dialog.setArguments(bundle);
            dialog.show(manager, "pre");
        }

        private Companion() {
        }
    }
}
