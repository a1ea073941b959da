package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ysl.talk.R;

import app.bottle.StringUtils;
import app.common.RcApplication;

/**
 * Version B's buy dialog: the base of its goods' dialogs (which show their own views), and on its
 * own the mall's count picker: the product's title and description, a count, cancel and buy (or
 * give), the count handed to the callback.
 */
public class BuyProductDialog extends BaseDialogFragment {
    public interface Callback {
        void onQuantitySelected(int count);
    }

    private Callback callback;
    private boolean give;
    private String title;
    private String description;
    private EditText countInput;

    public void showDialog(FragmentTransaction transaction, Callback callback, boolean give, String title, String description) {
        this.callback = callback;
        this.give = give;
        this.title = title;
        this.description = description;
        show(transaction, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.amb);
        if (titleView == null) {
            return;  // a subclass's own view: no count picker
        }
        titleView.setText(TextUtils.isEmpty(description) ? title : title + "\n" + description);
        countInput = view.findViewById(R.id.rg);
        countInput.setText("1");
        view.findViewById(R.id.aqs).setOnClickListener(v -> setCount(getCount() - 1));
        view.findViewById(R.id.aq8).setOnClickListener(v -> setCount(getCount() + 1));
        TextView cancel = view.findViewById(R.id.amq);
        cancel.setText(RcApplication.getStringRes(R.string.i0));
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = view.findViewById(R.id.amm);
        confirm.setText(RcApplication.getStringRes(give ? R.string.af3 : R.string.hj));
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onQuantitySelected(getCount());
            }
        });
    }

    private int getCount() {
        return Math.max(1, StringUtils.parseIntOrZero(countInput.getText().toString()));
    }

    private void setCount(int count) {
        countInput.setText(String.valueOf(Math.max(1, count)));
    }
}
