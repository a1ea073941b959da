/*
 * Dialog fragment that offers a two-button radio choice and stores the one picked. The constructor
 * only creates lazy lookups, one per view. Each lookup calls requireView() the first time it is
 * read, so none may be read before onCreateView has returned a view. onViewCreated attaches the
 * close and save clicks to this dialog and sets every text from string resources. It then
 * preselects the gold button when RadioRoomPresenter's roomTitle equals "coin". onClick hands
 * "coin" or "" to PackedMath.setCalculatorState and dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class CoinChoiceDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Each Lazy runs its lookup once, on its first getValue(), and then returns the cached view.
     */
    public final Lazy ivClose$delegate;
    public final Lazy tvTitle$delegate;
    public final Lazy tvTitleSub$delegate;
    public final Lazy radioSet$delegate;
    public final Lazy rbNot$delegate;
    public final Lazy rbGold$delegate;
    public final Lazy tvSave$delegate;

    /**
     * Nothing is resolved here. The fragment has no view yet, so every lookup waits until its
     * delegate is first read.
     */
    public CoinChoiceDialog() {
        // requireView() throws IllegalStateException if this runs before onCreateView has returned
        // a view, which is why it stays behind a Lazy.
        final class IvCloseLookup extends Lambda implements Function0 {
            public IvCloseLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (ImageView) CoinChoiceDialog.this.requireView().findViewById(com.ysl.talk.R.id.ivClose);
            }
        }
        this.ivClose$delegate = LazyKt.lazy(new IvCloseLookup());
        final class TvTitleLookup extends Lambda implements Function0 {
            public TvTitleLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Finds the title text set in onViewCreated.
                return (TextView) CoinChoiceDialog.this.requireView().findViewById(com.ysl.talk.R.id.as8);
            }
        }
        this.tvTitle$delegate = LazyKt.lazy(new TvTitleLookup());
        final class TvTitleSubLookup extends Lambda implements Function0 {
            public TvTitleSubLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Finds the second line under the title.
                return (TextView) CoinChoiceDialog.this.requireView().findViewById(com.ysl.talk.R.id.as_);
            }
        }
        this.tvTitleSub$delegate = LazyKt.lazy(new TvTitleSubLookup());
        final class RadioSetLookup extends Lambda implements Function0 {
            public RadioSetLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Finds the group whose checked id onClick reads to choose what to store.
                return (RadioGroup) CoinChoiceDialog.this.requireView().findViewById(com.ysl.talk.R.id.a9v);
            }
        }
        this.radioSet$delegate = LazyKt.lazy(new RadioSetLookup());
        final class RbNotLookup extends Lambda implements Function0 {
            public RbNotLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Finds the button checked by default when roomTitle is not "coin".
                return (RadioButton) CoinChoiceDialog.this.requireView().findViewById(com.ysl.talk.R.id.a_5);
            }
        }
        this.rbNot$delegate = LazyKt.lazy(new RbNotLookup());
        final class RbGoldLookup extends Lambda implements Function0 {
            public RbGoldLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Finds the button whose id onClick tests to store "coin".
                return (RadioButton) CoinChoiceDialog.this.requireView().findViewById(com.ysl.talk.R.id.a_4);
            }
        }
        this.rbGold$delegate = LazyKt.lazy(new RbGoldLookup());
        final class TvSaveLookup extends Lambda implements Function0 {
            public TvSaveLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Finds the view with the same id that onClick treats as save.
                return (TextView) CoinChoiceDialog.this.requireView().findViewById(com.ysl.talk.R.id.ar6);
            }
        }
        this.tvSave$delegate = LazyKt.lazy(new TvSaveLookup());
    }

    /**
     * If findViewById returned null, the non-null check throws NullPointerException here rather
     * than later at the call site.
     */
    public final RadioGroup getRadioSet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.radioSet$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-radioSet>(...)");
        return (RadioGroup) value;
    }

    /**
     * The view's id chooses the action. The save id is also the one the tvSave lookup finds, and
     * clicks from any other id are ignored.
     */
    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        if (id == com.ysl.talk.R.id.ar6) {
            // Only the gold button stores "coin". With the other button checked, or nothing
            // checked (id -1), "" is stored.
            if (getRadioSet().getCheckedRadioButtonId() == com.ysl.talk.R.id.a_4) {
                PackedMath.setCalculatorState(1, "coin");
            } else {
                PackedMath.setCalculatorState(1, "");
            }
            // dismissAllowingStateLoss does not throw when the dialog is closed after the host's
            // state has been saved.
            dismissAllowingStateLoss();
        } else if (id == com.ysl.talk.R.id.ivClose) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(com.ysl.talk.R.layout.lc, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.ivClose$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivClose>(...)");
        ((ImageView) value).setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value2 = this.tvSave$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "<get-tvSave>(...)");
        ((TextView) value2).setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value3 = this.tvTitle$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value3, "<get-tvTitle>(...)");
        ((TextView) value3).setText(RcApplication.getStringRes(com.ysl.talk.R.string.hs));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value4 = this.tvTitleSub$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value4, "<get-tvTitlesub>(...)");
        ((TextView) value4).setText(RcApplication.getStringRes(com.ysl.talk.R.string.sq));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value5 = this.tvSave$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value5, "<get-tvSave>(...)");
        ((TextView) value5).setText(RcApplication.getStringRes(com.ysl.talk.R.string.ads));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value6 = this.rbNot$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value6, "<get-rbNot>(...)");
        ((RadioButton) value6).setText(RcApplication.getStringRes(com.ysl.talk.R.string.zm));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value7 = this.rbGold$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value7, "<get-rbGold>(...)");
        ((RadioButton) value7).setText(RcApplication.getStringRes(com.ysl.talk.R.string.yy));
        // areEqual accepts null, so a null roomTitle selects the other button. For example,
        // roomTitle "coin" checks a_4, and then pressing save stores "coin" again.
        if (Intrinsics.areEqual("coin", RadioRoomPresenter.getInstance().roomTitle)) {
            getRadioSet().check(com.ysl.talk.R.id.a_4);
        } else {
            getRadioSet().check(com.ysl.talk.R.id.a_5);
        }
    }
}
