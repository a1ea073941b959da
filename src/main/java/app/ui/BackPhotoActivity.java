/*
 * Screen for managing a main photo and up to five extra profile photos. onResume refreshes the
 * cached user, and refreshSlotViews draws each stored path into its slot view and rebuilds the
 * slots list. A tap on a slot records selectedIndex and opens the picker menu. A picked image is
 * compressed in the background, then addPhoto replaces or appends a PhotoSlot; a delete marks the
 * slot with status 3, and uploadPhotos posts only the changed slots. Bus events 104, 108 and -625
 * reload the avatar, start a default photo update or show its outcome.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.FragmentManager;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import app.im.UserInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.ImageLoader;
import unnamed.ModeDialogFragment;
import unnamed.BackgroundRunner;
import unnamed.UserRefreshCallback;
import unnamed.PhotoUploadTask;
import unnamed.CacheManager;
import unnamed.ImagePicker;
import unnamed.Dimens;
import unnamed.MainThreadExecutor;
import unnamed.InitRunnable;
import unnamed.EventBus;
import unnamed.DefaultPhotoUpdater;
import unnamed.StorageHelper;
import unnamed.ToastUtil;
import unnamed.UserCache;
import unnamed.ImageOptions;
import unnamed.PopupMenu;
import unnamed.DownloadExecutors;

import app.widget4.ProfileLayout;

public class BackPhotoActivity extends BaseActivity implements View.OnClickListener, EventBus.EventSubscriber {

    /**
     * Slot index assigned when the first grid view is tapped.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Read without null checks in refreshSlotViews and when the top image is tapped, so it must be
     * assigned before either runs.
     */
    public UserInfo2 profile;
    /**
     * Created in onCreate only if still null; on a top image tap it shows a dialog chosen by the
     * parsed sex value.
     */
    public ModeDialogFragment dialogHelper;
    /**
     * Loads the cached user's avatar after a successful event 104.
     */
    public ProfileLayout progressView;

    /**
     * Made visible and selected once event -625 brings a non-empty defaultPathTemp.
     */
    public TextView hintView;

    public TextView titleView;
    public TextView footerView;

    public ImageView topImageView;


    /**
     * Index 0 to 4 of the slot last tapped; the delete action and addPhoto both act on it, and
     * addPhoto may move it to the end of the list.
     */
    public int selectedIndex;

    /**
     * One PhotoSlot per filled photo in list order; its size is how many slots hold a photo, so an
     * index at or past the size means an empty slot.
     */
    public final ArrayList slots = new ArrayList();

    public ImageView firstSlotView;
    public ImageView secondSlotView;
    public ImageView thirdSlotView;
    public ImageView fourthSlotView;
    public ImageView fifthSlotView;
    public final ArrayList slotViews = new ArrayList();

    /**
     * Shared display options for the top image and the slots, built once in the constructor.
     */
    public final ImageOptions imageOptions;

    public BackPhotoActivity() {

        // One placeholder drawable covers loading, failed and empty images; pictures are
        // center-cropped with 7 dp rounded corners.
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.loadingImage(R.drawable.h9);
        builder.errorImage(R.drawable.h9);

        builder.scaleType(ImageView.ScaleType.CENTER_CROP);
        builder.cornerRadius(Dimens.dp2px(7.0F));

        builder.emptyImage(R.drawable.h9);

        imageOptions = builder.build();

    }

    /**
     * Static accessor returning the activity's current profile, which is null until something
     * assigns it.
     */
    public static UserInfo2 getProfile(BackPhotoActivity photoActivity) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        return photoActivity.profile;
    }

    public static TextView getHintView(BackPhotoActivity photoActivity) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        return photoActivity.hintView;
    }

    /**
     * Pending change for one slot: file holds the compressed image for an add or replace and is
     * null for unchanged or deleted slots.
     */
    public final class PhotoSlot {
        public File file;
        // 0 unchanged, 1 added, 2 replaced, 3 deleted
        public int status = 0;
    }

    /**
     * Builds the grid, sizes it from the screen width, and subscribes to events 104, 108 and -625;
     * onDestroy removes that subscription.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dk);
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));

        ((TextView) findViewById(R.id.b3h)).setText(RcApplication.getResString(R.string.ai8));
        ((TextView) findViewById(R.id.b3i)).setText(RcApplication.getResString(R.string.ai9));

        ActionMenuView actionMenuView = (ActionMenuView) findViewById(R.id.b5);

        ((TextView) findViewById(R.id.atg)).setText(RcApplication.getResString(R.string.ln));

        hintView = (TextView) findViewById(R.id.ate);
        topImageView = (ImageView) findViewById(R.id.abd);
        topImageView.setOnClickListener(this);


        // Three cells plus 30 dp of margins span the screen; for a 1080 px screen at 3 px per dp,
        // cellWidth is (1080 - 90) / 3 = 330 px and the top image is 2 * 330 + 15 = 675 px,
        // covering two rows and the 5 dp gap between them.
        int cellWidth = (Dimens.getScreenWidth() - Dimens.dp2px(30.0F)) / 3;
        RelativeLayout.LayoutParams topPhotoParams = (RelativeLayout.LayoutParams) topImageView.getLayoutParams();
        topPhotoParams.width = cellWidth * 2 + Dimens.dp2px(5.0F);
        topPhotoParams.height = cellWidth * 2 + Dimens.dp2px(5.0F);

        firstSlotView = (ImageView) findViewById(R.id.abg);
        firstSlotView.setOnClickListener(this);
        // The first two slots sit in a RelativeLayout and the last three in a LinearLayout; each
        // cast must match the parent in R.layout.dk or it throws ClassCastException.
        RelativeLayout.LayoutParams firstSlotParams = (RelativeLayout.LayoutParams) firstSlotView.getLayoutParams();
        firstSlotParams.width = cellWidth;
        firstSlotParams.height = cellWidth;

        secondSlotView = (ImageView) findViewById(R.id.abi);
        secondSlotView.setOnClickListener(this);
        RelativeLayout.LayoutParams secondSlotParams = (RelativeLayout.LayoutParams) secondSlotView.getLayoutParams();
        secondSlotParams.width = cellWidth;
        secondSlotParams.height = cellWidth;

        thirdSlotView = (ImageView) findViewById(R.id.abh);
        thirdSlotView.setOnClickListener(this);
        LinearLayout.LayoutParams gridSlot3Params = (LinearLayout.LayoutParams) thirdSlotView.getLayoutParams();
        gridSlot3Params.width = cellWidth;
        gridSlot3Params.height = cellWidth;

        fourthSlotView = (ImageView) findViewById(R.id.abf);
        fourthSlotView.setOnClickListener(this);
        LinearLayout.LayoutParams gridSlot4Params = (LinearLayout.LayoutParams) fourthSlotView.getLayoutParams();
        gridSlot4Params.width = cellWidth;
        gridSlot4Params.height = cellWidth;

        fifthSlotView = (ImageView) findViewById(R.id.abe);
        fifthSlotView.setOnClickListener(this);
        LinearLayout.LayoutParams gridSlot5Params = (LinearLayout.LayoutParams) fifthSlotView.getLayoutParams();
        gridSlot5Params.width = cellWidth;
        gridSlot5Params.height = cellWidth;

        slotViews.add(firstSlotView);
        slotViews.add(secondSlotView);
        slotViews.add(thirdSlotView);
        slotViews.add(fourthSlotView);
        slotViews.add(fifthSlotView);


        ((TextView) findViewById(R.id.eo)).setText(RcApplication.getResString(R.string.ga));
        ((LinearLayout) findViewById(R.id.c7)).setOnClickListener(this);

        progressView = (ProfileLayout) findViewById(R.id.p6);
        titleView = (TextView) findViewById(R.id.aza);
        footerView = (TextView) findViewById(R.id.b2n);

        // Guarded so an existing dialog helper is reused.
        if (dialogHelper == null) {
            dialogHelper = new ModeDialogFragment();
        }

        setToolbarTitle(R.string.a90);

        EventBus.getInstance().register(this, 104, 108, -625);

    }

    /**
     * Reloads the user on every return to the screen, including after picking a photo;
     * UserRefreshCallback receives this activity.
     */
    @Override
    public final void onResume() {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        super.onResume();

        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        UserCache.getInstance().refresh(new UserRefreshCallback(this));
    }

    /**
     * Redraws the five slots from profile.extraInfo and rebuilds slots with one unchanged
     * PhotoSlot per non-empty path, which drops any pending changes. If extraInfo is null, neither
     * the views nor the list change.
     */
    private void refreshSlotViews() {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));

        if (profile.extraInfo != null) {
            slots.clear();

            ReadTracker.readCount = (~(ReadTracker.readCount / 13));
            if (!TextUtils.isEmpty(profile.extraInfo.path1)) {
                ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                ImageLoader.getInstance().display(profile.extraInfo.path1, firstSlotView, imageOptions);
                // An entry is added only for filled paths, so list indices match the views only
                // while filled paths come first; with path1 empty and path2 set, the path2 slot
                // sits at list index 0.
                slots.add(new PhotoSlot());
            } else {
                // The first two empty slots show ajy and the last three ajz; only the first also
                // switches its scale type.
                firstSlotView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                firstSlotView.setImageResource(R.drawable.ajy);
            }

            ReadTracker.readCount = (~(ReadTracker.readCount / 13));
            if (!TextUtils.isEmpty(profile.extraInfo.path2)) {
                ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                ImageLoader.getInstance().display(profile.extraInfo.path2, secondSlotView, imageOptions);
                slots.add(new PhotoSlot());
            } else {
                secondSlotView.setImageResource(R.drawable.ajy);
            }

            ReadTracker.readCount = (~(ReadTracker.readCount / 13));
            if (!TextUtils.isEmpty(profile.extraInfo.path3)) {
                ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                ImageLoader.getInstance().display(profile.extraInfo.path3, thirdSlotView, imageOptions);
                slots.add(new PhotoSlot());
            } else {
                thirdSlotView.setImageResource(R.drawable.ajz);
            }

            ReadTracker.readCount = (~(ReadTracker.readCount / 13));
            if (!TextUtils.isEmpty(profile.extraInfo.path4)) {
                ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                ImageLoader.getInstance().display(profile.extraInfo.path4, fourthSlotView, imageOptions);
                slots.add(new PhotoSlot());
            } else {
                fourthSlotView.setImageResource(R.drawable.ajz);
            }

            ReadTracker.readCount = (~(ReadTracker.readCount / 13));
            if (!TextUtils.isEmpty(profile.extraInfo.path5)) {
                ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                ImageLoader.getInstance().display(profile.extraInfo.path5, fifthSlotView, imageOptions);
                slots.add(new PhotoSlot());
            } else {
                fifthSlotView.setImageResource(R.drawable.ajz);
            }
        }
    }

    /**
     * Ignores events once finishing. Event -625 reports a default photo update, event 104 reloads
     * the avatar, and event 108 with request code 13765 starts a default photo update for the
     * returned file.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        if (isFinishing()) {
            return;
        }

        int a = event.type;
        if (a == -625) {
            // Loading is dismissed before any branch, so an error result also clears it.
            CacheManager.dismissLoading();
            if (event.hasError()) {
                ToastUtil.show(this, R.string.akl);
                return;
            } else if (event.success) {
                // Reads the freshly cached user, not the profile field, which this local shadows.
                UserInfo2 profile = UserCache.getInstance().getUser();
                if (profile.extraInfo != null) {

                    if (!TextUtils.isEmpty(profile.extraInfo.defaultPathTemp)) {
                        ImageLoader.getInstance().display(profile.extraInfo.defaultPathTemp, topImageView, imageOptions);
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setText(RcApplication.getResString(R.string.g3));
                        hintView.setSelected(true);
                    }
                }
                ToastUtil.show(this, R.string.a3a);
                return;
            } else {
                ToastUtil.show(this, R.string.akl);
                return;
            }
        } else if (a == 104) {
            if (event.hasError() || !event.success) {
                ToastUtil.show(this, R.string.akw);
                return;
            } else {
                UserInfo2 user = UserCache.getInstance().getUser();
                progressView.loadAvatar(user.avatar);
            }
        } else if (a == 108 && ((Integer) event.requestCode).intValue() == 13765 && event.data != null) {
            // The -625 branch above is where this activity dismisses the loading dialog.
            CacheManager.showLoadingMessage(this, RcApplication.getResString(R.string.ae2), false);
            DownloadExecutors.getInstance().execute(new DefaultPhotoUpdater((File) event.data));
        }
    }

    /**
     * Opens the picker dialog for the slot in selectedIndex. When showPhotoView is true, an extra
     * item with value 2 is added; choosing position 2 marks that slot deleted and uploads at once.
     * Setting ImagePicker.requestCode to 204 first routes picked images back to onActivityResult
     * under 204.
     */
    public final void showPhotoSourceMenu(boolean showPhotoView) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        ArrayList<PopupMenu.ListItem> dataItemList = new ArrayList<>();

        if (showPhotoView) {
            dataItemList.add(new PopupMenu.ListItem(RcApplication.getStringRes(R.string.mw), 2));
        }
        String str = RcApplication.getResString(R.string.akk);
        AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
                ReadTracker.readCount = (~(ReadTracker.readCount / 13));

                if (position == 2) {
                    ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                    // Both bounds are checked because selectedIndex may point past the filled
                    // slots, such as a tap on the fifth view when slots holds two entries.
                    if (selectedIndex >= 0) {
                        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                        if (selectedIndex < slots.size()) {
                            ReportManager.noop();
                            ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                            ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                            PhotoSlot photoSlot = (PhotoSlot) slots.get(selectedIndex);
                            // Clearing the file makes uploadPhotos send only status 3 for this
                            // slot, with no path.
                            photoSlot.file = null;
                            photoSlot.status = 3;
                            uploadPhotos(BackPhotoActivity.this);
                        }
                    }
                }
            }
        };

        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        ImagePicker.requestCode = 204;
        ImagePicker.showSourceDialog(this, str, 1.0f, 0, 1, dataItemList, clickListener);
        return;
    }

    /**
     * Request 13765 is handed to ImagePicker, and request 204 carries the selection list from the
     * dialog opened in showPhotoSourceMenu; super runs for every code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));


        if (requestCode == 13765) {
            ImagePicker.onActivityResult(13765, requestCode, resultCode, data);
        } else if (requestCode == 204) {
            if (data != null) {
                // Only the first selected path is used. Compression runs in the background, and
                // any failure shows a toast instead of adding the photo; the photo is then added on
                // the main thread, where the refresh and the clicks change the slots.
                final ArrayList<String> selected = data.getStringArrayListExtra("select_result");
                if (selected != null && selected.size() > 0) {
                    BackgroundRunner.execute(new Runnable() {
                        @Override
                        public final void run() {
                            ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                            try {
                                // The compressed copy is written under the photos path, and only
                                // its returned path is kept.
                                final File photo = new File(ImagePicker.compressImage(selected.get(0), StorageHelper.getPhotosPath()));
                                MainThreadExecutor.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        addPhoto(BackPhotoActivity.this, photo);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showText(BackPhotoActivity.this, RcApplication.getResString(R.string.adw));
                            }
                        }
                    });
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies a picked file at selectedIndex: an existing slot becomes status 2 with the new file;
     * otherwise a status 1 slot is appended and selectedIndex moves to it. With two slots and the
     * fifth view tapped, the new slot lands at index 2 and selectedIndex becomes 2. InitRunnable
     * is then posted with this activity.
     */
    public static void addPhoto(BackPhotoActivity photoActivity, File uploadFile) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        ReportManager.noop();

        ArrayList slots = photoActivity.slots;
        PhotoSlot slot;

        // Compares the size with selectedIndex, so a tap beyond the filled slots appends rather
        // than filling that exact view.
        if (slots.size() > photoActivity.selectedIndex) {
            slot = (PhotoSlot) slots.get(photoActivity.selectedIndex);
            slot.status = 2;
            slot.file = uploadFile;
        } else {
            slot = photoActivity.new PhotoSlot();
            slot.file = uploadFile;
            slot.status = 1;
            slots.add(slot);
            photoActivity.selectedIndex = photoActivity.slots.size() - 1;
        }

        MainThreadExecutor.postOrRun(new InitRunnable(photoActivity));
    }

    /**
     * Static entry point for redrawing the slots, which also discards pending slot changes.
     */
    public static void refreshSlots(BackPhotoActivity photoActivity) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        photoActivity.refreshSlotViews();
    }

    /**
     * Shows loading and posts backPhoto.updatePhoto with uid and token. For each of the first five
     * slots whose status is not 0, it adds statusN, plus pathN holding the File unless the status
     * is 3. For slots [unchanged, replaced, deleted] the request carries status2 = 2, path2 = file
     * and status3 = 3. BackPhotoUpdateCallback receives the response.
     */
    public static void uploadPhotos(BackPhotoActivity photoActivity) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));

        HashMap params;
        ArrayList arrayList;

        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        CacheManager.showLoading(photoActivity);
        params = new HashMap();
        params.put("action", "backPhoto.updatePhoto");
        // Concatenating an empty string turns the values into strings, so a null uid or token is
        // sent as "null".
        params.put("uid", RcApplication.getInstance().getUid() + "");
        params.put("token", RcApplication.getInstance().getToken() + "");
        arrayList = photoActivity.slots;
        try {
            if (arrayList.size() > 0 && (((PhotoSlot) arrayList.get(0)).status != 0)) {
                if (((PhotoSlot) arrayList.get(0)).status != 3) {
                    params.put("path1", ((PhotoSlot) arrayList.get(0)).file);
                }
                params.put("status1", ((PhotoSlot) arrayList.get(0)).status);
            }

            if (arrayList.size() > 1 && (((PhotoSlot) arrayList.get(1)).status != 0)) {
                if (((PhotoSlot) arrayList.get(1)).status != 3) {
                    params.put("path2", ((PhotoSlot) arrayList.get(1)).file);
                }
                params.put("status2", ((PhotoSlot) arrayList.get(1)).status);
            }
            if (arrayList.size() > 2 && (((PhotoSlot) arrayList.get(2)).status != 0)) {
                if (((PhotoSlot) arrayList.get(2)).status != 3) {
                    params.put("path3", ((PhotoSlot) arrayList.get(2)).file);
                }
                params.put("status3", ((PhotoSlot) arrayList.get(2)).status);
            }
            if (arrayList.size() > 3 && (((PhotoSlot) arrayList.get(3)).status != 0)) {
                if (((PhotoSlot) arrayList.get(3)).status != 3) {
                    params.put("path4", ((PhotoSlot) arrayList.get(3)).file);
                }
                params.put("status4", ((PhotoSlot) arrayList.get(3)).status);
            }
            if (arrayList.size() > 4 && (((PhotoSlot) arrayList.get(4)).status != 0)) {
                if (((PhotoSlot) arrayList.get(4)).status != 3) {
                    params.put("path5", ((PhotoSlot) arrayList.get(4)).file);
                }
                params.put("status5", ((PhotoSlot) arrayList.get(4)).status);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        HttpClient.request(UrlConfig.indexUrl, "backPhoto.updatePhoto", HttpClient.HttpMethod.POST, params, new BackPhotoUpdateCallback(photoActivity), 0, null);
    }

    /**
     * Routes taps by view id: c7 opens the help screen, the top image opens the mode dialog, and
     * each of the five slot views sets selectedIndex to 0 through 4 and opens the source menu. Any
     * exception, such as a null profile or a non-numeric sex, is printed and the tap is dropped.
     */
    @Override
    public void onClick(View view) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        int id;

        try {
            id = view.getId();
            if (id == R.id.c7) {
                startActivity(new Intent(this, BackPhotoHelpActivity.class));
            } else if (id == R.id.abd) {
                if (dialogHelper != null) {

                    ModeDialogFragment modeDialogFragment = dialogHelper;
                    int parse = Integer.parseInt(profile.sex);
                    FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                    modeDialogFragment.showForMode(parse, supportFragmentManager);
                }
            } else if (id == R.id.abg) {
                selectedIndex = DEFAULT_INDEX;
                // True only when the slot exists and is not already deleted, which adds the extra
                // menu item; an empty or deleted slot gets no extra item.
                boolean hasError = !(slots.size() <= selectedIndex || (((PhotoSlot) slots.get(selectedIndex)).status == 3));
                showPhotoSourceMenu(hasError);
            } else if (id == R.id.abi) {
                selectedIndex = 1;
                boolean hasError = !(slots.size() <= selectedIndex || (((PhotoSlot) slots.get(selectedIndex)).status == 3));
                showPhotoSourceMenu(hasError);
            } else if (id == R.id.abh) {
                selectedIndex = 2;
                boolean hasError = !(slots.size() <= selectedIndex || (((PhotoSlot) slots.get(selectedIndex)).status == 3));
                showPhotoSourceMenu(hasError);
            } else if (id == R.id.abf) {
                selectedIndex = 3;
                boolean hasError = !(slots.size() <= selectedIndex || (((PhotoSlot) slots.get(selectedIndex)).status == 3));
                showPhotoSourceMenu(hasError);
            } else if (id == R.id.abe) {
                selectedIndex = 4;
                boolean hasError = !(slots.size() <= selectedIndex || (((PhotoSlot) slots.get(selectedIndex)).status == 3));
                showPhotoSourceMenu(hasError);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unsubscribes before destruction so bus events stop reaching this activity.
     */
    @Override
    public final void onDestroy() {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Codes 101 and 202 go to ImagePicker's camera and storage handlers with this activity; other
     * codes reach only super.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            ImagePicker.onCameraPermissionResult(grantResults, this);
        } else if (requestCode == 202) {
            ImagePicker.onStoragePermissionResult(grantResults, this);
        }
    }
}
