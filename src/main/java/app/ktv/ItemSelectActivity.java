/*
 * Lists the tracks held by the LocalMusicPlayer singleton and works in two modes, told apart by
 * whether the add button is visible. In normal mode, tapping a row posts playback to a background
 * runner. In edit mode, entered from the toolbar's bj item, a selection bar offers select-all and
 * a confirmed delete. A search hint expands into an input field, and the companion listener
 * classes filter the adapter through the public fields. The activity registers as a load and state
 * listener in onCreate and removes both in onDestroy, and player callbacks are moved to the UI
 * thread before they touch the adapter.
 */
package app.ktv;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.LocalMusicPlayer;
import app.radio.TrackRemover;
import app.ui.BaseActivity;
import app.widget3.ClearEditText;
import app.widget4.AutoPlayer;
import app.widget4.PlaceholderView;

import unnamed.BackgroundRunner;
import unnamed.Dialog3;
import unnamed.Dimens;
import unnamed.Item2;
import unnamed.ItemAdapter;
import unnamed.JumpUtils;
import unnamed.KeyboardObserver;
import unnamed.KeyboardUtils;
import unnamed.OnSelectionListener;
import unnamed.PlayMusicTask;
import unnamed.RecyclerAdapter;
import unnamed.SongsLoadedRunnable;
import unnamed.TipDialog;
import unnamed.ToolbarHelper;

/**
 * 音乐选择
 */
public class ItemSelectActivity extends BaseActivity implements
        LocalMusicPlayer.MusicLoadListener, LocalMusicPlayer.MusicStateListener,
        View.OnClickListener {

    /**
     * Public so that SearchActionListener can run its filter on it; the filter listeners use
     * emptyView the same way.
     */
    public ItemAdapter adapter;
    public ActionMenuView toolbarMenu;
    public ClearEditText searchInput;
    public PlaceholderView emptyView;
    public TextView searchHint;
    public RecyclerView recyclerView;
    /**
     * The visibility of addButton doubles as the mode flag: visible means normal mode and gone
     * means edit mode, and both the row clicks and the menu read it.
     */
    public TextView selectAllBox, addButton, deleteButton;
    public LinearLayout selectionBar, searchBar;

    /**
     * Passed to ToolbarHelper.setStatusBarStyle in onCreate.
     */
    public static final int initialMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp);
        setToolbarMenu(R.string.a9f);
        ToolbarHelper.setStatusBarStyle(this, initialMode);
        // The views must be looked up after setContentView and before the listeners below, because
        // every listener dereferences these fields.
        toolbarMenu = findViewById(R.id.b5);
        searchInput = findViewById(R.id.ag1);
        searchHint = findViewById(R.id.ar7);
        emptyView = findViewById(R.id.a7r);
        AutoPlayer autoPlayer = findViewById(R.id.a4g);
        recyclerView = findViewById(R.id.aa5);
        selectAllBox = findViewById(R.id.hb);
        addButton = findViewById(R.id.am7);
        deleteButton = findViewById(R.id.an7);
        selectionBar = findViewById(R.id.a1_);
        searchBar = findViewById(R.id.a1t);

        // The labels are set in code from string resources; the collapsed hint and the input share
        // the aee string, so both read the same text.
        selectAllBox.setText(RcApplication.getStringRes(R.string.aem));
        searchHint.setText(RcApplication.getStringRes(R.string.aee));
        searchInput.setHint(RcApplication.getStringRes(R.string.aee));
        addButton.setText(RcApplication.getStringRes(R.string.eq));
        deleteButton.setText(RcApplication.getStringRes(R.string.mw));

        // The cast requires emptyView to sit directly in a FrameLayout, or it throws
        // ClassCastException. The placeholder is centred horizontally and pushed 120dp, converted
        // to pixels, below the top.
        FrameLayout.LayoutParams emptyLp = (FrameLayout.LayoutParams)
                emptyView.getLayoutParams();
        emptyLp.gravity = Gravity.CENTER_HORIZONTAL;
        emptyLp.topMargin = Dimens.dpToPx(120.0F);
        emptyView.setLayoutParams(emptyLp);

        adapter = new ItemAdapter();
        // The adapter is seeded with the currently playing track, so the row is marked before any
        // state callback arrives.
        adapter.setPlayMusic(LocalMusicPlayer.getInstance().getCurrentMusic());
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter1, View view, int position) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The item is read through the field adapter, not the adapter1 parameter.
                Item2 music = (Item2) adapter.getItem(position);
                // In normal mode a tap plays the track. In edit mode, a tapped track that is not
                // in selectedItems clears the select-all box, so it no longer claims every row is
                // chosen.
                if (addButton.getVisibility() == View.VISIBLE) {
                    LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Playback runs on BackgroundRunner rather than on the UI thread that delivers
                    // the click.
                    BackgroundRunner.post(new PlayMusicTask(player, music, false));
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (!adapter.selectedItems.contains(music)) {
                        selectAllBox.setSelected(false);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Pressing the IME search key and editing the text both hand this activity to helper
        // objects, which reach the views through its public fields.
        searchInput.setOnEditorActionListener(new SearchActionListener(this));
        searchInput.addTextChangedListener(new ItemSearchTextWatcher(this));
        KeyboardObserver keyboardObserver = new KeyboardObserver(this);
        keyboardObserver.setListener(new KeyboardObserver.Listener() {
            @Override
            public void onKeyboardShown(int h) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
            @Override
            public void onKeyboardHidden() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The input collapses back to the hint only when it is empty, so a typed query
                // stays on screen after the keyboard closes.
                if (TextUtils.isEmpty(searchInput.getText())) {
                    searchHint.setVisibility(View.VISIBLE);
                    searchInput.setVisibility(View.GONE);
                }
            }
        });
        searchHint.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        addButton.setOnClickListener(this);
        searchBar.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // These registrations are paired with the removals in onDestroy; otherwise the singleton
        // player would keep calling a destroyed activity.
        LocalMusicPlayer.getInstance().addLoadListener(this);
        LocalMusicPlayer.getInstance().addStateListener(this);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LocalMusicPlayer player = LocalMusicPlayer.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The state listener is removed straight from the player's list, while the load listener
        // goes through removeLoadListener.
        player.stateListeners.remove(this);
        LocalMusicPlayer.getInstance().removeLoadListener(this);
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Clearing first keeps each invalidateOptionsMenu pass from adding a second copy of the
        // inflated items, because this method re-inflates into toolbarMenu every time.
        toolbarMenu.getMenu().clear();
        getMenuInflater().inflate(R.menu.a, toolbarMenu.getMenu());
        // The title follows the mode: in normal mode it reuses the delete button's mw string, and
        // in edit mode the i0 string, also used for the dialog's negative button.
        toolbarMenu.getMenu().findItem(R.id.bj).setTitle(RcApplication.getStringRes(
                addButton.getVisibility() == View.VISIBLE ? R.string.mw : R.string.i0
        ));
        toolbarMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int id = menuItem.getItemId();
                if (id == R.id.bj) {
                    if (addButton.getVisibility() == View.VISIBLE) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The editMode guards skip a redundant notifyDataSetChanged when the
                        // adapter is already in the requested state.
                        if (!adapter.editMode) {
                            adapter.editMode = true;
                            adapter.notifyDataSetChanged();
                        }
                        addButton.setVisibility(View.GONE);
                        selectionBar.setVisibility(View.VISIBLE);
                        selectAllBox.setSelected(false);
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (adapter.editMode) {
                            adapter.editMode = false;
                            // Leaving edit mode drops the selection, so a later delete cannot act
                            // on rows chosen in an earlier session.
                            adapter.selectedItems.clear();
                            adapter.notifyDataSetChanged();
                        }
                        addButton.setVisibility(View.VISIBLE);
                        selectionBar.setVisibility(View.GONE);
                    }
                    // This re-runs onPrepareOptionsMenu, which swaps the bj title to match the new
                    // mode.
                    invalidateOptionsMenu();
                }
                return false;
            }
        });
        // The menu passed in is left untouched; the items live only in toolbarMenu.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // The list is reloaded on every resume, including the return from the picker that the add
        // button opens.
        ArrayList<Item2> musicList = LocalMusicPlayer.getInstance().getLocalMusicList();
        adapter.setData(musicList);
        // An empty list closes the screen right after the adapter receives it; for example,
        // deleting every track and then leaving and returning finishes the activity.
        if (musicList.isEmpty()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (view.getId()) {
            // Both the hint and the surrounding search bar open the input field and show the
            // keyboard.
            case R.id.ar7:
            case R.id.a1t:
                searchInput.setVisibility(View.VISIBLE);
                searchHint.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(searchInput);
                break;
            case R.id.hb:
                // The box's selected state is toggled first, and the new value then decides
                // whether every row is added to the selection or the selection is emptied.
                selectAllBox.setSelected(!selectAllBox.isSelected());
                boolean selectAll = selectAllBox.isSelected();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ArrayList selectedIds = adapter.selectedItems;
                if (selectAll) {
                    // addAll does not remove duplicates, so the listed ids are removed first and
                    // each id ends up in it once.
                    selectedIds.removeAll(adapter.items);
                    selectedIds.addAll(new ArrayList(adapter.items));
                } else {
                    selectedIds.clear();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.am7:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                JumpUtils.safeStartActivity(this,
                        new Intent(this, MediaPickActivity.class));
                break;
            case R.id.an7:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // With nothing selected, no dialog is shown.
                if (adapter.selectedItems.size() < 1) break;
                TipDialog dialog = new TipDialog(this);
                dialog.setTitle(RcApplication.getStringRes(R.string.aic));
                dialog.setGravity(Gravity.CENTER);
                // The negative button only dismisses the dialog through DialogCancelListener.
                dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelListener());
                dialog.setPositiveButton(RcApplication.getStringRes(R.string.km), new OnSelectionListener() {
                    @Override
                    public void onSelected(Dialog3 dialog, int which) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        dialog.dismiss();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The selection is copied before the background removal is posted, so
                        // clearing or changing adapter.selectedItems later cannot change what gets
                        // deleted.
                        ArrayList selected = new ArrayList<>(adapter.selectedItems);
                        LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Removal from the player runs in the background, while the rows are
                        // dropped from the adapter at once on the UI thread.
                        BackgroundRunner.post(new TrackRemover(player, selected));
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The tracks are removed from adapter.unfiltered when it is non-null and
                        // also from the current data, so they leave both lists the adapter keeps.
                        ArrayList originalData = (ArrayList) adapter.unfiltered;
                        if (originalData != null) {
                            originalData.removeAll(selected);
                        }
                        adapter.getData().removeAll(selected);
                        adapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only ACTION_DOWN is checked, so the keyboard hides once per gesture when the press lands
        // outside the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusInput = getCurrentFocus();
            if (focusInput != null) {
                boolean outTouch = isTouchOutsideEditText(focusInput, event);
                if (outTouch) {
                    hideKeyboard(focusInput.getWindowToken());
                }
            }
        }
        // The event is always passed on, so hiding the keyboard does not swallow the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onSongsLoaded(ArrayList<Item2> songs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The loaded list is handed to SongsLoadedRunnable on the UI thread, whichever thread
        // reported the load.
        runOnUiThread(new SongsLoadedRunnable(this, songs));
    }

    @Override
    public final void onSongsUpdated(ArrayList<Item2> songs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onStateChanged(final int state, final Item2 music) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Only state 1 passes the track to setPlayMusic; any other state clears the marked
                // row, for example state 0 with any track gives setPlayMusic(null).
                if (state == 1) {
                    adapter.setPlayMusic(music);
                } else {
                    adapter.setPlayMusic(null);
                }
            }
        });
    }
}
