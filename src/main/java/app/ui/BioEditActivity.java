/*
 * Edits the user's bio text, stored in the cached user's sign field. A counter shows the trimmed
 * text's GBK byte length against a limit of 60 and updates on each change. Saving above 60 shows a
 * tip instead; otherwise a loading dialog opens and a UserInfoUpdater of type 4 sends the text.
 * Bus event 401 with data 4 then closes the screen on success or shows a failure toast.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ToolbarHelper;
import unnamed.CacheManager;
import unnamed.UserInfoUpdater;
import unnamed.EventBus;
import unnamed.TextByteUtils;
import unnamed.ToastUtil;
import unnamed.TipPopup;
import unnamed.UserCache;

public class BioEditActivity extends BaseActivity implements EventBus.EventSubscriber, TextWatcher {

    public View anchorView;
    public LinearLayout inputRow;
    public EditText inputField2;
    public TextView countView;

    /**
     * GBK byte length of the trimmed text: ASCII counts 1 and Chinese characters 2, so 30 Chinese
     * characters reach the limit of 60.
     */
    public int textLength;
    public MenuItem saveItem;

    /**
     * Only data 4, the type given to UserInfoUpdater on save, is handled; an error result just
     * dismisses loading and keeps the screen open.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        if (isFinishing()) {
            return;
        }

        if (event.type == 401) {
            CacheManager.dismissLoading();
            if (event.hasError()) {
                return;
            }

            if (((Integer) event.data).intValue() == 4) {
                if (event.success) {
                    ToastUtil.show(this, R.string.a3a);
                    finish();
                    return;
                }
                ToastUtil.show(this, R.string.a4h);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch);

        ToolbarHelper.setup(getToolbar(), this, R.string.agk, clickListener);

        ReadTracker.readCount = (~(ReadTracker.readCount / 13));

        anchorView = findViewById(R.id.c9);
        inputRow = (LinearLayout) findViewById(R.id.c_);
        inputField2 = (EditText) inputRow.findViewById(R.id.a08);

        String userSign = UserCache.getInstance().getUser().sign;
        // A stored literal "null" is treated as empty, and existing text gets the cursor at its
        // end.
        if (TextUtils.isEmpty(userSign)) {
            inputField2.setText("");
        } else if (userSign.equals("null")) {
            inputField2.setText("");
        } else {
            inputField2.setText(userSign);
            inputField2.setSelection(userSign.length());
        }

        countView = (TextView) inputRow.findViewById(R.id.a09);
        // The initial text is set before the watcher is attached, so the counter is filled from it
        // here.
        textLength = TextByteUtils.getGbkByteLength(inputField2.getText().toString().trim());
        countView.setText(textLength + "/" + 60);
        inputField2.addTextChangedListener(this);

        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        // Hands the edit field to the inherited inputField.
        inputField = inputField2;
        EventBus.getInstance().register(this, 401);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        textLength = TextByteUtils.getGbkByteLength(charSequence.toString().trim());
        countView.setText(textLength + "/" + 60);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        saveItem = menu.add(0, R.id.pb, 0, RcApplication.getResString(R.string.adr));
        // 6 is SHOW_AS_ACTION_ALWAYS combined with SHOW_AS_ACTION_WITH_TEXT.
        saveItem.setShowAsAction(6);
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        String str;

        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.pb) {
            // Checks the last counted length, yet the text sent is untrimmed even though the count
            // ignores outer spaces.
            if (this.textLength > 60) {
                TipPopup.show(this, this.anchorView, R.string.ago);
            } else {
                CacheManager.showLoadingDialog(this, false);
                str = inputField2.getText().toString();
                new UserInfoUpdater(4, str, null, "sign").updateUserInfo();
            }
            return true;
        }
        // Every other item goes to super, but the method still returns true.
        super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Also dismisses loading in case the screen closes before event 401 arrives.
     */
    @Override
    public final void onDestroy() {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        EventBus.getInstance().unregister(this);
        CacheManager.dismissLoading();
        super.onDestroy();
    }
}
