/*
 * Shows a feedback form where the user picks one of five categories, types a message and submits
 * it from a toolbar action. onCreate binds and labels the views and collects the category buttons
 * into radioButtons. onClick maps a tapped button's id to a FeedbackType and uses
 * selectRadioButton to keep a single button checked. onCreateOptionsMenu relies on the toolbarMenu
 * set in onCreate and wires the submit view, whose handler posts a feedback.report request with
 * account and device fields. FeedbackCallback shows progress, reports the outcome and closes the
 * screen on success.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import app.bottle.StringUtils;
import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.ToolbarHelper;
import unnamed.ResponseChecker;
import unnamed.CacheManager;
import unnamed.NetworkUtil;
import unnamed.MapUtil;
import unnamed.ToastUtil;
import unnamed.FeedbackType;
import unnamed.InputWatcher;
import unnamed.AppVersionUtil;

public class FeedbackActivity extends ResumableActivity implements View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;
    public RadioButton accompanyErrorRadio;
    public int inputLength;
    public EditText contentInput;
    /**
     * Set only in onClick and null until a category button is tapped; the submit handler reads it
     * when the form is sent.
     */
    public FeedbackType feedbackType;
    public TextView policyText;
    public TextView questionLink;
    public RadioButton payExceptionRadio;
    /**
     * Category buttons in the order onCreate adds them; selectRadioButton unchecks every member
     * except the one tapped.
     */
    public ArrayList<RadioButton> radioButtons;
    public RadioButton productSuggestRadio;
    public RadioButton programErrorRadio;
    public TextView submitButton;
    public View contentContainer;
    public ActionMenuView toolbarMenu;
    public TextView wordCounter;
    /**
     * Becomes true on the first category tap and is not reset anywhere in this class.
     */
    public boolean userSelected;
    public RadioButton usedDoubtRadio;

    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
    }

    /**
     * Request callback for the submit action. It holds the activity only through a WeakReference,
     * so an outstanding request does not keep a closed screen reachable. Each use checks the
     * reference for null first.
     */
    public static final class FeedbackCallback implements HttpClient.RequestCallback {
        public final WeakReference<FeedbackActivity> activityRef;

        public FeedbackCallback(FeedbackActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onStarted() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Activity activity = this.activityRef.get();
            // Progress is shown only for an activity that is still alive and not finishing.
            if (activity != null && !activity.isFinishing()) {
                CacheManager.showProgress(activity, RcApplication.getResString(R.string.ai7), false);
            }
        }

        @Override
        public final void onResponse(Object obj, int i, int i2, Object obj2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The body arrives as a raw String and is parsed as JSON below.
            String str = (String) obj;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Status 200 alone is not success: the body must also parse as JSON and carry an empty
            // error message. Every path calls CacheManager.clear() before its toast, and only full
            // success finishes the activity. A non-200 status, a body that fails to parse and a
            // non-empty error all show the same ai6 toast.
            if (i == 200) {
                CacheManager.clear();
                try {
                    if (TextUtils.isEmpty(ResponseChecker.getErrorMessage(new JSONObject(str)))) {
                        ToastUtil.showToastRes(RcApplication.getInstance(), R.string.aiy);
                        Activity activity = this.activityRef.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        ToastUtil.showToastRes(RcApplication.getInstance(), R.string.ai6);
                    }
                } catch (Exception e) {
                    // Malformed JSON or any other exception from the check lands here and is
                    // reported like a server error.
                    e.printStackTrace();
                    ToastUtil.showToastRes(RcApplication.getInstance(), R.string.ai6);
                }
            } else {
                CacheManager.clear();
                ToastUtil.showToastRes(RcApplication.getInstance(), R.string.ai6);
            }
        }

        @Override
        public final void onFinished() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }

    /**
     * Adds the buttons one at a time, so radioButtons must already exist. A null button is
     * skipped, so a missing view never enters the list.
     */
    public final void addRadioButton(RadioButton radioButton) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (radioButton != null) {
            this.radioButtons.add(radioButton);
        }
    }

    /**
     * Checks the given button and unchecks each other list member, compared by identity. A button
     * outside the list is still checked, but no later tap unchecks it.
     */
    public final void selectRadioButton(RadioButton radioButton) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.userSelected = true;
        radioButton.setChecked(true);
        Iterator it = this.radioButtons.iterator();
        while (it.hasNext()) {
            RadioButton radioButton2 = (RadioButton) it.next();
            if (radioButton != radioButton2) {
                radioButton2.setChecked(false);
            }
        }
    }

    /**
     * Each branch checks the matching button first and then records the type that the submit
     * handler sends. Ids not listed reach default and return with no change.
     */
    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        switch (view.getId()) {
            case R.id.a73:
                selectRadioButton(this.accompanyErrorRadio);
                this.feedbackType = FeedbackType.ACCOMPANY_ERROR;
                return;
            case R.id.a8w:
                selectRadioButton(this.payExceptionRadio);
                this.feedbackType = FeedbackType.PAY_EXCEPTION;
                return;
            case R.id.a9g:
                selectRadioButton(this.productSuggestRadio);
                this.feedbackType = FeedbackType.PRODUCT_SUGGEST;
                return;
            case R.id.a9h:
                selectRadioButton(this.programErrorRadio);
                this.feedbackType = FeedbackType.PROGRAM_ERROR;
                return;
            case R.id.b6d:
                selectRadioButton(this.usedDoubtRadio);
                this.feedbackType = FeedbackType.USED_DOUBT;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c3);
        ToolbarHelper.setup(getToolbar(), this, R.string.qo, clickListener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.toolbarMenu = (ActionMenuView) findViewById(R.id.b5);
        this.contentContainer = findViewById(R.id.mg);
        this.productSuggestRadio = (RadioButton) findViewById(R.id.a9g);
        this.productSuggestRadio.setText(RcApplication.getResString(R.string.qu));
        this.usedDoubtRadio = (RadioButton) findViewById(R.id.b6d);
        this.usedDoubtRadio.setText(RcApplication.getResString(R.string.qw));
        this.programErrorRadio = (RadioButton) findViewById(R.id.a9h);
        this.programErrorRadio.setText(RcApplication.getResString(R.string.qv));
        this.accompanyErrorRadio = (RadioButton) findViewById(R.id.a73);
        this.accompanyErrorRadio.setText(RcApplication.getResString(R.string.qs));
        this.payExceptionRadio = (RadioButton) findViewById(R.id.a8w);
        this.payExceptionRadio.setText(RcApplication.getResString(R.string.qt));
        this.contentInput = (EditText) findViewById(R.id.me);
        // The hint is the us template formatted with the fl string.
        this.contentInput.setHint(StringUtils.format(RcApplication.getResString(R.string.us), RcApplication.getResString(R.string.fl)));
        this.wordCounter = (TextView) findViewById(R.id.mf);
        this.questionLink = (TextView) findViewById(R.id.mh);
        // The link text is underlined by wrapping it in <u> tags before Html.fromHtml, and a
        // question mark follows it.
        Spanned fromHtml = Html.fromHtml("<u>" + RcApplication.getResString(R.string.qp) + "</u>? ");
        this.questionLink.setText(fromHtml);
        // The counter starts at 0 of 280. InputWatcher is given this activity as text changes come
        // in.
        this.wordCounter.setText("0/280");
        this.contentInput.addTextChangedListener(new InputWatcher(this));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The content box is also exposed through the inherited inputField.
        this.inputField = this.contentInput;
        this.productSuggestRadio.setOnClickListener(this);
        this.usedDoubtRadio.setOnClickListener(this);
        this.programErrorRadio.setOnClickListener(this);
        this.accompanyErrorRadio.setOnClickListener(this);
        this.payExceptionRadio.setOnClickListener(this);
        this.questionLink.setOnClickListener(this);
        this.policyText = (TextView) findViewById(R.id.pq);
        this.policyText.setText(RcApplication.getResString(R.string.td));
        this.policyText.setOnClickListener(this);
        ((TextView) findViewById(R.id.b1t)).setText(RcApplication.getResString(R.string.aes));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The list is created only after all five buttons are found. The add order sets the order
        // in which selectRadioButton walks them.
        this.radioButtons = new ArrayList<>();
        addRadioButton(this.productSuggestRadio);
        addRadioButton(this.usedDoubtRadio);
        addRadioButton(this.programErrorRadio);
        addRadioButton(this.accompanyErrorRadio);
        addRadioButton(this.payExceptionRadio);
    }

    /**
     * Inflates menu h into toolbarMenu's own menu rather than the one passed in, so onCreate must
     * already have set toolbarMenu. The submit view starts disabled at 12 dip and stays so until
     * something else enables it. Returns true so the menu is shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getMenuInflater().inflate(R.menu.h, this.toolbarMenu.getMenu());
        this.submitButton = (TextView) this.toolbarMenu.getMenu().findItem(R.id.ja).getActionView().findViewById(R.id.ave);
        this.submitButton.setText(RcApplication.getResString(R.string.af3));
        this.submitButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.submitButton.setEnabled(false);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.noop();
                // Connectivity is checked here and again just before sending; the two failures
                // show different messages, a4h and a5n.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(RcApplication.getInstance(), RcApplication.getResString(R.string.a4h));
                    return;
                }
                int defaultType = DEFAULT_TYPE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                FeedbackActivity activity = FeedbackActivity.this;
                // Surrounding whitespace is trimmed before sending; an empty result is not
                // rejected here.
                String trim = activity.contentInput.getText().toString().trim();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // feedbackType has no default: InputWatcher enables Send only once a type is
                // chosen.
                FeedbackType selectedType = activity.feedbackType;
                // Each submit gets a fresh callback, tied only weakly to this activity.
                FeedbackCallback feedbackCallback = new FeedbackCallback(activity);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(RcApplication.getInstance(), RcApplication.getResString(R.string.a5n));
                } else {
                    // Fields sent: the action, the account's uid as text and its token, then the
                    // category value, app version, device brand, model and OS release, and the
                    // trimmed message.
                    HashMap params = MapUtil.of("action", "feedback.report");
                    params.put("uid", RcApplication.getInstance().getUid() + "");
                    params.put("token", RcApplication.getInstance().getToken());
                    FeedbackType suggestType = FeedbackType.PRODUCT_SUGGEST;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // getClass() dereferences selectedType, so with no category chosen it throws a
                    // NullPointerException here, before any request goes out.
                    selectedType.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    params.put("type", selectedType.value);
                    params.put("version", AppVersionUtil.getVersionName(RcApplication.getInstance()));
                    params.put("brand", Build.BRAND);
                    params.put("model", Build.MODEL);
                    params.put("system", Build.VERSION.RELEASE);
                    params.put("content", trim);
                    // Sent as a POST to the index URL under the feedback.report action;
                    // feedbackCallback handles progress and the result.
                    HttpClient.send(UrlConfig.indexUrl, "feedback.report", HttpClient.HttpMethod.POST, params, feedbackCallback, 0, null);
                }
            }
        });
        return true;
    }

    /**
     * Calls CacheManager.clear() after the superclass teardown, the same call FeedbackCallback
     * makes when a response arrives.
     */
    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        CacheManager.clear();
    }

    /**
     * ReportManager.noop() runs only when the stop is part of finishing, not when the screen is
     * just hidden.
     */
    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        if (isFinishing()) {
            ReportManager.noop();
        }
    }
}
