/*
 * Builds and sends a moment from a photo grid, a description field and a topic held in the
 * TopicFeed view model's topics LiveData. Picked photos come back from MediaSelectActivity into
 * the items list, which is capped at MAX_PHOTOS and handed to the grid adapter after each change.
 * The publish button's enabled state is worked out again after every text edit and every photo
 * change. On start, a draft file for the current uid is loaded on its own thread; only when there
 * is no draft is a topic from the intent applied. Publishing hands a copy of items to an
 * UploadSongTask thread, deletes the draft and finishes.
 */
package app.gift.rank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.io.File;
import java.util.ArrayList;

import app.bottle.SongManager;
import app.bottle.UploadSongTask;
import app.bottle2.TopicFeed;
import app.common.RcApplication;
import app.ui.BaseActivity;
import picker.MediaSelectActivity;
import unnamed.CacheLoader;
import unnamed.ClickDispatcher;
import unnamed.ClickListener;
import unnamed.ImageGridAdapter;
import unnamed.Item;
import unnamed.ItemActionListener;
import unnamed.PickerConfig;
import unnamed.StorageHelper;
import unnamed.TaskRunnable5;
import unnamed.TopicDialog;
import unnamed.TopicInfo;
import unnamed.ViewModels;

/**
 * Publishes a moment: up to 9 photos, a description and an optional topic, sent as bottle.uploadSong. Leaving the
 * screen saves a draft per user that the next visit restores.
 */
public class TopicActivity extends BaseActivity {
    public static final int REQUEST_CODE = 100;
    public static final int MAX_PHOTOS = 9;
    public static final int DEFAULT_INDEX = 0;
    public static final int START_INDEX = 0;
    public static final int STATE_DEFAULT = 0;
    public static int marker;
    public static int state;

    /**
     * Photos picked so far, in pick order; setItems is called with this list after each change so
     * the grid follows it.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    public ImageGridAdapter adapter;
    public TopicFeed viewModel;
    public TopicDialog topicDialog;
    private EditText descInput;
    private View panelView;
    private View toggleButton;
    private TextView publishButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_screen);
        viewModel = ViewModels.get(this, TopicFeed.class);
        descInput = findViewById(R.id.topic_desc);
        panelView = findViewById(R.id.topic_panel);
        toggleButton = findViewById(R.id.topic_toggle);
        publishButton = findViewById(R.id.topic_publish);
        adapter = new ImageGridAdapter();
        // The same listener also handles taps on a whole cell, by routing them to
        // onItemChildClick.
        ItemActionListener cellClick = new ItemActionListener(this, 9);
        adapter.setOnItemChildClickListener(cellClick);
        adapter.setOnItemClickListener(cellClick::onItemChildClick);
        RecyclerView photos = findViewById(R.id.topic_photos);
        // Three columns, so the nine-photo cap fills at most three rows.
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.setAdapter(adapter);
        adapter.setItems(items);
        // The on-screen back button goes through onBackPressed, so it takes the same TaskRunnable5
        // path as the system back key.
        findViewById(R.id.topic_back).setOnClickListener(v -> onBackPressed());
        TextView choose = findViewById(R.id.topic_choose);
        choose.setOnClickListener(new ClickDispatcher(this, 14));
        // the topic the moment goes to: the one given (a topic's page), picked or restored from the draft
        viewModel.getTopics().observe(this, topic -> {
            // With no topic the label shows the choose prompt; otherwise it shows the topic name
            // after a hash mark.
            choose.setText(topic == null ? getString(R.string.topic_choose) : "# " + topic.tpName);
            if (topicDialog != null) {  // the picker (ClickDispatcher keeps it here) closes once a topic is picked
                topicDialog.dismissAllowingStateLoss();
                topicDialog = null;
            }
        });
        toggleButton.setOnClickListener(new ClickListener(this, 13));
        publishButton.setOnClickListener(v -> publish());
        descInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged acts, so each finished edit checks again whether
                // publishing is allowed.
                onPhotosChanged();
            }
        });
        // A draft takes priority: when the file exists, the intent's topic extra is never read,
        // and the draft is read off the main thread.
        File draft = draftFile();
        if (draft.exists()) {
            new Thread(new CacheLoader(1, this, draft)).start();
        } else {
            TopicInfo topic = getIntent().getParcelableExtra("param_topic_info");
            if (topic != null) {
                viewModel.getTopics().setValue(topic);
            }
        }
    }

    static File draftFile() {
        // Drafts are kept per user as <uid>.data in the dynamic storage directory, so a draft
        // saved under one account is not restored under another.
        return new File(StorageHelper.getDynamicPath(), RcApplication.getInstance().getUid() + ".data");
    }

    public EditText getInputField() { return getDescInput(); }

    public EditText getInputView() { return getDescInput(); }

    public View getClearButton() { return getPanelView(); }

    public View getToggleView() { return getToggleButton(); }

    public EditText getDescInput() {
        return descInput;
    }

    public View getPanelView() {
        return panelView;
    }

    public View getToggleButton() {
        return toggleButton;
    }

    /** Opens the picker for the photos still allowed; the picked paths come back in onActivityResult. */
    public void pickPhotos(int requestCode) {
        PickerConfig config = new PickerConfig();
        // Asks only for the room that is left: with 4 photos already picked, the picker allows 9 -
        // 4 = 5 more.
        config.maxCount = MAX_PHOTOS - items.size();
        config.requestCode = requestCode;
        MediaSelectActivity.start(this, requestCode, config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with an OK result and data adds photos; a cancelled pick leaves
        // the list and the button as they were.
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            // Checks the cap again for each path: if more paths come back than there is room for,
            // the extra ones at the end are dropped.
            if (items.size() < MAX_PHOTOS) {
                items.add(new Item(path, null));
            }
        }
        adapter.setItems(items);
        onPhotosChanged();
    }

    /** Publishing needs a photo or some text. */
    public void onPhotosChanged() {
        // Whitespace-only text does not count, because trim leaves length 0, so with no photos the
        // button stays disabled.
        publishButton.setEnabled(!items.isEmpty() || descInput.getText().toString().trim().length() > 0);
    }

    public void onCacheLoadFailed(int mode) {
        // The adapter and button are touched only inside runOnUiThread, so this may be called from
        // a worker thread.
        runOnUiThread(() -> {
            adapter.setItems(items);
            onPhotosChanged();
        });
    }

    void publish() {
        // Disabling first keeps a second tap from starting a second upload before finish takes
        // effect.
        publishButton.setEnabled(false);
        TopicInfo topic = viewModel.getTopics().getValue();
        String desc = descInput.getText().toString().trim();
        // The upload gets its own copy of items. The topic is null when none was ever set.
        new Thread(new UploadSongTask(SongManager.getInstance(), false, new ArrayList<>(items), desc, topic)).start();
        // The draft is deleted as soon as the upload starts, without waiting for it to end, so the
        // next visit starts empty.
        draftFile().delete();
        finish();
    }

    @Override
    public void onBackPressed() {
        new TaskRunnable5(this, 7).run();
    }
}
