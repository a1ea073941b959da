package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ysl.talk.R;

import app.bottle.StringUtils;
import app.common.RcApplication;

public final class PaymentDialogHelper extends DialogFragment {
    public interface Callback {
        void onQuantitySelected(int count);
    }

    private Callback callback;
    private boolean give;
    private String imageUrl;
    private String label;

    public final void showBuyDialog(FragmentTransaction transaction, Callback callback, boolean give, int productId, String imageUrl) {
        this.callback = callback;
        this.give = give;
        this.imageUrl = imageUrl;
        show(transaction, "buy_product_" + productId);
    }

    /** The count picker under the product's label (its name line). */
    public final void showPayment(FragmentTransaction transaction, Callback callback, boolean give, String label, int productId) {
        this.label = label;
        showBuyDialog(transaction, callback, give, productId, null);
    }

    /** The count picker under the product's remark (its name line). */
    public final void showPayment(FragmentManager manager, Callback callback, boolean give, int productId, String remark) {
        showPayment(manager.beginTransaction(), callback, give, remark, productId);
    }

    /** The count picker under the given text (its name line). */
    public final void show(FragmentTransaction transaction, Callback callback, int productId, String text) {
        showPayment(transaction, callback, false, text, productId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoader.getInstance().loadInto(imageUrl, (ImageView) view.findViewById(R.id.ivImage));
        ((TextView) view.findViewById(R.id.amb)).setText(label);
        bindCountPicker(view, this, give, callback);
    }

    /**
     * Wires the count picker of layout lf (also version B's BuyProductDialog's): the count from 1, minus and plus,
     * cancel dismissing the dialog, buy (or give) handing the count to the callback.
     */
    static void bindCountPicker(View view, DialogFragment dialog, boolean give, Callback callback) {
        EditText countInput = view.findViewById(R.id.rg);
        countInput.setSaveEnabled(false);  // a dialog shown again opens at 1, not at its last count
        countInput.setText("1");
        view.findViewById(R.id.aqs).setOnClickListener(v -> setCount(countInput, getCount(countInput) - 1));
        view.findViewById(R.id.aq8).setOnClickListener(v -> setCount(countInput, getCount(countInput) + 1));
        TextView cancel = view.findViewById(R.id.amq);
        cancel.setText(RcApplication.getStringRes(R.string.i0));
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView confirm = view.findViewById(R.id.amm);
        confirm.setText(RcApplication.getStringRes(give ? R.string.af3 : R.string.hj));
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onQuantitySelected(getCount(countInput));
            }
        });
    }

    private static int getCount(EditText countInput) {
        return Math.max(1, StringUtils.parseIntOrZero(countInput.getText().toString()));
    }

    private static void setCount(EditText countInput, int count) {
        countInput.setText(String.valueOf(Math.max(1, count)));
    }
}
