/*
 * TextWatcher that, on each text change, shows the current length over the activity's
 * lyricMaxLength in its counter view, then forwards the change to the activity's own
 * onTextChanged. The before and after callbacks only update the shared ReadTracker counter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.bottle.StringUtils;

import app.common.ReadTracker;

import app.ui.BottleScriptActivity;

public final class CounterTextWatcher implements TextWatcher {

    public final BottleScriptActivity counter;


    public CounterTextWatcher(BottleScriptActivity counter) {
        this.counter = counter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 更新文字计数
        TextView textView = counter.lyricCounter;
        // When the counter view is absent, the text is skipped but the change is still forwarded
        // below.
        if (textView != null) {
            textView.setText(StringUtils.formatSafe("%s/%s", charSequence.length(), counter.lyricMaxLength));
        }
        counter.onTextChanged(charSequence, start, before, count);
    }

}
