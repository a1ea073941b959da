package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ysl.talk.R;


/**
 * Version B's buy dialog: the base of its goods' dialogs (which show their own views), and on its
 * own the mall's count picker: the product's title and description, a count, cancel and buy (or
 * give), the count handed to the callback.
 */
public class BuyProductDialog extends BaseDialogFragment {
    public interface Callback extends PaymentDialogHelper.Callback {
    }

    private Callback callback;
    private boolean give;
    private String title;
    private String description;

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
        PaymentDialogHelper.bindCountPicker(view, this, give, callback);
    }
}
