/*
 * Lets the user edit one text value described by an EditParam read from the launch intent, checks
 * its trimmed length against the parameter's bounds, and sends a changed value through the
 * parameter's submitter while a progress indicator shows. Editor setup and event registration run
 * in onCreateOptionsMenu because updateState needs saveItem, which only exists once the menu is
 * inflated. The save checks appear twice, in the save view's click listener and in
 * onOptionsItemSelected. onEvent handles the result and closes the screen on success. Back presses
 * ask for confirmation only while the changed flag is set.
 */
package app.ui;

import unnamed.CacheManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;

import java.io.Serializable;

import app.badge.TextView2;
import com.ysl.talk.R;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.Dialog3;
import unnamed.TipDialog;
import unnamed.OnSelectionListener;
import unnamed.EditParam;
import unnamed.EventBus;
import unnamed.LocaleUtils;
import unnamed.NetworkUtil;
import unnamed.TextChangeWatcher;
import unnamed.ToolbarHelper;
import unnamed.ToastUtils;

/**
 * Edits one text value described by EditParam. The submitter sends the value, and the result
 * arrives as an event whose type equals params.requestCode.
 */
public class TextEditActivity extends BaseActivity implements EventBus.EventListener {

	/**
	 * Replaced on every showExitDialog call, so it holds only the most recently built dialog.
	 */
	public TipDialog exitDialog;

	public EditParam params;
	/**
	 * Set by every text change and cleared when the text matches params.text again; onBackPressed
	 * reads it to decide whether to confirm.
	 */
	public boolean changed;
	public boolean allowEnter;
	/**
	 * Lets the over-limit toast appear at most once per activity instance.
	 */
	public boolean showLimitWarning = true;

	public ActionMenuView actionMenuView;
	public android.view.MenuItem saveItem;
	public EditText editText;
	public TextView2 counterView;
	/**
	 * Trimmed length of the latest text, compared with params.minLength and params.maxLength by
	 * both save paths.
	 */
	public int currentLength;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("extra_show_full_screen", false)) {
			setContentView(R.layout.c_);
		} else {
			setContentView(R.layout.c9);
		}
		applyStatusBarStyle();

		params = (EditParam) getIntent().getSerializableExtra("edit_param");
		// Defaults to true when the extra is absent; false makes the editor single-line.
		allowEnter = getIntent().getBooleanExtra("extra_allow_enter", true);

        ToolbarHelper.setup(getToolbar(), this, params.title, clickListener);

	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		actionMenuView = (ActionMenuView) findViewById(R.id.b5);
		this.getMenuInflater().inflate(R.menu.g,
				actionMenuView.getMenu());
		saveItem = actionMenuView.getMenu().findItem(R.id.a2d);
		TextView2 tv2 = (TextView2) saveItem.getActionView();
		tv2.setText(AppRuntime.getStringById(R.string.a64));
		saveItem.getActionView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CallCounter.readCount = ~(CallCounter.readCount / 13);
				// The checks run in this order: length bounds, then unchanged text (closes without
				// sending), then connectivity, and only then are progress and submit reached. With
				// minLength 2 and maxLength 10, a trimmed length of 11 shows the toast and stops
				// here.
				if ((currentLength > params.maxLength)
						|| (currentLength < params.minLength)) {
					ToastUtils.showToast(getApplicationContext(), R.string.i3);
					return;
				}
				// The comparison uses the trimmed text, so adding only leading or trailing spaces
				// counts as unchanged.
				String revisedInput = editText.getText().toString().trim();
				if (params.text.equals(revisedInput)) {
					finish();
					return;
				}
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtils.showToast(AppRuntime.getInstance(),
                        R.string.xn);
                    return;
                }
                // The progress stays up until onEvent or onDestroy dismisses it.
                CacheManager.showProgress(TextEditActivity.this,  AppRuntime
                    .getStringById( R.string.a6b), false);
				params.submitter.submit(revisedInput);
			}

		});
		// Starts disabled; updateState enables it only when the length is within bounds and the
		// text differs from params.text.
		saveItem.setEnabled(false);

		initEditor();
		// The subscription is for params.requestCode and is removed in onDestroy.
		EventBus.getDefault().register(this,params.requestCode);

		return true;
	}


	@Override
	public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        EventBus.getDefault().unregister(this);
        CacheManager.dismissProgress();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		switch (item.getItemId()) {
            // These are the same checks as in the save view's listener; every break falls through
            // to return true, so the item counts as handled even when nothing is saved.
            case  R.id.na:
                if ((currentLength > params.maxLength)
                    || (currentLength < params.minLength)) {
                    ToastUtils.showToast(getApplicationContext(), R.string.i3);
                    break;
                }
                String revisedInput = editText.getText().toString().trim();
                if (params.text.equals(revisedInput)) {
                    finish();
                    break;
                }
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtils.showToast(AppRuntime.getInstance(),
                        R.string.xn);
                    break;
                }
                CacheManager.showProgress(TextEditActivity.this,  AppRuntime
                    .getStringById( R.string.a6b), false);
                params.submitter.submit(revisedInput);
                break;


		// Home closes directly, without the exit dialog, even when the text has changed.
		case android.R.id.home:
			finish();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	private void initEditor() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		editText = (EditText) findViewById(R.id.k6);
		counterView = (TextView2) findViewById(R.id.k7);
		// A minLines of 0 keeps the EditText's default line count.
		if (params.minLines != 0) {
			editText.setMinLines(params.minLines);
		}
		// Null or empty hint and text become "", so the later equals calls on params.text always
		// have a non-null receiver.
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
		try {
			// Puts the cursor after the existing text; any exception this throws is swallowed.
			editText.setSelection(editText.getText().length());
		} catch (Exception e) {

		}
		// Runs once before the watcher is attached, so the counter and save state match the
		// initial text.
		updateState(params.text);

		editText.addTextChangedListener(new TextChangeWatcher(editText, params.inputType) {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				CallCounter.readCount = ~(CallCounter.readCount / 13);
				changed = true;
				// changed is set first, and updateState may reset it to false when the text equals
				// params.text again.
				updateState(s.toString());
			}
		});
		inputField = editText;
	}

	private void updateState(String str) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		// Length is measured after trimming, but the unchanged test in the in-range branch
		// compares the untrimmed editor text with params.text.
		currentLength = str.trim().length();
		if (currentLength < params.minLength) {
			saveItem.setEnabled(false);
			counterView.setTextColor(getResources().getColor(R.color.h4));
			// The shown figure is ceil(minLength / 2.0); for minLength 5 that is 3.
			counterView.setText(LocaleUtils.format(AppRuntime.getStringById(R.string.yr), (int)Math.ceil(params.minLength / 2.0)));
		} else if (currentLength > params.maxLength) {
			saveItem.setEnabled(false);
			counterView.setTextColor(getResources().getColor(R.color.h4));
			// The excess is currentLength - maxLength, for example 12 - 10 = 2. Both values are
			// ints, so ceil leaves the difference unchanged.
			counterView.setText(LocaleUtils.format(AppRuntime.getStringById(R.string.x8), (int)Math.ceil(currentLength - params.maxLength)));
			if (showLimitWarning) {
				// The toast text depends on whether params.title equals one particular string
				// resource.
				if (params.title.equals(AppRuntime.getStringById(R.string.xw))) {
					ToastUtils.showToastText(this, AppRuntime
							.getStringById(R.string.xz));
				} else {
					ToastUtils.showToastText(this, AppRuntime
							.getStringById(R.string.a8j));
				}
                showLimitWarning = false;
			}
		} else {
			// Within bounds the counter shows the characters remaining, for example 10 - 4 = 6,
			// and saving is enabled only when the text differs from params.text.
			if (editText.getText().toString().equals(params.text)) {
				saveItem.setEnabled(false);
				counterView.setTextColor(getResources().getColor(R.color.h7));
				counterView.setText(LocaleUtils.format(AppRuntime.getStringById(R.string.hf), (int)Math.ceil(params.maxLength - currentLength)));
				changed = false;
			} else {
				saveItem.setEnabled(true);
				counterView.setTextColor(getResources().getColor(R.color.h7));
				counterView.setText(LocaleUtils.format(AppRuntime.getStringById(R.string.hf), (int)Math.ceil(params.maxLength - currentLength)));
			}
		}
	}

    public void showExitDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // buildExitDialog creates a new TipDialog on each call and stores it in exitDialog before
        // it is shown.
        exitDialog = buildExitDialog();
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    private TipDialog buildExitDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        exitDialog = new TipDialog(this);
        exitDialog.setGravity(Gravity.CENTER);
        exitDialog.setMessage(AppRuntime.getStringById(R.string.a1t));
        // The positive button cancels the dialog and closes the screen; the negative button only
        // cancels the dialog.
        exitDialog.setPositiveButton(AppRuntime.getStringById(R.string.jb), new OnSelectionListener() {

            @Override
            public void onSelected(Dialog3 dialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                dialog.cancel();
                finish();
            }
        });
        exitDialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                dialog.cancel();
            }
        });
        return exitDialog;
    }

    /*
     * Asks for confirmation on back press when the text has changed.
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (changed) {
            showExitDialog();
        }else{
            finish();
        }
        return;
    }

	/**
	 * Serializable, so an instance can be part of serialized data such as an intent extra. Both
	 * save paths call submit with the trimmed text only after all their checks pass.
	 */
	public static class Submitter implements Serializable {
		private static final long serialVersionUID = 3736112823683181450L;

		public void submit(String newValue) {
			throw null;
		}
	}


	@Override
	public void onEvent(EventBus.Event event) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		// Events that arrive after the screen is finishing or destroyed are dropped before the
		// progress is dismissed.
		if(isDestroyed()||isFinishing()){
			return;
		}
		// Only events whose type matches params.requestCode are handled.
		if(event.type!=params.requestCode){
			return;
		}
		CacheManager.dismissProgress();
		// An expired event counts as a failure: the toast shows and the screen stays open for
		// another try.
		if (event.isExpired()) {
			ToastUtils.showToast(this, R.string.text_edit_save_failed);
			return;
		}
		if(event.success){
			ToastUtils.showToast(this, R.string.text_edit_saved);
			finish();
		}else{
			// On failure the untrimmed editor text is compared with params.text. If they are equal
			// the screen closes; otherwise the failure toast shows and the editor stays open.
			String revisedInput = editText.getText().toString();
			if (params.text.equals(revisedInput)) {
				finish();
			}else {
				ToastUtils.showToast(this, R.string.text_edit_save_failed);
			}
		}
	}
}
