/*
 * Screen for uploading a bottle script, with three text inputs for artist, name and first lyric,
 * each with a label, hint and character counter, plus a submit action in the toolbar. onCreate
 * binds the views, reads the length limits from resources and attaches a separate watcher object
 * to each input. onCreateOptionsMenu inflates the menu into the toolbar3 ActionMenuView and wires
 * the submit view to onClick. onClick trims the three inputs and posts them as an upload request,
 * and ImportResultCallback handles the response. onTextChanged enables submit only while all three
 * trimmed inputs are non-empty.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.core.HttpClient;

import com.ysl.talk.R;

import java.util.HashMap;

import unnamed.ArtistTextWatcher;
import unnamed.CacheManager;
import unnamed.CounterTextWatcher;
import unnamed.ImportResultCallback;
import unnamed.MapUtil;
import unnamed.TipDialog;
import unnamed.NameTextWatcher;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;

/**
 * 上传瓶子剧本
 */
public class BottleScriptActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionMenuView toolbar3;
    public TipDialog dialog;
    public TipDialog resultDialog;

    public TextView submitButton;

    public EditText artistInput;
    public TextView artistLabel;
    public TextView artistCounter;
    public EditText nameInput;
    public TextView nameLabel;
    public TextView nameCounter;
    public EditText lyricInput;
    public TextView lyricLabel;
    public TextView lyricCounter;

    /**
     * These defaults only apply until onCreate replaces both with integer resource values, before
     * any counter is drawn.
     */
    public int artistMaxLength = 15;
    public int lyricMaxLength = 200;

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.di);
        ToolbarHelper.initWithIcon(getToolbar(), this, RcApplication.getStringRes(R.string.aku),
            getResources().getDrawable(R.drawable.f3), clickListener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        toolbar3 = findViewById(R.id.b5);

        // The counters show these resource values, not the field defaults of 15 and 200.
        artistMaxLength = getResources().getInteger(R.integer.w);
        lyricMaxLength = getResources().getInteger(R.integer.v);

        artistLabel = findViewById(R.id.b30);
        artistInput = findViewById(R.id.lg);
        artistCounter = findViewById(R.id.b2q);
        RelativeLayout artistLayout = findViewById(R.id.ada);

        nameLabel = findViewById(R.id.b2p);
        nameInput = findViewById(R.id.lj);
        nameCounter = findViewById(R.id.b31);
        RelativeLayout nameLayout = findViewById(R.id.adg);

        lyricLabel = findViewById(R.id.b2u);
        lyricInput = findViewById(R.id.lh);
        lyricCounter = findViewById(R.id.b2v);
        RelativeLayout lyricLayout = findViewById(R.id.ade);

        artistLabel.setText(RcApplication.getStringRes(R.string.qq));
        nameLabel.setText(RcApplication.getStringRes(R.string.qr));
        lyricLabel.setText(RcApplication.getStringRes(R.string.a1w));

        // Each counter starts at zero over its limit, e.g. "0/15" when the limit resolves to 15.
        artistCounter.setText(StringUtils.format("0/%s", artistMaxLength));
        nameCounter.setText(StringUtils.format("0/%s", artistMaxLength));
        lyricCounter.setText(StringUtils.format("0/%s", lyricMaxLength));

        artistInput.setHint(RcApplication.getStringRes(R.string.akz));
        nameInput.setHint(RcApplication.getStringRes(R.string.al0));
        lyricInput.setHint(RcApplication.getStringRes(R.string.akp));

        // Each input gets its own watcher object built with this activity; the activity itself is
        // not added as a text listener here.
        artistInput.addTextChangedListener(new ArtistTextWatcher(this));
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        lyricInput.addTextChangedListener(new CounterTextWatcher(this));
        ReportManager.report();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The menu is inflated into toolbar3 rather than the passed menu, and submitButton is the
        // TextView inside the item's action view. Until this runs, submitButton stays null, which
        // onTextChanged checks for.
        getMenuInflater().inflate(R.menu.n, toolbar3.getMenu());
        submitButton = toolbar3.getMenu().findItem(R.id.a5s).getActionView().findViewById(R.id.b68);
        submitButton.setText(RcApplication.getStringRes(R.string.ai5));
        submitButton.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.prepare(this);
        String artistName = artistInput.getText().toString().trim();
        String scriptName = nameInput.getText().toString().trim();
        String lyric = lyricInput.getText().toString().trim();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Parameters are the action name, the session token from the application instance, a fixed
        // type of 1, and the trimmed texts, so "  Song " is sent as "Song".
        HashMap<String, Object> params = MapUtil.of("action", "bottle.uploadBottleScript");
        params.put("token",
            RcApplication.getInstance().getToken());
        params.put("type", 1);
        params.put("artist", artistName);
        params.put("name", scriptName);
        params.put("lyric_first", lyric);
        // The request is sent as a POST to the index URL, and the response goes to an
        // ImportResultCallback holding this activity.
        HttpClient.request(UrlConfig.indexUrl, "bottle.uploadBottleScript",
            HttpClient.HttpMethod.POST, params, new ImportResultCallback(this), 0, null);
        ReportManager.report();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // submitButton is only set in onCreateOptionsMenu, so text changes that happen before the
        // menu exists leave no button to update.
        if (submitButton != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Whitespace-only input counts as empty after trimming, so an artist of "   " keeps
            // submit disabled. A null input view also disables it.
            boolean enabled = artistInput != null && !TextUtils.isEmpty(artistInput.getText().toString().trim())
                    && nameInput != null && !TextUtils.isEmpty(nameInput.getText().toString().trim())
                    && lyricInput != null && !TextUtils.isEmpty(lyricInput.getText().toString().trim());
            submitButton.setEnabled(enabled);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
