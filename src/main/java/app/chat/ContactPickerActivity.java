/*
 * Binds the picker views, registers with LocalMusicPlayer, and then either asks for the media-read
 * permission or starts a scan behind a progress dialog. Scan results and selection updates come
 * back through the listener callbacks and fill the MediaAdapter. Tapping rows or the select-all
 * box keeps the confirm button enabled only while something is selected, and confirm pushes the
 * adapter's selection out. Search is handled by the separate watcher and editor-action classes,
 * which read this activity's public searchView, contactAdapter, statusView and filterAdapter
 * fields, so onCreate assigns those before it attaches the listeners.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.BaseActivity;

import app.ui2.EmptyStateView;
import app.widget4.SafeLinearLayoutManager;
import app.ui2.LoadingView;

import app.widget2.ClearableEditText;

import unnamed.JumpUtils;
import unnamed.Dialog3;
import unnamed.RecyclerAdapter;
import unnamed.TipDialog;
import unnamed.BaseDialogFragment;
import unnamed.Item2;
import unnamed.MediaAdapter;
import unnamed.OnSelectionListener;
import unnamed.DimenUtils;
import unnamed.KeyboardUtils;
import unnamed.KeyboardObserver;
import unnamed.ScanDialog;
import unnamed.LocaleUtils;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import app.bottle.ReportManager;
import unnamed.TitleBarHelper;

import app.radio.LocalMusicPlayer;

/**
 * Item2 picker backed by the shared LocalMusicPlayer: it listens for load and selection events,
 * and on confirm writes the chosen contacts back and closes.
 */
public class ContactPickerActivity extends BaseActivity implements LocalMusicPlayer.ContactListener, View.OnClickListener {

    /**
     * Starts the picker through JumpUtils.safeStartActivity with a plain explicit intent and no
     * extras, so the initial selection comes only from LocalMusicPlayer.
     */
    public static void start(Context context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        JumpUtils.safeStartActivity(context,
                new Intent(context, ContactPickerActivity.class));
    }

    public static final int defaultFlag = 0;

    public ActionMenuView actionMenu;

    public ClearableEditText searchView;
    public TextView2 hintView;
    public EmptyStateView statusView;

    /**
     * Despite its name this is a LoadingView; TextFilterListener hides it each time a typed-text
     * filter pass finishes.
     */
    public LoadingView filterAdapter;

    public RecyclerView recyclerView;
    public TextView2 selectAllBox;
    public TextView2 confirmButton;
    public LinearLayout searchBar;

    /**
     * Assigned only when a scan actually starts. onContactsLoaded dismisses and clears it, and
     * shows the toast, only while it is non-null, so any other load delivery just refreshes the
     * list silently.
     */
    public ScanDialog progressDialog;
    /**
     * Holds both the displayed contacts and the selected set; the search listeners filter through
     * its getSearchFilter.
     */
    public MediaAdapter contactAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bj);
        actionMenu = (ActionMenuView) findViewById(R.id.b5);
        searchView = (ClearableEditText) findViewById(R.id.aav);
        hintView = (TextView2) findViewById(R.id.ak0);
        statusView = (EmptyStateView) findViewById(R.id.a4a);
        filterAdapter = (LoadingView) findViewById(R.id.a15);
        recyclerView = (RecyclerView) findViewById(R.id.a7o);
        selectAllBox = (TextView2) findViewById(R.id.gh);
        confirmButton = (TextView2) findViewById(R.id.agc);
        searchBar = (LinearLayout) findViewById(R.id.zf);

        initTitle(R.string.uy, true);

        TitleBarHelper.setActionBarBackground(this, 0);
        selectAllBox.setText(AppRuntime.getStringById(R.string.a6p));
        hintView.setText(AppRuntime.getStringById(R.string.a6k));
        searchView.setHint(AppRuntime.getStringById(R.string.a6k));
        confirmButton.setText(AppRuntime.getStringById(R.string.songs_add));
        // Centers the empty-state view horizontally, 120dp below the top of its parent; the cast
        // assumes that parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) statusView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DimenUtils.dpToPx(120.0F);
        statusView.setLayoutParams(layoutParams);

        contactAdapter = new MediaAdapter();
        contactAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // If the tapped contact is not in the selected set when this runs, at least one
                // row is unselected, so select-all is cleared; a tap that leaves the contact
                // selected does not change the box.
                Item2 contact = contactAdapter.getItem(position);
                boolean contains = contactAdapter.getSelectedItems().contains(contact);
                if (!contains) {
                    selectAllBox.setSelected(false);
                }
                // Confirm stays enabled only while the selection is non-empty; for example,
                // deselecting the only selected contact leaves size 0 and disables it.
                confirmButton.setEnabled(contactAdapter.getSelectedItems().size() > 0);
            }
        });
        recyclerView.setAdapter(contactAdapter);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(this));

        searchView.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchView.addTextChangedListener(new SearchTextWatcher(this));
        // When the keyboard closes with an empty query, the search field collapses back into the
        // hint view, which reverses what onClick does for the hint and the search bar.
        new KeyboardObserver(this).setListener(new KeyboardObserver.Listener() {
            @Override
            public void onKeyboardShown(int height) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }

            @Override
            public void onKeyboardHidden() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (TextUtils.isEmpty(searchView.getText())) {
                    hintView.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.GONE);
                }
            }
        });

        // Registered here and removed in onDestroy; LocalMusicPlayer is a singleton, so a missed
        // removal would keep this activity reachable.
        LocalMusicPlayer.getInstance().addListener(this);
        initActionBar();
        // Applies any selection already held by LocalMusicPlayer before loading starts.
        onSelectionChanged(LocalMusicPlayer.getInstance().getSelectedContacts());
        checkPermissionAndLoad();
        hintView.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        searchBar.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // 记得取消注册监听器
        LocalMusicPlayer.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Inflates into the activity's ActionMenuView rather than the passed menu, then wires
        // every item in it to a reload through retryLoad. Returning false from the item click
        // leaves the click unconsumed.
        getMenuInflater().inflate(R.menu.a, actionMenu.getMenu());
        MenuItem retry = actionMenu.getMenu().findItem(R.id.bj);
        retry.setTitle(AppRuntime.getStringById(R.string.fg));
        actionMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                retryLoad(ContactPickerActivity.this);
                return false;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Loading starts only once the needed permission is held: API 33 and later need
     * READ_MEDIA_AUDIO, and older versions need READ_EXTERNAL_STORAGE. Without it, the method
     * requests the permission with code 111 and returns, and onRequestPermissionsResult calls back
     * in here when it is granted.
     */
    private void checkPermissionAndLoad() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 111);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 111);
            return;
        }
        // The progress dialog is assigned before loadContacts, so onContactsLoaded finds it to
        // dismiss whether the result arrives during that call or later.
        progressDialog = ScanDialog.newInstance();
        progressDialog.show(getSupportFragmentManager(), "");
        LocalMusicPlayer.getInstance().loadContacts();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int grantResults[]) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 111 is handled. An empty grantResults array, which the platform delivers when
        // the request is interrupted, counts as a denial and shows the explanation dialog.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionAndLoad();
            } else {
                showPermissionDenied(this);
            }
        }

    }

    /**
     * Builds a dialog that back presses, outside touches and cancel cannot close, so the user must
     * pick one of its two buttons. The message template is formatted with the app name passed
     * twice.
     */
    private static void showPermissionDenied(final Activity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final String permissionName = AppRuntime.getStringById(R.string.app_name);
        final TipDialog dialog = new TipDialog(activity);
        dialog.setCancelOnBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle(AppRuntime.getStringById(R.string.a0j));
        dialog.setMessage(LocaleUtils.formatSafe(
                AppRuntime.getStringById(R.string.songs_permission_message),
                permissionName, permissionName));
        dialog.setPositiveButton(AppRuntime.getStringById(R.string.ahn), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                dialog.dismiss();
                // On API 33 and later, the positive button asks for READ_MEDIA_AUDIO again, and
                // the answer returns to onRequestPermissionsResult with code 111. On older
                // versions, it opens this app's system settings page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permissions = new String[]{"android.permission.READ_MEDIA_AUDIO"};
                    int flag = defaultFlag;
                    ActivityCompat.requestPermissions(activity, permissions, 111);
                } else {
                    JumpUtils.openAppSettings(
                            activity.getApplicationContext(), activity.getPackageName());
                }

            }
        });
        dialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Static entry used by the action menu. It repeats the permission check, so a reload can
     * itself end in a permission request.
     */
    public static void retryLoad(ContactPickerActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activity.checkPermissionAndLoad();
    }

    /**
     * Replaces the adapter's data with each delivered list. dismissAllowingStateLoss lets a
     * callback that arrives after the activity saved its state close the dialog without throwing.
     */
    @Override
    public void onContactsLoaded(List<Item2> contacts) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        contactAdapter.setNewData(contacts);
        BaseDialogFragment d = this.progressDialog;
        if (d != null) {
            d.dismissAllowingStateLoss();
            progressDialog = null;
            showToast(R.string.songs_scanned);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // On each new touch, the keyboard is hidden when shouldHideKeyboard returns true for the
        // focused view and this event. The event is always passed on to super afterwards, so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && shouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Also invoked by LocalMusicPlayer whenever its selection changes. The confirm button's
     * enabled state is not recalculated here.
     */
    @Override
    public void onSelectionChanged(List<Item2> contacts) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        contactAdapter.setSelectedItems(contacts);
    }

    @Override
    public void onClick(View  v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (v.getId()) {
            // Tapping the hint or the search bar swaps the hint for the editable field and opens
            // the keyboard on it.
            case R.id.ak0:
            case R.id.zf:
                searchView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(searchView);
                break;
            // Select-all flips its own selected state first and then applies that state to every
            // row, so one tap on an unselected box selects all rows and the next tap clears them.
            case R.id.gh:
                selectAllBox.setSelected(!selectAllBox.isSelected());
                contactAdapter.selectAll(selectAllBox.isSelected());
                confirmButton.setEnabled(contactAdapter.getSelectedItems().size() > 0);
                break;
            // Confirm hands the adapter's selected list to LocalMusicPlayer, closes the picker and
            // then sends the report event. finish only schedules the close, so the report call
            // still runs.
            case R.id.agc:
                List<Item2> selected = contactAdapter.getSelectedItems();
                // The selection is written back to LocalMusicPlayer before finishing.
                LocalMusicPlayer.getInstance().setSelectedContacts(selected);
                finish();
                ReportManager.notifyUid(489);
                break;
        }
    }
}
