/*
 * A dialog for choosing a count for an image-backed item. newInstance puts the image URL in the
 * arguments bundle and keeps the result callback in the onCountChanged field. onViewCreated binds
 * the header image, the minus, plus, cancel and confirm buttons and the quantity input. It sets
 * their labels, starts the input at "1" and gives each button its own handler built with this
 * fragment. onCreateDialog sizes the dialog window to its content.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuantityDialogFragment extends BaseDialogFragment {
    /**
     * The callback is kept only in this field, not in the arguments bundle, so it is not part of
     * the saved fragment arguments.
     */
    public Function1<? super Integer, Unit> onCountChanged;
    public ImageView headerView;
    public ImageView minusButton;
    public EditText quantityInput;
    public ImageView plusButton;
    public TextView cancelButton;
    public TextView confirmButton;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // getWindow can return null before the dialog is shown, and then the default window size
        // is kept.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.lf, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        headerView = view.findViewById(R.id.ivImage);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must be created through newInstance or given a bundle with imageUrl.
        ImageLoader.getInstance().loadInto(requireArguments().getString("imageUrl"), headerView);
        TextView titleView = view.findViewById(R.id.amb);
        // Each looked-up view is null-checked before use, so a layout without that id is skipped
        // instead of crashing.
        if (titleView != null) {
            titleView.setText(RcApplication.getStringRes(R.string.a_n));
        }
        this.minusButton = view.findViewById(R.id.aqs);
        quantityInput = view.findViewById(R.id.rg);
        plusButton = view.findViewById(R.id.aq8);
        cancelButton = view.findViewById(R.id.amq);
        if (cancelButton != null) {
            cancelButton.setText(RcApplication.getStringRes(R.string.i0));
        }
        confirmButton = view.findViewById(R.id.amm);
        if (confirmButton != null) {
            confirmButton.setText(RcApplication.getStringRes(R.string.hj));
        }
        TextView text = quantityInput;
        if (text != null) {
            // The count always starts at one, whatever was entered before the view was recreated.
            text.setText("1");
        }
        // These locals shadow the fields of the same names, but they read the fields that were
        // just assigned.
        View minusButton = this.minusButton;
        if (minusButton != null) {
            minusButton.setOnClickListener(new ClickDispatcher(this, 5));
        }
        View plusButton = this.plusButton;
        if (plusButton != null) {
            plusButton.setOnClickListener(new ButtonClickHandler(this, 9));
        }
        View cancelButton = this.cancelButton;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new FragmentClickListener(this, 7));
        }
        View confirmButton = this.confirmButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ViewClickListener(this, 5));
        }
    }

    /** The count picker of a theme whose image is imageUrl, handing the count picked to onCountChanged. */
    public static QuantityDialogFragment newInstance(String imageUrl, Function1<? super Integer, Unit> onCountChanged) {
        QuantityDialogFragment dialog = new QuantityDialogFragment();
        dialog.onCountChanged = onCountChanged;
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        dialog.setArguments(args);
        return dialog;
    }

    public static final int viewType;

    static {
        viewType = 0;
    }
}
