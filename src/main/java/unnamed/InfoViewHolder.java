/*
 * Inflates a layout and fills it from a GameTipMessage. Its five child views are found lazily
 * through local lookup lambdas that read rootView, so each findViewById runs only on first use and
 * the result is reused after that. bind does not touch the views itself: it posts renderInfo
 * through ThreadUtils.post. applyInfo then loads the icon, sets the rating levels, title and
 * subtitle, and loads a badge drawable chosen by resolveIconRes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.badge.AvatarImageView;

import com.ysl.talk.R;

import app.widget3.UserBadgeView;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InfoViewHolder implements InfoRenderer {
    /**
     * Each holds a Kotlin lazy lookup of one child of rootView. The first getValue runs the lookup
     * and later calls return the same view.
     */
    public final LazyValue badgeView;
    public final LazyValue icon;
    public final LazyValue ratingView;
    public final LazyValue subtitleView;
    public final LazyValue titleView;

    public final View rootView;

    public InfoViewHolder(Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "root");
        // Not attached to viewGroup, which here only supplies layout parameters. Placing the view
        // is left to whoever takes getView().
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.m3, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "from(context).inflate(\n \u2026        root, false\n    )");
        this.rootView = viewInflate;
        // Zero-argument lambda, hence super(0). It reaches rootView through the static accessor
        // and returns null if R.id.t1 is absent, which would only surface when applyInfo uses the
        // view.
        final class IconLookup extends Lambda<ImageView> implements ValueSupplier<ImageView> {
            public IconLookup() {
                super(0);
            }

            @Override
            public final ImageView invoke() {
                return (ImageView) InfoViewHolder.getRootView(InfoViewHolder.this).findViewById(R.id.t1);
            }
        }
        this.icon = LazyKt.lazy(new IconLookup());
        final class RatingLookup extends Lambda<UserBadgeView> implements ValueSupplier<UserBadgeView> {
            public RatingLookup() {
                super(0);
            }

            @Override
            public final UserBadgeView invoke() {
                return (UserBadgeView) InfoViewHolder.getRootView(InfoViewHolder.this).findViewById(R.id.ave);
            }
        }
        this.ratingView = LazyKt.lazy(new RatingLookup());
        final class TitleLookup extends Lambda<TextView> implements ValueSupplier<TextView> {
            public TitleLookup() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView) InfoViewHolder.getRootView(InfoViewHolder.this).findViewById(R.id.apn);
            }
        }
        this.titleView = LazyKt.lazy(new TitleLookup());
        final class BadgeLookup extends Lambda<AvatarImageView> implements ValueSupplier<AvatarImageView> {
            public BadgeLookup() {
                super(0);
            }

            @Override
            public final AvatarImageView invoke() {
                return (AvatarImageView) InfoViewHolder.getRootView(InfoViewHolder.this).findViewById(R.id.vo);
            }
        }
        this.badgeView = LazyKt.lazy(new BadgeLookup());
        final class SubtitleLookup extends Lambda<TextView> implements ValueSupplier<TextView> {
            public SubtitleLookup() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView) InfoViewHolder.getRootView(InfoViewHolder.this).findViewById(R.id.atn);
            }
        }
        this.subtitleView = LazyKt.lazy(new SubtitleLookup());
    }

    /**
     * Static entry point run by the task that bind posts; it forwards to applyInfo.
     */
    public static void renderInfo(GameTipMessage info, InfoViewHolder holder) {
        applyInfo(info, holder);
    }

    private final AvatarImageView getBadgeView() {
        return (AvatarImageView) this.badgeView.getValue();
    }

    private final ImageView getIconView() {
        return (ImageView) this.icon.getValue();
    }

    private final UserBadgeView getRatingView() {
        return (UserBadgeView) this.ratingView.getValue();
    }

    public static final View getRootView(InfoViewHolder infoViewHolder) {
        return infoViewHolder.rootView;
    }

    private final TextView getSubtitleView() {
        return (TextView) this.subtitleView.getValue();
    }

    private final TextView getTitleView() {
        return (TextView) this.titleView.getValue();
    }

    /**
     * Maps a badge value to a drawable: 10 gives a3l, 20 gives a3m, 50 gives a3o, and 5, null or
     * any other value gives a3n. Example: 20 fails the 5 and 10 tests, matches the third test, and
     * returns a3m.
     */
    private final int resolveIconRes(Integer num) {
        return (num == null || num.intValue() != 5) ? (num == null || num.intValue() != 10) ? (num == null || num.intValue() != 20) ? (num == null || num.intValue() != 50) ? R.drawable.a3n : R.drawable.a3o : R.drawable.a3m : R.drawable.a3l : R.drawable.a3n;
    }

    /**
     * Each getter call here triggers that view's lazy lookup the first time. Both levels are set
     * on the rating view before refresh(), so the refresh sees the new pair.
     */
    private static final void applyInfo(GameTipMessage info, InfoViewHolder holder) {
        Intrinsics.checkNotNullParameter(info, "$info");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        ImageLoader.getInstance().loadInto(info.getIconUrl(), holder.getIconView());
        holder.getRatingView().setCharmLevel(info.getCharmLevel());
        holder.getRatingView().setWealthLevel(info.getWealthLevel());
        holder.getRatingView().refresh();
        holder.getTitleView().setText(info.getTitle());
        ImageLoader.getInstance().loadInto(holder.resolveIconRes(info.getBadgeValue()), holder.getBadgeView());
        holder.getSubtitleView().setText(info.getSubtitle());
    }

    @Override // unnamed.InfoRenderer
    public void bind(GameTipMessage info) {
        Intrinsics.checkNotNullParameter(info, "info");
        ThreadUtils.post(() -> renderInfo(info, this));
    }

    @Override // unnamed.InfoRenderer
    public View getView() {
        return this.rootView;
    }
}
