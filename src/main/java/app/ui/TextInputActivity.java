/*
 * Edits one text value. onCreate picks the layout and reads the EditParam and flags, and
 * onCreateOptionsMenu builds the send action and the remaining views, fills the field and
 * registers for events. updateCounter, first run during menu setup, keeps inputLength, the send
 * action's enabled state and the count label in step with the length limits in params. Sending
 * validates inputLength, finishes when the trimmed text equals the original, requires a network,
 * then shows progress and hands the text to params.submitter. onEvent hides the progress and then
 * either finishes or shows a failure toast, and onDestroy unregisters.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.CacheManager;
import unnamed.CancelClickListener;
import unnamed.EventBus;
import unnamed.FinishOnCancel;
import unnamed.HelpClickListener;
import unnamed.NetworkUtil;
import unnamed.EditTextWatcher;
import unnamed.EditParam;
import unnamed.TipDialog;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;

/**
 * Screen for editing one text value described by EditParam; the result comes back through
 * EventBus events of params.requestCode, not through a return value.
 */
public class TextInputActivity
        extends BaseActivity
        implements EventBus.EventSubscriber {
    public static final int INDEX;

    public EditParam params;
    public EditText editText;
    public TextView helpView;
    public ActionMenuView menuView;
    public MenuItem sendItem;
    public TextView countView;
    /**
     * When false the field is made single-line; it defaults to true when the extra is absent.
     */
    public boolean allowEnter;

    /**
     * True until the first over-limit warning toast; nothing in this file sets it back, so the
     * warning appears once per screen.
     */
    public boolean warned = true;
    /**
     * When true, back shows a discard dialog instead of finishing; updateCounter clears it when
     * the text matches the original again.
     */
    public boolean dirty;
    /**
     * Trimmed length from the last updateCounter call; both send paths validate against this value
     * rather than measuring again.
     */
    public int inputLength;
    public int gameType;
    public int littleGameType;

    public TipDialog dialog;

    static {
        INDEX = 0;
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Ignores events for other request codes and events that arrive while the screen is
        // closing or destroyed.
        if (isDestroyed() || isFinishing() || event.type != params.requestCode) {
            return;
        }
        CacheManager.hideLoading();
        if (event.isError()) {
            ToastUtil.show(this, R.string.a3_);
        } else if (event.success) {
            ToastUtil.show(this, R.string.a3a);
            finish();
        } else {
            // An event that is neither an error nor a success counts as done only if the field
            // still holds the original text.
            if (editText.getText().toString().equals(params.text)) {
                finish();
            } else {
                ToastUtil.show(this, R.string.a3_);
            }
        }
    }

    public final void updateCountHint(String textStr) { updateCounter(textStr); }

    public final void updateCounter(String textStr) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        inputLength = textStr.trim().length();

        // Below the minimum, the label shows half the minimum rounded up; for example, minLength 5
        // gives 3.
        if (inputLength < params.minLength) {
            sendItem.setEnabled(false);
            countView.setTextColor(getResources().getColor(R.color.gh));
            countView.setText(StringUtils.format(RcApplication.getStringRes(R.string.a6m),(int)Math.ceil(((double)params.minLength)/2)));
        } else if (inputLength > params.maxLength) {
            sendItem.setEnabled(false);
            countView.setTextColor(getResources().getColor(R.color.gh));
            // Shows how far over the limit the text is; for example, maxLength 20 with 23 trimmed
            // characters gives 3.
            countView.setText(StringUtils.format(RcApplication.getStringRes(R.string.a3s),(int)Math.ceil(inputLength - params.maxLength)));
            if (warned) {
                // The warning text depends on whether the title equals one specific string
                // resource.
                if (params.title.equals(RcApplication.getStringRes(R.string.a4s))) {
                    ToastUtil.showText(this, RcApplication.getStringRes(R.string.a4v));
                } else {
                    ToastUtil.showText(this, RcApplication.getStringRes(R.string.ago));
                }
                warned = false;
            }
        } else {
            // Compares the untrimmed field text with the original, so sending is enabled only
            // after an actual change. The label shows the characters left; for example, 20 minus
            // 12 gives 8.
            if (!editText.getText().toString().equals(params.text)) {
                sendItem.setEnabled(true);
                countView.setTextColor(getResources().getColor(R.color.gk));
                countView.setText(StringUtils.format(RcApplication.getStringRes(R.string.hx),(int)Math.ceil(params.maxLength - inputLength)));
            } else {
                sendItem.setEnabled(false);
                countView.setTextColor(getResources().getColor(R.color.gk));
                countView.setText(StringUtils.format(RcApplication.getStringRes(R.string.hx),(int)Math.ceil(params.maxLength - inputLength)));
                dirty = false;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (dirty) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A new dialog is built on each back press while dirty, so the isShowing check applies
            // to that fresh instance.
            dialog = new TipDialog(this);
            dialog.setGravity(Gravity.CENTER);
            dialog.setTitle(RcApplication.getStringRes(R.string.a_t));
            dialog.setPositiveButton(RcApplication.getStringRes(R.string.kl), new FinishOnCancel(this));
            dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new CancelClickListener());
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        gameType = getIntent().getIntExtra("extra_room_game_type",0);
        littleGameType = getIntent().getIntExtra("extra_room_little_game_type",0);
        boolean full = getIntent().getBooleanExtra("extra_show_full_screen", false);
        if (full) {
            setContentView(R.layout.d3);
        } else {
            setContentView(R.layout.cf);
        }
        applyStatusBarStyle();
        // params must be present, because it is dereferenced right away for the toolbar title and
        // later by every other method.
        params = (EditParam) getIntent().getSerializableExtra("edit_param");
        allowEnter = getIntent().getBooleanExtra("extra_allow_enter", true);
        ToolbarHelper.setupWithTitle(getToolbar(), TextInputActivity.this, params.title, clickListener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The remaining views are looked up here, not in onCreate, so editText, countView and
        // sendItem are null until the menu is created.
        menuView = (ActionMenuView) findViewById(R.id.b5);
        getMenuInflater().inflate(R.menu.g, menuView.getMenu());
        sendItem = menuView.getMenu().findItem(R.id.a5n);
        TextView actionView = (TextView) sendItem.getActionView();
        actionView.setText(RcApplication.getStringRes(R.string.adr));

        sendItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Uses inputLength from the last updateCounter call; a length outside the range
                // falls through to the invalid-length toast.
                if (inputLength <= params.maxLength) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (inputLength >= params.minLength) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String text = editText.getText().toString().trim();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Unchanged text finishes without submitting; the network check comes only
                        // after that comparison.
                        if (params.text.equals(text)) {
                            finish();
                            return;
                        } else if (!NetworkUtil.isNetworkConnected()) {
                            ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
                            return;
                        }
                        CacheManager.showProgress(TextInputActivity.this, RcApplication.getStringRes(R.string.ae2), false);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The result comes back later, and the progress stays up until onEvent or
                        // onDestroy hides it.
                        params.submitter.submit(text);
                        return;
                    }
                }
                ToastUtil.show(getApplicationContext(), R.string.it);
            }
        });
        // Disabled until the updateCounter call below decides otherwise.
        sendItem.setEnabled(false);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        helpView = (TextView) findViewById(R.id.b0j);
        helpView.setText(RcApplication.getStringRes(R.string.a_w));
        helpView.setOnClickListener(new HelpClickListener(this));

        editText = (EditText) findViewById(R.id.l5);
        countView = (TextView) findViewById(R.id.l6);

        // Set the minimum number of lines of the input box
        int minLines = params.minLines;
        if (minLines != 0) {
            editText.setMinLines(minLines);
        }

        // A null or empty hint or text becomes an empty string, so the later length and equals
        // calls on params.text cannot hit null.
        if (TextUtils.isEmpty(params.hint)) {
            params.hint = "";
        }
        editText.setHint(params.hint);

        if (TextUtils.isEmpty(params.text)) {
            params.text = "";
        }
        editText.setText(params.text);

        if (!allowEnter) {
            editText.setSingleLine();
        }
        // Puts the cursor at the end of the prefilled text.
        editText.setSelection(params.text.length());
        // On this initial run the field holds the original text, so the send action stays disabled
        // whatever its length.
        updateCounter(params.text);
        editText.addTextChangedListener(new EditTextWatcher(this, editText, params.inputType));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        inputField = editText;
        // Registered last, after the views that onEvent uses exist.
        EventBus.getInstance().register(this, params.requestCode);
        return true;
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unregisters and hides any remaining progress so neither outlives the screen.
        EventBus.getInstance().unregister(this);
        CacheManager.hideLoading();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.pb:
                // The menu-item send repeats the checks of the action view's click listener.
                if (inputLength > params.maxLength || inputLength < params.minLength) {
                    ToastUtil.show(getApplicationContext(), R.string.it);
                    return true;
                }
                String text = editText.getText().toString().trim();
                if (params.text.equals(text)) {
                    finish();
                    return true;
                } else if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
                    return true;
                }
                CacheManager.showProgress(this, RcApplication.getStringRes(R.string.ae2), false);
                params.submitter.submit(text);
                break;
            default:
                // Unhandled items still return true, whatever super returns.
                super.onOptionsItemSelected(item);
                return true;
        }
        return true;
    }
}
