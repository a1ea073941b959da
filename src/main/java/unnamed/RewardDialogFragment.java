/*
 * Dialog fragment that shows one award passed in its arguments under param_award. Each view is
 * found lazily through requireView the first time it is read, so the Lazy fields may only be read
 * once the fragment has a view. onViewCreated fills the title and description from string
 * resources, loads the award image and shows the name with the count. The close icon gets a
 * FragmentClickListener, and without an award the dialog dismisses itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ReadTracker;
import app.common.RcApplication;

import com.ysl.talk.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RewardDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Once read, each Lazy returns the same view object on every later read.
     */
    public final Lazy ivClose;
    public final Lazy tvTitle;
    public final Lazy tvDesc;
    public final Lazy ivImageRes;
    public final Lazy tvNameValue;

    public RewardDialogFragment() {
        // Only the getters are created here; no view is looked up until a value is read.
        this.ivClose = LazyKt.lazy(new CloseIconGetter());
        this.tvTitle = LazyKt.lazy(new TitleGetter());
        this.tvDesc = LazyKt.lazy(new DescGetter());
        this.ivImageRes = LazyKt.lazy(new ImageGetter());
        this.tvNameValue = LazyKt.lazy(new NameValueGetter());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so container only supplies layout parameters.
        return inflater.inflate(R.layout.lv, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AwardInfo award;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both missing arguments and a missing award leave award null.
        Bundle args = getArguments();
        if (args != null) {
            award = (AwardInfo) args.getParcelable("param_award");
        } else {
            award = null;
        }
        if (award != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object title = this.tvTitle.getValue();
            Intrinsics.checkNotNullExpressionValue(title, "<get-tvTitle>(...)");
            ((TextView) title).setText(RcApplication.getStringRes(R.string.a7y));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object desc = this.tvDesc.getValue();
            Intrinsics.checkNotNullExpressionValue(desc, "<get-tvDesc>(...)");
            ((TextView) desc).setText(RcApplication.getStringRes(R.string.kv));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object close = this.ivClose.getValue();
            Intrinsics.checkNotNullExpressionValue(close, "<get-ivClose>(...)");
            ((ImageView) close).setOnClickListener(new FragmentClickListener(this, 3));
            // ImageLoader loads award.imageUrl into the image view.
            ImageLoader instance = ImageLoader.getInstance();
            String image = award.imageUrl;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object imageView = this.ivImageRes.getValue();
            Intrinsics.checkNotNullExpressionValue(imageView, "<get-ivImageRes>(...)");
            instance.loadInto(image, (ImageView) imageView);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The name text is the name, a multiplication sign and the count: name Rose with count
            // 3 shows Rose×3.
            Object nameValue = this.tvNameValue.getValue();
            Intrinsics.checkNotNullExpressionValue(nameValue, "<get-tvNameValue>(...)");
            ((TextView) nameValue).setText(award.name + "×" + award.count);
        } else {
            // With no award there is nothing to show; the state-loss variant lets the dismissal go
            // through even after state has been saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Finds the description TextView; requireView throws IllegalStateException when the fragment
     * has no view yet.
     */
    private final class DescGetter extends Lambda implements Function0 {
        DescGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) RewardDialogFragment.this.requireView().findViewById(R.id.an8);
        }
    }

    /**
     * Finds the title TextView in the fragment's view.
     */
    private final class TitleGetter extends Lambda implements Function0 {
        TitleGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) RewardDialogFragment.this.requireView().findViewById(R.id.as8);
        }
    }

    /**
     * Finds the TextView that shows the award name and count.
     */
    private final class NameValueGetter extends Lambda implements Function0 {
        NameValueGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (TextView) RewardDialogFragment.this.requireView().findViewById(R.id.apo);
        }
    }

    /**
     * Finds the close ImageView.
     */
    private final class CloseIconGetter extends Lambda implements Function0 {
        CloseIconGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (ImageView) RewardDialogFragment.this.requireView().findViewById(R.id.ivClose);
        }
    }

    /**
     * Finds the ImageView that the award image is loaded into.
     */
    private final class ImageGetter extends Lambda implements Function0 {
        ImageGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return (ImageView) RewardDialogFragment.this.requireView().findViewById(R.id.t1);
        }
    }
}
