package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

import app.runtime.AppRuntime;

/**
 * Version B's gender picker of its register form, on the program's picker sheet (layout e8), its
 * title and options worded as TabSheetFragment words them: a tap on an option tells the listener 0
 * (male) or 1 (female) and selects it; confirm closes the sheet and tells the listener, which
 * submits again.
 */
public final class OptionPickerDialog extends BaseDialogFragment implements View.OnClickListener {
    public Listener listener;
    public View firstOption;
    public View secondOption;
    public TextView confirmButton;

    public interface Listener {
        void onOptionSelected(int option);

        void onFirstOption();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.e8, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstOption = view.findViewById(R.id.a2j);
        firstOption.setOnClickListener(this);
        secondOption = view.findViewById(R.id.a36);
        secondOption.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.awl)).setText(AppRuntime.getStringById(R.string.sa));
        ((TextView) view.findViewById(R.id.awm)).setText(AppRuntime.getStringById(R.string.a21));
        ((TextView) view.findViewById(R.id.awn)).setText(AppRuntime.getStringById(R.string.an4));
        view.findViewById(R.id.vz).setOnClickListener(this);
        confirmButton = view.findViewById(R.id.ayb);
        confirmButton.setOnClickListener(this);
        confirmButton.setText(AppRuntime.getStringById(R.string.ai5));
        confirmButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.a2j || id == R.id.a36) {
            firstOption.setSelected(id == R.id.a2j);
            secondOption.setSelected(id == R.id.a36);
            confirmButton.setEnabled(true);
            if (listener != null) {
                listener.onOptionSelected(id == R.id.a2j ? 0 : 1);
            }
        } else if (id == R.id.ayb) {
            dismiss();
            if (listener != null) {
                listener.onFirstOption();
            }
        } else if (id == R.id.vz) {
            dismiss();
        }
    }
}
