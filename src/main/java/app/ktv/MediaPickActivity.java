/*
 * Lets the user pick songs found on the device and add them to the local song list that
 * LocalMusicPlayer keeps. The activity registers itself as a load listener in onCreate and removes
 * itself in onDestroy. onSongsLoaded receives the songs already in that list and hides them from
 * the pickable items, while onSongsUpdated appends songs and closes the scan dialog. scanMedia
 * first gets the audio read permission, then shows a ScanDialog, asks the system media scanner to
 * index external storage and schedules the player's load task. Search text reaches the adapter's
 * filter through the helper listener classes in this package, which report an empty result through
 * statusView.
 */
package app.ktv;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BaseActivity;

import app.widget3.ClearEditText;

import unnamed.AddSongsTask;
import unnamed.BackgroundRunner;
import androidx.core.content.ContextCompat;
import unnamed.Dimens;
import unnamed.Item2;
import unnamed.KeyboardObserver;
import unnamed.KeyboardUtils;
import unnamed.MediaAdapter;
import unnamed.OpenSettingsClickListener;
import unnamed.CancelClickListener;
import androidx.core.app.ActivityCompat;
import unnamed.RecyclerAdapter;
import unnamed.ScanCompletedListener;
import unnamed.ScanDialog;
import unnamed.SongStore;
import unnamed.TipDialog;
import unnamed.ToolbarHelper;

import app.radio.LocalMusicPlayer;

import app.widget4.AutoPlayer;
import app.widget4.PlaceholderView;
import app.widget4.SafeLinearLayoutManager;

public class MediaPickActivity extends BaseActivity implements LocalMusicPlayer.MusicLoadListener, View.OnClickListener {

    public ActionMenuView toolbarMenu;
    public ClearEditText searchField;
    public TextView placeholderView;
    /**
     * Shows the no-results state set by the filter listeners; onCreate centres it horizontally,
     * 120 dp from the top.
     */
    public PlaceholderView statusView;
    /**
     * Stopped by TextFilterListener each time a filter pass started by typing in the search field
     * completes.
     */
    public AutoPlayer loadingView;
    public RecyclerView recyclerView;
    public TextView selectAllButton;
    public TextView confirmButton;
    public LinearLayout searchBar;

    public MediaAdapter adapter;

    /**
     * The dialog from the latest scanMedia call; onSongsUpdated dismisses it and sets this back to
     * null, so the toast appears only while a dialog is open.
     */
    public ScanDialog scanDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bn);

        toolbarMenu = findViewById(R.id.b5);
        searchField = findViewById(R.id.ag1);
        placeholderView = findViewById(R.id.ar7);
        statusView = findViewById(R.id.a7r);
        loadingView = findViewById(R.id.a4g);
        recyclerView = findViewById(R.id.aa5);
        selectAllButton = findViewById(R.id.hb);
        confirmButton = findViewById(R.id.am7);
        searchBar = findViewById(R.id.a1t);

        setToolbarMenu(R.string.a0v);
        ToolbarHelper.setStatusBarStyle(this, defaultIndex);
        selectAllButton.setText(RcApplication.getStringRes(R.string.aem));
        placeholderView.setText(RcApplication.getStringRes(R.string.aed));
        searchField.setHint(RcApplication.getStringRes(R.string.aed));
        confirmButton.setText(RcApplication.getStringRes(R.string.et));

        // The cast assumes the status view sits in a FrameLayout; any other parent makes it throw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) statusView.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = Dimens.dp(120.0F);
        statusView.setLayoutParams(params);

        adapter = new MediaAdapter();
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener(){

            @Override
            public final void onItemClick(RecyclerAdapter baseAdapter, View view, int position) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // If the clicked item is not among the selected items, the select-all toggle is
                // turned off, because the list can no longer be fully selected; confirm is enabled
                // only while at least one item is selected.
                Item2 item = adapter.getItem(position);
                List<Item2> seleted = adapter.getSelected();
                boolean selected = seleted.contains(item);
                if(!selected){
                    selectAllButton.setSelected(false);
                }
                confirmButton.setEnabled(adapter.getSelected().size() > 0);
            }

        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(this));

        searchField.setOnEditorActionListener(new SearchEditorListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        // When the keyboard closes and the search field is empty, the field is swapped back for
        // the placeholder text; onClick does the reverse.
        new KeyboardObserver(this).setListener(new KeyboardObserver.Listener(){

            @Override
            public final void onKeyboardShown(int currentHeight) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onKeyboardHidden() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if(TextUtils.isEmpty(searchField.getText())){
                    placeholderView.setVisibility(View.VISIBLE);
                    searchField.setVisibility(View.GONE);
                }
            }

        });

        // Registering before the first onSongsLoaded call means songs loaded later also reach this
        // activity; the current list is applied at once, so songs already added are kept out of
        // the pickable items before the scan starts.
        LocalMusicPlayer.getInstance().addLoadListener(this);
        onLoading();
        onSongsLoaded(LocalMusicPlayer.getInstance().getLocalMusicList());
        scanMedia();

        placeholderView.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        searchBar.setOnClickListener(this);

    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Removes the listener added in onCreate so the player's listener list does not keep this
        // finished activity.
        LocalMusicPlayer.getInstance().removeLoadListener(this);
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The menu is cleared before inflating because this runs each time the options menu is
        // prepared; without it the items would be added again on every call.
        toolbarMenu.getMenu().clear();
        getMenuInflater().inflate(R.menu.a, toolbarMenu.getMenu());
        toolbarMenu.getMenu().findItem(R.id.bj).setTitle(RcApplication.getStringRes(R.string.g4));
        toolbarMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener(){

            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The toolbar item starts a new scan, which first asks for the permission if it is
                // missing.
                scanMedia();
                return false;
            }

        });
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // On each touch down, if isTouchOutsideEditText reports the touch as outside the focused
        // view, the keyboard is hidden; the event is always passed on, so taps still reach their
        // targets.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View view = getCurrentFocus();
            if(view != null && isTouchOutsideEditText(view, ev)){
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 111 matches the request code used in scanMedia. An empty result, as with a cancelled
        // request, does nothing; a grant restarts the scan, and a denial shows a dialog that
        // cannot be cancelled and offers to open settings.
        if(requestCode == 111 && grantResults.length > 0){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                scanMedia();
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String appName = RcApplication.getStringRes(R.string.fl);
                TipDialog dialog = new TipDialog(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dialog.autoDismiss = false;
                dialog.setTitle(RcApplication.getStringRes(R.string.a8y));
                // The app name fills both placeholders of the message format.
                dialog.setMessage(StringUtils.formatSafe(RcApplication.getStringRes(R.string.aho), appName, appName));
                dialog.setPositiveButton(RcApplication.getStringRes(R.string.f_), new OpenSettingsClickListener(this));
                dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new CancelClickListener());
                dialog.show();
            }
        }
    }

    public final void scanMedia(){
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String permission = null;
        // Android 13 (API 33) and later use the audio media permission; older versions use the
        // storage read permission.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permission = Manifest.permission.READ_MEDIA_AUDIO;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        if(permissionCheck != PackageManager.PERMISSION_GRANTED){
            // The scan stops here; onRequestPermissionsResult calls scanMedia again if the
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{permission}, 111);
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle arguments = new Bundle();
        ScanDialog dialog = new ScanDialog();
        dialog.setArguments(arguments);
        // Kept so onSongsUpdated can dismiss it when songs arrive.
        scanDialog = dialog;
        dialog.show(getSupportFragmentManager(), "");
        LocalMusicPlayer player = LocalMusicPlayer.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Let the media scanner index external storage, then reload the list after a delay
        try {
            MediaScannerConnection.scanFile(RcApplication.getContext(),
                    new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new ScanCompletedListener(player));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The load task runs 5000 ms later whether or not scanFile threw, so the list is reloaded
        // even when the scan request failed.
        BackgroundRunner.runDelayed(player.loadTask, 5000L);
    }

    @Override
    public final void onSongsLoaded(ArrayList songs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Songs already in the local list are kept apart and removed from the pickable items
        ArrayList existingItems = adapter.existingItems;
        // The existing list is replaced, not merged: loading 3 songs after 5 leaves 3 in
        // existingItems. Items equal to a loaded song are then dropped from the pickable items.
        existingItems.clear();
        existingItems.addAll(songs);
        adapter.items.removeAll(songs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSongsUpdated(ArrayList songs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.addItems(songs);
        // The toast appears only while a dialog from scanMedia is open; later updates add their
        // items without one.
        if(scanDialog != null){
            scanDialog.dismissAllowingStateLoss();
            scanDialog = null;
            showToast(R.string.ae4);
        }
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List<Item2> itemList = null;
        switch(v.getId()){
            case R.id.ar7:
            case R.id.a1t:
                // Swaps the placeholder for the editable field and opens the keyboard; the
                // keyboard-hidden listener swaps them back if nothing was typed.
                searchField.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(searchField);
                break;

            case R.id.am7:
                itemList = adapter.getSelected();
                LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Put the picked songs at the head of the local list and notify every listener
                ArrayList musicList = player.localMusic;
                // Index 0 puts the picked songs first. Each listener gets its own copy, and
                // because this activity is registered too, its onSongsLoaded also runs and removes
                // the picked items from the pickable list before finish.
                musicList.addAll(0, itemList);
                for (LocalMusicPlayer.MusicLoadListener listener : player.loadListeners) {
                    listener.onSongsLoaded(new ArrayList<>(musicList));
                }
                SongStore store = SongStore.getInstance();
                // A copy goes to the background task so the task does not share the adapter's
                // selection list.
                ArrayList songs = new ArrayList<>(itemList);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundRunner.run(new AddSongsTask(store, songs));
                finish();
                ReportManager.noop();
                break;
            case R.id.hb:
                // Toggles select-all. Turning it on adds every item now shown; turning it off
                // clears all selections, including ones hidden by the current filter.
                selectAllButton.setSelected(!selectAllButton.isSelected());
                boolean selectAll = selectAllButton.isSelected();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ArrayList selectedItems = adapter.selectedItems;
                if(selectAll){
                    // Adds a snapshot of the items, which may be the filtered set. Matching
                    // selections are removed first, so no item is listed twice.
                    ArrayList snapshot = new ArrayList(adapter.items);
                    selectedItems.removeAll(snapshot);
                    selectedItems.addAll(snapshot);
                } else {
                    selectedItems.clear();
                }
                adapter.notifyDataSetChanged();
                itemList = adapter.getSelected();
                // Confirm stays enabled only while something is selected; turning select-all off
                // always disables it.
                confirmButton.setEnabled(itemList.size() > 0);
                break;
        }
    }

    public static final int defaultIndex = 0;

}
