/*
 * A full-screen dialog fragment that lists prizes. It shows a title, a description built from the
 * first prize's count, cancel and submit buttons, and an effect image driven by a delayed
 * animator. show passes the list and a flag to a PrizeListRunnable run by BackgroundRunner.
 * onViewCreated reads prizes and hideCancel once, so both must be set before it runs. Each child
 * view is found lazily from requireView(), so the getters work only after onCreateView has
 * returned a view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.SafeLinearLayoutManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public final class PrizeDialog extends BaseDialogFragment {

    public static final int STABLE = 0;

    /**
     * Null skips both the list and the description; only element 0 feeds the description text.
     */
    public List<? extends BagItem.Prize> prizes;
    /**
     * When true, cancel is set to GONE and submit shows R.string.kl instead of R.string.a8t.
     */
    public boolean hideCancel;

    /**
     * Each Lazy runs its Finder on the first getValue and then keeps the found view. The first
     * access must therefore come after the fragment has a view.
     */
    public final Lazy ctlLayout = LazyKt.lazy(new CtlLayoutFinder());
    public final Lazy ivLightEffect = LazyKt.lazy(new IvLightEffectFinder());
    public final Lazy ivBg = LazyKt.lazy(new IvBgFinder());
    public final Lazy tvTitle = LazyKt.lazy(new TvTitleFinder());
    public final Lazy tvDesc = LazyKt.lazy(new TvDescFinder());
    public final Lazy tvCancel = LazyKt.lazy(new TvCancelFinder());
    public final Lazy tvSubmit = LazyKt.lazy(new TvSubmitFinder());
    public final Lazy recyclerView = LazyKt.lazy(new RecyclerViewFinder());
    /**
     * Created with the fragment; onViewCreated attaches it to the recycler and hands it the
     * prizes.
     */
    public final PrizeAdapter prizeAdapter = new PrizeAdapter();
    /**
     * Created in onViewCreated only while still null; cancelled in onDestroyView.
     */
    public ValueAnimator entryAnimator;
    public ValueAnimator exitAnimator;

    /**
     * Rejects a null list, then wraps the list and the animate flag in a PrizeListRunnable for
     * BackgroundRunner.run.
     */
    public static final void show(List<? extends BagItem.Prize> prizeList, boolean animate) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        Intrinsics.checkNotNullParameter(prizeList, "prizeList");
        PrizeListRunnable runnable = new PrizeListRunnable(prizeList, animate);
        BackgroundRunner.run(runnable);
    }

    /**
     * checkNotNullExpressionValue throws when findViewById found nothing, so a missing id fails at
     * this getter instead of at a later use.
     */
    public final ConstraintLayout getCtlLayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = ctlLayout.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ctlLayout>(...)");
        return (ConstraintLayout) value;
    }

    public final ImageView getIvLightEffect() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = ivLightEffect.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivLightEffect>(...)");
        return (ImageView) value;
    }

    public final TextView getTvCancel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = tvCancel.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvCancel>(...)");
        return (TextView) value;
    }

    public final TextView getTvSubmit() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = tvSubmit.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvSubmit>(...)");
        return (TextView) value;
    }

    /**
     * Stretches the dialog window to match parent both ways; when getWindow returns null, the
     * dialog keeps its default size.
     */
    @Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to container
     * itself.
     */
    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.gt, container, false);
    }

    /**
     * Each animator that exists is cancelled before super, so its listeners stop working on a view
     * that is being torn down.
     */
    @Override
	public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ValueAnimator entry = entryAnimator;
        if (entry != null) {
            entry.cancel();
        }
        ValueAnimator exit = exitAnimator;
        if (exit != null) {
            exit.cancel();
        }
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The first getValue on tvTitle resolves and caches the view here.
        Object titleValue = tvTitle.getValue();
        Intrinsics.checkNotNullExpressionValue(titleValue, "<get-tvTitle>(...)");
        ((TextView) titleValue).setText(getResString(R.string.a8v));
        // The background drawable a1z goes into ivBg through the shared ImageLoader.
        ImageLoader loader = ImageLoader.getInstance();
        Integer drawableId = R.drawable.a1z;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object ivBgValue = ivBg.getValue();
        Intrinsics.checkNotNullExpressionValue(ivBgValue, "<get-ivBg>(...)");
        loader.loadInto(drawableId, (ImageView) ivBgValue);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both reads use the same Lazy, so the recycler is looked up once. The layout manager is
        // set before the adapter.
        Lazy recyclerLazy = recyclerView;
        Object recyclerValue = recyclerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(recyclerValue, "<get-recyclerView>(...)");
        ((RecyclerView) recyclerValue).setLayoutManager(new SafeLinearLayoutManager(getActivity(), false));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object recyclerValue2 = recyclerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(recyclerValue2, "<get-recyclerView>(...)");
        RecyclerView recycler = (RecyclerView) recyclerValue2;
        RecyclerAdapter adapter = prizeAdapter;
        recycler.setAdapter(adapter);
        // Cancel button: a BackgroundDecorator bound to it gets colour R.color.gn, the shared
        // corner radius, Dimens.GLOW_WIDTH and a fixed second colour.
        final TextView it = getTvCancel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundDecorator glow = new BackgroundDecorator();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        glow.mView = it;
        int glowColor = RcApplication.getAppValue(R.color.gn);
        float cornerRadius = Dimens.CORNER_RADIUS;
        glow.setGlow(glowColor, cornerRadius, Dimens.GLOW_WIDTH, Color.parseColor("#F13F00"));
        getTvCancel().setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        getTvCancel().setText(getResString(R.string.i0));
        // The listener receives this fragment and code 8; submit below uses DialogClickDispatcher
        // with code 7.
        getTvCancel().setOnClickListener(new ClickListener(this, 8));
        // Submit background is a top-to-bottom gradient whose first and last stops are the same
        // colour. Type 0 is GradientDrawable.LINEAR_GRADIENT. It uses the same corner radius as
        // the cancel glow and a zero-width stroke.
        final TextView it2 = getTvSubmit();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        new ArrayList<>();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int[] colors = {Color.parseColor("#FFC961"), Color.parseColor("#DC3900"), Color.parseColor("#FFC961")};
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(orientation);
        drawable.setColors(colors);
        drawable.setGradientType(0);
        drawable.setCornerRadius(cornerRadius);
        Integer borderWidth = 0;
        Integer borderColor = 0;
        drawable.setStroke(borderWidth, borderColor);
        it2.setBackground(drawable);
        // The label follows hideCancel, so the submit text changes whenever cancel is hidden.
        getTvSubmit().setText(getResString(hideCancel ? R.string.kl : R.string.a8t));
        getTvSubmit().setOnClickListener(new DialogClickDispatcher(this, 7));
        // The description is set only when the list has a non-null first element, using its count
        // in R.string.a8s. An empty list still reaches the adapter; a null list skips both.
        List<? extends BagItem.Prize> prizes = this.prizes;
        if (prizes != null) {
            if (!prizes.isEmpty()) {
                BagItem.Prize first = prizes.get(0);
                if (first != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Object descValue = tvDesc.getValue();
                    Intrinsics.checkNotNullExpressionValue(descValue, "<get-tvDesc>(...)");
                    ((TextView) descValue).setText(StringUtils.formatSafe(getResString(R.string.a8s), first.getCount()));
                }
            }
            adapter.setItems(prizes);
        }
        // The effect image is forced to a square of Dimens.getIconSize() on each side. Its params
        // object is changed in place before the first layout pass, so no extra layout request is
        // made.
        ImageLoader.getInstance().loadInto(R.drawable.x_, getIvLightEffect());
        ImageView effectView = getIvLightEffect();
        ViewGroup.LayoutParams layoutParams = effectView.getLayoutParams();
        int size = Dimens.getIconSize();
        layoutParams.width = size;
        layoutParams.height = size;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The animator is built only once per fragment instance. It runs 0 to 1 over 320 ms after
        // a 1000 ms start delay and feeds RotateAnimatorListener and AnimatorListenerDispatch with
        // code 2.
        if (entryAnimator == null) {
            entryAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        }
        ValueAnimator animator = entryAnimator;
        if (animator != null) {
            ValueAnimator anim = animator;
            anim.setDuration(320);
            anim.setStartDelay(1000);
            anim.addListener(new RotateAnimatorListener(this));
            anim.addUpdateListener(new AnimatorListenerDispatch(this, 2));
            anim.start();
        }
    }

    /**
     * Binds each prize row to its image URL and its count formatted into R.string.an7. A null item
     * leaves the recycled row showing its previous content.
     */
    public static final class PrizeAdapter extends RecyclerAdapter {
        @Override
        public final void bindItem(RecyclerView.ViewHolder holder, Object item) {
            int previous = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ItemViewHolder itemVh = (ItemViewHolder) holder;
            BagItem.Prize data = (BagItem.Prize) item;
            ReadTracker.readCount = ~(previous / 13);
            Intrinsics.checkNotNullParameter(itemVh, "holder");
            if (data != null) {
                ImageLoader.getInstance().loadInto(data.getImageUrl(), (ImageView) itemVh.findView(R.id.image));
                itemVh.setText(R.id.amz, StringUtils.formatSafe(RcApplication.getStringRes(R.string.an7), data.getCount()));
            }
        }

        /**
         * Inflates R.layout.r3 through ViewHelpers.createEffectInfo and loads drawable a20 into
         * the q_ image once per holder, so bindItem never reloads it.
         */
        @Override
        public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            ItemViewHolder holder = ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.r3);
            ImageLoader.getInstance().loadInto(R.drawable.a20, (ImageView) holder.findView(R.id.q_));
            return holder;
        }
    }

    /**
     * Looks up id xa in requireView(), which throws while the fragment has no view. Its Lazy keeps
     * the first result it returns.
     */
    final class IvLightEffectFinder extends Lambda implements Function0 {
        IvLightEffectFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (ImageView) PrizeDialog.this.requireView().findViewById(R.id.xa);
        }
    }

    /**
     * Looks up the background image at id rv; it is first used when onViewCreated loads drawable
     * a1z.
     */
    final class IvBgFinder extends Lambda implements Function0 {
        IvBgFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (ImageView) PrizeDialog.this.requireView().findViewById(R.id.rv);
        }
    }

    /**
     * Looks up the title text at id as8; it is read only once, in onViewCreated.
     */
    final class TvTitleFinder extends Lambda implements Function0 {
        TvTitleFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) PrizeDialog.this.requireView().findViewById(R.id.as8);
        }
    }

    /**
     * Looks up the description at id an8. It is touched only when the first prize is non-null.
     */
    final class TvDescFinder extends Lambda implements Function0 {
        TvDescFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) PrizeDialog.this.requireView().findViewById(R.id.an8);
        }
    }

    /**
     * Looks up the cancel button at id amq. getTvCancel reads it several times through the same
     * cached Lazy.
     */
    final class TvCancelFinder extends Lambda implements Function0 {
        TvCancelFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) PrizeDialog.this.requireView().findViewById(R.id.amq);
        }
    }

    /**
     * Looks up the submit button at id arx. Its background and text are both set in onViewCreated.
     */
    final class TvSubmitFinder extends Lambda implements Function0 {
        TvSubmitFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) PrizeDialog.this.requireView().findViewById(R.id.arx);
        }
    }

    /**
     * Looks up the prize list at id aa1; the layout manager and adapter are both attached through
     * this one cached lookup.
     */
    final class RecyclerViewFinder extends Lambda implements Function0 {
        RecyclerViewFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (RecyclerView) PrizeDialog.this.requireView().findViewById(R.id.aa1);
        }
    }

    /**
     * Looks up the root layout at id jj, reached through getCtlLayout.
     */
    final class CtlLayoutFinder extends Lambda implements Function0 {
        CtlLayoutFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (ConstraintLayout) PrizeDialog.this.requireView().findViewById(R.id.jj);
        }
    }
}
