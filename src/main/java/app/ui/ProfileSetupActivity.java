/*
 * Drives a profile setup screen where the user chooses an avatar, nickname, birthday and gender
 * before submitting. onCreate builds the views and prefills the nickname and avatar from stored
 * Google or Facebook binding data. It falls back to "User" plus the uid and a bundled default
 * image. The avatar arrives through EventBus event 108 with request code 13765 or through
 * AvatarLoadCallback into saveAvatar, and both paths end in refreshSubmitButton, which gates the
 * submit button on birthday and avatarFile. Submit checks the nickname for prohibited words and
 * then continues through UpdateUserInfoAction; status changes upload the avatar, and event 104
 * opens HomeFragmentActivity on success. The EventBus and StatusNotifier registrations made in
 * onCreate are undone in onDestroy.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.core.HttpClient;

import app.widget4.CircleBorderImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ysl.talk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.UserAccount;
import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.AvatarUploadTask;
import unnamed.BirthdaySelectListener;
import unnamed.CacheManager;
import unnamed.ChatPrefs;
import unnamed.DatePickerModel;
import unnamed.DeviceInfo2;
import unnamed.DownloadExecutors;
import unnamed.EventBuilder;
import unnamed.EventBus;
import kotlin.jvm.functions.Function2;
import unnamed.TabSheetFragment;
import unnamed.GenderSelectListener;
import unnamed.GlobalConfigStore;
import unnamed.ImageLoader;
import unnamed.NicknameTextWatcher;
import unnamed.ImagePicker;
import unnamed.PrefsConfig;
import unnamed.SetNicknameTask;
import unnamed.StatusNotifier;
import unnamed.StorageHelper;
import unnamed.TextUpdateTask;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.WordFilter;
import unnamed.ViewHelpers;
import androidx.collection.ArrayMap;

/**
 * The three interfaces are the entry points for its own view clicks, EventBus events and
 * StatusNotifier status changes.
 */
public class ProfileSetupActivity extends ResumableActivity implements View.OnClickListener , EventBus.EventSubscriber, StatusNotifier.StatusListener {
    public static final int MARKER;

    static {
        MARKER = 0;
    }

    public CircleBorderImageView avatarView;
    public TextInputEditText nicknameInput;
    public TextView nicknameError;
    public TextView birthdayView;
    public TextView maleText;
    public ImageView maleIcon;
    public TextView femaleText;
    public ImageView femaleIcon;
    public LinearLayout maleOption;
    public LinearLayout femaleOption;
    public TextView genderValue;
    public TextView submitButton;

    /**
     * Avatar image to submit and upload. Null means none is chosen yet, which keeps submit
     * disabled through refreshSubmitButton.
     */
    public File avatarFile;
    /**
     * Stays -1 until a gender option is tapped; 0 is set by the a2j option and 1 by the a36
     * option. A submit with -1 opens the gender sheet instead of submitting, and onStatusChanged
     * copies the value to RcApplication.sex.
     */
    public int gender = -1;
    /**
     * Preset so the birthday check in refreshSubmitButton passes from the start. It is shown in
     * birthdayView and used as the date picker's default.
     */
    public String birthday = "1985-1-1";
    /**
     * Nickname to check and submit. It is prefilled from binding data or set to "User" plus the
     * uid, and it gets that default again on submit if it is empty.
     */
    public String nickname;
    /**
     * Created on the first submit without a gender and reused on later taps, so its listener is
     * attached only once.
     */
    public TabSheetFragment genderPickerDialog;

    public ProfileSetupActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.getWindow().getDecorView();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bx);

        // Subscribes to event types 108 (the picked avatar file) and 104 (the registration
        // result), which onEvent handles.
        EventBus.getInstance().register(this, 108, 104);

        StatusNotifier notifier = StatusNotifier.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Adds itself to the notifier's shared list directly; the contains check keeps this
        // activity listed at most once, and onDestroy removes it.
        ArrayList<StatusNotifier.StatusListener> listeners = notifier.listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        ToolbarHelper.setup(this.getToolbar(), this, "", this.clickListener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        ((TextView)this.findViewById(R.id.axh)).setText(StringUtils.join(
                RcApplication.getStringRes(R.string.uk),
                RcApplication.getStringRes(R.string.fl)));
        ((TextView)this.findViewById(R.id.b06)).setText(RcApplication.getStringRes(R.string.kd));

        ConstraintLayout avatarLayout = this.findViewById(R.id.i2);
        ((TextView)this.findViewById(R.id.atf)).setText(RcApplication.getStringRes(R.string.g5));
        this.avatarView = this.findViewById(R.id.aar);
        this.avatarView.setOnClickListener(this);

        ConstraintLayout nicknameLayout = this.findViewById(R.id.i5);
        ((TextInputLayout)this.findViewById(R.id.ala)).setHint(RcApplication.getStringRes(R.string.a4s));
        this.nicknameInput = this.findViewById(R.id.cf);
        this.nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
        this.nicknameError = this.findViewById(R.id.axy);
        // Default error text. The prohibited-word branch of submit makes this view visible and
        // replaces the text.
        this.nicknameError.setText(RcApplication.getStringRes(R.string.gb));

        ConstraintLayout birthdayLayout = this.findViewById(R.id.i3);
        ((TextView)this.findViewById(R.id.ats)).setText(RcApplication.getStringRes(R.string.gp));
        this.birthdayView = this.findViewById(R.id.att);
        this.birthdayView.setOnClickListener(this);
        this.birthdayView.setText(this.birthday);

        ConstraintLayout genderLayout = this.findViewById(R.id.i4);
        ((TextView)this.findViewById(R.id.awl)).setText(RcApplication.getStringRes(R.string.sa));
        this.maleOption = (LinearLayout) this.findViewById(R.id.a2j);
        this.maleOption.setOnClickListener(this);
        this.femaleOption = (LinearLayout) this.findViewById(R.id.a36);
        this.femaleOption.setOnClickListener(this);

        this.maleText = this.findViewById(R.id.awm);
        this.maleText.setText(RcApplication.getStringRes(R.string.a21));
        this.maleIcon = (ImageView) this.findViewById(R.id.wt);
        this.femaleText = this.findViewById(R.id.awn);
        this.femaleText.setText(RcApplication.getStringRes(R.string.an4));
        this.femaleIcon = (ImageView) this.findViewById(R.id.wu);
        this.genderValue = this.findViewById(R.id.awo);
        this.genderValue.setText(RcApplication.getStringRes(R.string.sc));
        this.submitButton = this.findViewById(R.id.ayb);
        this.submitButton.setOnClickListener(this);
        this.submitButton.setText(RcApplication.getStringRes(R.string.ai5));
        // Starts disabled, and only refreshSubmitButton enables it, once both birthday and
        // avatarFile are set.
        this.submitButton.setEnabled(false);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);


            // Google binding data is checked first, so when both sources are set only the Google
            // name and image are used to prefill.
            if (ChatPrefs.getInstance().isGoogleInfoSet()) {
                PrefsConfig prefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String name = prefs.getString("ysl__bind_google_name", null);
                if (!TextUtils.isEmpty(name)) {
                    this.nickname = name;
                    // View.post defers the text update to a later pass of the main thread, after
                    // onCreate has finished building the screen.
                    this.nicknameInput.post(new SetNicknameTask(this, name));
                }

                PrefsConfig imagePrefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String avatar = imagePrefs.getString("ysl__bind_google_image", null);
                if (!TextUtils.isEmpty(avatar)) {
                    // The loaded bitmap reaches saveAvatar through AvatarLoadCallback, which sets
                    // avatarFile and re-evaluates the submit button.
                    ImageLoader.getInstance().loadWithCallback(
                            avatar, new AvatarLoadCallback(this));
                }
            } else if (ChatPrefs.getInstance().isFbInfoSet()) {
                PrefsConfig prefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String nameFb = prefs.getString("ysl__bind_facebook_name", null);
                if (!TextUtils.isEmpty(nameFb)) {
                    this.nickname = nameFb;
                    this.nicknameInput.post(new SetNicknameTask(this, nameFb));
                }

                // For Facebook, the avatar is read from a cached file named after the latest
                // account's userId rather than loaded from a URL. With no account, only the name
                // is prefilled.
                UserAccount account = GlobalConfigStore.getInstance().getLatestAccount();
                if (account != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Fills the shared path once, as the cache directory plus "/fbPath", so later
                    // callers reuse the same directory.
                    if (TextUtils.isEmpty(StorageHelper.accostPath)) {
                        StorageHelper.accostPath = RcApplication.getInstance().getCacheDir() + "/fbPath";
                    }

                    StorageHelper.ensureDir(StorageHelper.accostPath);
                    File fbAvatarFile = new File(StorageHelper.accostPath, "avatar2md5_" + account.userId);
                    // If the cached file is missing, avatarFile stays null here and the
                    // default-image fallback below takes over.
                    if (fbAvatarFile.exists()) {
                        this.avatarFile = fbAvatarFile;
                        this.avatarView.setImageBitmap(BitmapFactory.decodeFile(this.avatarFile.getAbsolutePath()));
                        this.refreshSubmitButton();
                    }
                }
            }
            // Runs for every source. With no binding name, or an empty one, the nickname becomes
            // "User" plus the uid (for example, uid 42 gives "User42"), and a posted
            // TextUpdateTask is handed the activity.
            if(TextUtils.isEmpty(nickname)){
                nickname = "User" + RcApplication.getInstance().getUid();
                nicknameInput.post(new TextUpdateTask(this));
            }
            // With no avatar yet, the bundled avatar_default.png is decoded and saved so submit
            // can be enabled. On the Google path the image load may still be pending at this
            // point, so the default can be written first and then overwritten when
            // AvatarLoadCallback calls saveAvatar. An asset failure is only printed, and
            // avatarFile then stays null.
            if(avatarFile == null){
                try (InputStream inputStream = getAssets().open("avatar_default.png")) {
                    Bitmap rawBitmap = BitmapFactory.decodeStream(inputStream);
                    saveAvatar(rawBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Undoes both registrations from onCreate so the shared singletons stop holding and
        // calling this destroyed activity.
        EventBus.getInstance().unregister(this);

        StatusNotifier notifier = StatusNotifier.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        notifier.listeners.remove(this);
    }

    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Both outcomes first call CacheManager.release. On success the chosen gender is stored on the
     * application, CacheManager.apply gets this activity, and the avatar upload runs on the
     * download executor. On failure a toast with string adu is shown.
     */
    @Override
    public final void onStatusChanged(boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.release();
        if (success) {
            RcApplication app = RcApplication.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            app.sex = this.gender;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            CacheManager.apply(this);
            // Uploads whatever avatarFile holds at this moment, whether it is the picked file, the
            // saved crop_portrait.jpg or the cached Facebook file.
            DownloadExecutors.getInstance().execute(new AvatarUploadTask(this.avatarFile));
        } else {
            ToastUtil.show(RcApplication.getInstance(), R.string.adu);
        }

    }

    /**
     * Returns the registration channel label attached to the analytics events on this screen:
     * Facebook binding wins over Google, and with neither set the label is phone registration.
     * This order is the reverse of the prefill order in onCreate.
     */
    public static String getRegisterSource() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String registerSource = "手机注册";
        if (ChatPrefs.getInstance().isFbInfoSet()) {
            registerSource = "facebook注册";
        } else if (ChatPrefs.getInstance().isGoogleInfoSet()) {
            registerSource = "谷歌注册";
        }

        return registerSource;
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int type = event.type;
        // Type 104 carries the registration result. Release runs before the result is inspected.
        // An error and a plain non-success show the same akj toast. Success opens
        // HomeFragmentActivity and posts user.registerFinish with the device id, passing null as
        // the callback.
        if (type == 104) {
            CacheManager.release();
            if (event.isError()) {
                ToastUtil.show(this, R.string.akj);
            } else if (event.success) {
                this.startActivity(new Intent(this, HomeFragmentActivity.class));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> params = ApiParams.buildActionParams("user.registerFinish");
                params.put("deviceId", DeviceInfo2.getDeviceId(RcApplication.getInstance()));
                HttpClient.post(params, null);
            } else {
                ToastUtil.show(this, R.string.akj);
            }
        } else if (type == 108) {
            // Only picker results with request code 13765, the code onClick passes to ImagePicker,
            // are accepted. The cast unboxes requestCode, so a null value there would throw.
            if ((Integer)event.requestCode != 13765) {
                return;
            }

            Object data = event.data;
            if (data != null) {
                // The event data is taken as the chosen image File; submit is re-evaluated before
                // the preview is decoded from that file.
                this.avatarFile = (File)data;
                this.refreshSubmitButton();
                if (this.avatarFile != null) {
                    this.avatarView.setImageBitmap(BitmapFactory.decodeFile(this.avatarFile.getAbsolutePath()));
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dispatches on the clicked view's id. Most branches first record an app_register_click
        // analytics event tagged with getRegisterSource and flush it immediately.
        switch (view.getId()) {
            case R.id.a2j: {
                Analytics.AnalyticsEvent record = EventBuilder.create("app_register_click", "register_event", "性别选择");
                record.put("register_source", getRegisterSource());
                record.commit();
                Analytics.flush();
                // The gender options are exclusive: the selected state is set on the text, icon
                // and container of this option and cleared on all three of the other option.
                gender = 0;
                maleText.setSelected(true);
                maleIcon.setSelected(true);
                maleOption.setSelected(true);
                femaleText.setSelected(false);
                femaleIcon.setSelected(false);
                femaleOption.setSelected(false);
                // Replaces the placeholder set in onCreate (string sc) with string sb once any
                // gender is chosen.
                genderValue.setText(RcApplication.getStringRes(R.string.sb));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                // A one-entry map whose tip_type names the gender choice is passed to
                // ViewHelpers.sendJsonReport.
                ArrayMap params = new ArrayMap();

                try {
                    params.put("tip_type", "选择性别");
                } catch (Exception ignored) {
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(params);
                break;
            }
            case R.id.a36: {
                Analytics.AnalyticsEvent record = EventBuilder.create("app_register_click", "register_event", "性别选择");
                record.put("register_source", getRegisterSource());
                record.commit();
                Analytics.flush();
                gender = 1;
                maleText.setSelected(false);
                maleIcon.setSelected(false);
                maleOption.setSelected(false);
                femaleText.setSelected(true);
                femaleIcon.setSelected(true);
                femaleOption.setSelected(true);
                genderValue.setText(RcApplication.getStringRes(R.string.sb));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                ArrayMap params = new ArrayMap();

                try {
                    params.put("tip_type", "选择性别");
                } catch (Exception ignored) {
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(params);
                break;
            }
            case R.id.aar: {
                Analytics.AnalyticsEvent record = EventBuilder.create("app_register_click", "register_event", "上传头像");
                record.put("register_source", getRegisterSource());
                record.commit();
                Analytics.flush();
                getActivity();
                // Opens the album picker with a 4:3 ratio (1.3333334) and request code 13765, the
                // same code that onEvent and onActivityResult check.
                ImagePicker.openAlbumWithRatio(1.3333334F, 13765, this);
                break;
            }
            case R.id.att: {
                Analytics.AnalyticsEvent record = EventBuilder.create("app_register_click", "register_event", "生日选择");
                record.put("register_source", getRegisterSource());
                record.commit();
                Analytics.flush();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The date picker starts at the current birthday. BirthdaySelectListener, which
                // holds both the activity and the picker, is attached as its callback right after
                // show.
                DatePickerModel datePicker = new DatePickerModel();
                String currentBirthday = this.birthday;
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                BirthdaySelectListener selectListener = new BirthdaySelectListener(this, datePicker);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                datePicker.defaultDate = currentBirthday;
                datePicker.show(fragmentManager, "");
                datePicker.callback = selectListener;
                break;
            }
            case R.id.ayb:
                // Submit gives an empty nickname the same "User" plus uid default as onCreate and
                // writes it into the input field.
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "User" + RcApplication.getInstance().getUid();;
                    nicknameInput.setText(nickname);
                }
                // With no gender chosen, submit only shows the gender tab sheet; the sheet and its
                // GenderSelectListener are created on first use.
                if(gender == -1){
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if(genderPickerDialog == null){
                        genderPickerDialog = new TabSheetFragment();
                        GenderSelectListener selectListener = new GenderSelectListener(this);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        genderPickerDialog.tabListener = selectListener;
                    }
                    genderPickerDialog.show(getSupportFragmentManager(), "");
                }else {
                    Analytics.AnalyticsEvent record = EventBuilder.create("app_register_click", "register_event", "提交");
                    record.put("register_source", getRegisterSource());
                    record.commit();
                    Analytics.flush();
                    // The prohibited-word check calls back with the checked name and whether it
                    // matched. A clean name continues to the sensitive-word check, whose result
                    // goes to UpdateUserInfoAction. A match shows the a4u error under the nickname
                    // and stops the submit there.
                    WordFilter.fetchProhibitedWords(nickname, new Function2() {
                        @Override
                        public final Object invoke(Object first, Object second) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            String checkedName = (String) first;
                            Boolean hasSensitiveWord = (Boolean) second;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            if (!hasSensitiveWord) {
                                WordFilter.fetchSensitiveWords(checkedName, new UpdateUserInfoAction(ProfileSetupActivity.this));
                            } else {
                                int marker = ProfileSetupActivity.MARKER;
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                nicknameError.setVisibility(View.VISIBLE);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                nicknameError.setText(RcApplication.getStringRes(R.string.a4u));
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ArrayMap params = new ArrayMap();
                                try {
                                    params.put("tip_type", "违禁词");
                                } catch (Exception ignored) {
                                }
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                new JSONObject(params);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                String tag = ReportManager.appName;
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReportManager.started.get();
                            }
                            return null;
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards grant results for request codes 101 and 202 to the matching ImagePicker
        // handlers; other codes get only the superclass handling.
        switch (requestCode) {
            case 101:
                ImagePicker.onCameraPermissionResult(grantResults, this);
                break;
            case 202:
                ImagePicker.onStoragePermissionResult(grantResults, this);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album request 13765 is forwarded. Inside this case the requestCode equals
        // 13765, so ImagePicker receives the same code in both of its first two arguments.
        switch (requestCode) {
            case 13765:
                ImagePicker.onActivityResult(13765, requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Points avatarFile at crop_portrait.jpg in the photos path unless writing fails, even if the bitmap is null
     * or storage is unmounted. In that case the view shows whatever file is there, possibly none,
     * yet submit is enabled.
     */
    public final void saveAvatar(Bitmap avatar){
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String avatarDir = StorageHelper.getPhotosPath();
        // The fixed file name means each save replaces the previous one, for example the default
        // image being replaced by a later Google avatar load.
        avatarFile = new File(avatarDir, "crop_portrait.jpg");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (avatar != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (StorageHelper.isExternalStorageMounted()) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The quality argument has no effect for PNG, which is lossless.
                avatar.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] bytes = stream.toByteArray();
                try {
                    StorageHelper.writeBytes(avatarFile,bytes);

                    stream.close();
                }
                catch (IOException exception) {
                    exception.printStackTrace();
                    // On a write failure avatarFile is cleared and submit is disabled, while the
                    // current preview is left as it was.
                    avatarFile = null;
                    refreshSubmitButton();
                    return;
                }
            }
        }
        avatarView.setImageBitmap(BitmapFactory.decodeFile(avatarFile.getAbsolutePath()));
        refreshSubmitButton();
    }


    /**
     * Called after every avatarFile change. Nickname and gender are not checked here because
     * submit handles them itself, defaulting the nickname and prompting for a gender. With the
     * preset birthday "1985-1-1", only avatarFile decides the result.
     */
    public final void refreshSubmitButton(){
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean isBirthdaySet = !TextUtils.isEmpty(birthday);
        boolean isAvatarSet = avatarFile != null;

        submitButton.setEnabled(isBirthdaySet && isAvatarSet);
    }

}
