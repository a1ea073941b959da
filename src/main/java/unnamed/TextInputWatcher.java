package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public TextInputWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout layout = this.layout;
        layout.H(!layout.b1, false);
        if (layout.l_2) {
            layout.A(editable.length());
        }
        if (layout.s) {
            layout.I(editable.length());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int t, int u, int v) {
        // This method is intentionally left empty.
    }

    @Override
    public void onTextChanged(CharSequence s, int t, int u, int v) {
        // This method is intentionally left empty.
    }
}
