package unnamed;

import android.view.View;

import app.bottle.StringUtils;
import app.country2.CountryListActivity;

/**
 * A screen's view tap, told apart by kind: 5 is the quantity dialog's confirm button, 9 is the country room
 * list's back button.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(CountryListActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ViewClickListener(QuantityDialogFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            QuantityDialogFragment dialog = (QuantityDialogFragment) target;
            if (dialog.onCountChanged != null && dialog.quantityInput != null) {
                dialog.onCountChanged.invoke(StringUtils.parseIntOrZero(dialog.quantityInput.getText().toString()));
            }
            dialog.dismiss();
        } else if (kind == 9) {
            CountryListActivity.onBackClick((CountryListActivity) target, view);
        }
    }
}
