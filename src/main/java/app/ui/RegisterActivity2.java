/*
 * Drives the profile step of sign-up: nickname, gender, birthday and avatar, followed by
 * registration. onCreate builds the views, then fills in the name and avatar from a Google or
 * Facebook login, falling back to "User" plus the uid and a bundled default image. Submitting
 * sends the nickname through NameCheckCallback and NameSaveCallback, which call startRegistration.
 * RegisterController answers in onRegisterResult, which uploads the avatar, and EventBus3 event
 * 104 then opens the home screen or shows an error. Event 108 delivers a picked avatar file, and
 * the submit button stays disabled until updateSubmitState finds a birthday and an avatar file.
 */
package app.ui;

import unnamed.CacheManager;
import app.country.HomeActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ysl.talk.R;

import java.io.File;
import java.io.InputStream;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui2.AvatarView;

import unnamed.AppStorage;
import unnamed.AvatarUploadTask;
import unnamed.BaseSupportActivity;
import unnamed.BirthdayPickerDialog;
import unnamed.EventBus3;
import unnamed.DownloadExecutors;
import app.core.HttpClient;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.LocaleUtils;
import unnamed.OptionPickerDialog;
import unnamed.RegisterController;
import unnamed.RequestParams;
import unnamed.Analytics;
import unnamed.ToastUtils;
import unnamed.TitleBarHelper;
import unnamed.ActivityResultHelper;
import unnamed.UserInfo3;
import unnamed.UserManager;
import unnamed.LoginManager;
import unnamed.WordFilter;

/**
 * Listens for view clicks, for EventBus3 events 108 and 104, and for RegisterController callbacks;
 * onCreate registers the last two and onDestroy removes them.
 */
public class RegisterActivity2 extends BaseSupportActivity implements View.OnClickListener, EventBus3.EventListener, RegisterController.Listener {

    /**
     * Written by the text watcher (trimmed), by the login prefill, by the submit fallback and by
     * NameSaveCallback, and read by startRegistration.
     */
    public String nickname;
    /**
     * -1 means no gender chosen yet, which makes submit open the picker dialog; the male row sets
     * 0 and the female row sets 1.
     */
    public int gender = -1;
    /**
     * Preset so that the birthday test in updateSubmitState passes from the start; the birthday
     * picker opens on this value and replaces it only with a different date.
     */
    public String birthday = "1985-1-1";
    /**
     * Null until an avatar is saved, picked or found on disk; while it is null the submit button
     * stays disabled. uploadAvatar sends this file.
     */
    public File avatarFile;

    public TextInputEditText etNick;
    public TextView2 etNicNameError;

    public TextView2 mTvBirthday;
    public TextView2 male;
    public TextView2 female;
    public TextView2 submitTextView;
    public AvatarImageView maleIcon;
    public AvatarImageView femaleIcon;
    public LinearLayout maleLayout;
    public LinearLayout femaleLayout;
    public TextView2 genderTips;
    /**
     * Created the first time showPickerDialog runs and reused after that.
     */
    public OptionPickerDialog pickerDialog;
    public AvatarView avatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Replaces the shared static CallCounter.readCount with the bitwise complement of its
        // value divided by 13, as many methods here do first; for example 26 becomes ~2, which is
        // -3.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        getWindow().getDecorView();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bs);

        // Event types 108 and 104 are handled in onEvent; this registration and the controller
        // listener below are both undone in onDestroy, so they must stay paired.
        EventBus3.getInstance().register(this, 108, 104);
        RegisterController.getInstance().addListener(this);

        TitleBarHelper.setLeftButtonText(getTitleBar(), this, "", titleBarStyle);
        // initViews must run before loadSavedProfile, because that method writes to etNick,
        // avatarView and the submit button that initViews looks up.
        initViews();
        loadSavedProfile();
    }

    /**
     * Fills in data from the active social login. Google supplies a nickname and an avatar URL
     * that goes to the image loader. Facebook supplies a nickname and a cached avatar file named
     * after the current user's avatarHash. Then, for any login, an empty nickname becomes "User"
     * plus the uid (uid 42 gives "User42"), and a missing avatar file is replaced by the bundled
     * default image.
     */
    private void loadSavedProfile() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (LoginManager.getInstance().isGoogleLogin()) {
            String token = LoginManager.getInstance().getGoogleNickname();
            if (!TextUtils.isEmpty(token)) {
                // Stored untrimmed at first; the posted setText fires the text watcher, which
                // replaces it with the trimmed text, so " Ann " ends up as "Ann".
                nickname = token;
                etNick.post(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        etNick.setText(token.trim());
                    }
                });
            }
            String url = LoginManager.getInstance().getGoogleAvatarUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().load(url, new ImageLoadListener() {
                    @Override
                    public void onLoadComplete(Object result) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        onBitmapLoaded((Bitmap) result);
                    }

                    // Passes the bitmap to the listener's base handler, then saveAvatar writes it
                    // to the avatar file, shows it and refreshes the submit state.
                    public void onBitmapLoaded(final Bitmap bitmap) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        super.onLoadComplete(bitmap);
                        saveAvatar(bitmap);
                    }
                });
            }
        } else if (LoginManager.getInstance().isFacebookLogin()) {
            String token = LoginManager.getInstance().getFacebookNickname();
            if (!TextUtils.isEmpty(token)) {
                nickname = token;
                etNick.post(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        etNick.setText(token.trim());
                    }
                });
            }
            UserInfo3 userInfo = UserManager.getInstance().getCurrentUser();
            if (userInfo != null) {
                // A stored Facebook avatar is reused only if its file exists; otherwise avatarFile
                // stays null and the default image below is used.
                File file = new File(AppStorage.getFbPath(), "avatar2md5_" + userInfo.avatarHash);
                if (file.exists()) {
                    avatarFile = file;
                    Bitmap image = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
                    avatarView.setImageBitmap(image);
                    updateSubmitState();
                }
            }
        }
        // Also covers phone sign-up, where nothing was filled in; nickname is set right away, and
        // the field shows it once the posted runnable runs.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "User" + AppRuntime.getInstance().getUid();
            etNick.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    etNick.setText(nickname);
                }
            });
        }
        // Unless the Google image loader has already called back, avatarFile is still null here,
        // so the default is saved first and a later Google image overwrites the same
        // crop_portrait.jpg.
        if (avatarFile == null) {
            try {
                // If the asset cannot be opened or decoded, the stack trace is printed and loading
                // goes on; submit stays disabled as long as avatarFile is null.
                InputStream is = getAssets().open("avatar_default.png");
                saveAvatar(BitmapFactory.decodeStream(is));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Labels the sign-up source for analytics events: Facebook is checked before Google, and
     * anything else counts as phone sign-up.
     */
    private String sourceLabel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (LoginManager.getInstance().isFacebookLogin()) {
            return "facebook注册 ";
        } else if (LoginManager.getInstance().isGoogleLogin()) {
            return "谷歌注册";
        }
        return "手机注册";
    }

    /**
     * Opens the date picker on the current birthday. Any selection closes the dialog, but the
     * text, the field and the submit state change only when the chosen date differs.
     */
    private void openBirthdayPicker() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BirthdayPickerDialog dialog = new BirthdayPickerDialog();
        dialog.show(birthday, getSupportFragmentManager(), new BirthdayPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                dialog.dismiss();
                if (!date.equals(birthday)) {
                    birthday = date;
                    mTvBirthday.setText(birthday);
                    updateSubmitState();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The ids match the views wired in initViews: a8g is the avatar, zv and a08 are the male
        // and female rows, aoz is the submit button and alp is the birthday text.
        switch (v.getId()) {
        case R.id.a8g:
            new Analytics.AnalyticsEvent("app_register_click").
                    put("register_event", "上传头像").
                    put("register_source", sourceLabel()).build().send();
            // Request code 13765 must match the checks in onEvent and onActivityResult, which
            // accept only results that carry this code.
            ActivityResultHelper.pickAvatar(getActivity(), 1.3333333f, 13765);
            break;
        case R.id.zv:
            new Analytics.AnalyticsEvent("app_register_click").
                    put("register_event", "性别选择").
                    put("register_source", sourceLabel()).build().send();
            // Selects male: gender becomes 0, and the label, icon and row of both genders are
            // toggled together so only one side shows as selected.
            gender = 0;
            male.setSelected(true);
            maleIcon.setSelected(true);
            maleLayout.setSelected(true);
            female.setSelected(false);
            femaleIcon.setSelected(false);
            femaleLayout.setSelected(false);
            genderTips.setText(AppRuntime.getStringById(R.string.o1));
            new Analytics.AnalyticsEvent("app_registerTips_display").
                    put("tip_type", "选择性别").build().send();
            break;
        case R.id.a08:
            new Analytics.AnalyticsEvent("app_register_click").
                    put("register_event", "性别选择").
                    put("register_source", sourceLabel()).build().send();
            // Mirror of the male case, setting gender to 1.
            gender = 1;
            male.setSelected(false);
            maleIcon.setSelected(false);
            maleLayout.setSelected(false);
            female.setSelected(true);
            femaleIcon.setSelected(true);
            femaleLayout.setSelected(true);
            genderTips.setText(AppRuntime.getStringById(R.string.o1));
            new Analytics.AnalyticsEvent("app_registerTips_display").
                    put("tip_type", "选择性别").build().send();
            break;
        case R.id.aoz:
            // Restores the "User" plus uid default when the field was cleared, since the text
            // watcher leaves nickname empty in that case.
            if (TextUtils.isEmpty(nickname)) {
                nickname = "User" + AppRuntime.getInstance().getUid();
                etNick.setText(nickname);
            }
            // With no gender chosen, submit shows the picker dialog instead; the dialog's
            // callbacks click a gender row and can click submit again.
            if (gender == -1) {
                showPickerDialog();
                return;
            }
            new Analytics.AnalyticsEvent("app_register_click").
                    put("register_event", "提交").
                    put("register_source", sourceLabel()).build().send();
            // Starts the check chain: NameCheckCallback, then NameSaveCallback, which calls
            // startRegistration.
            WordFilter.fetchProhibitedWords(nickname, new NameCheckCallback(this));
            break;
        case R.id.alp:
            new Analytics.AnalyticsEvent("app_register_click").
                    put("register_event", "生日选择").
                    put("register_source", sourceLabel()).build().send();
            openBirthdayPicker();
            break;
        default:
            break;
        }
    }

    /**
     * Package-private so the callbacks can reach it. It shows the loading overlay and submits the
     * current nickname, gender and birthday; the answer comes back through onRegisterResult, which
     * hides the overlay.
     */
    void startRegistration() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showLoading(this);
        RegisterController.getInstance().submit(nickname, gender, birthday);
    }

    /**
     * Looks up and labels every view, wires this activity as the click listener and leaves submit
     * disabled until updateSubmitState enables it.
     */
    private void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView = findViewById(R.id.ao7);
        textView.setText(LocaleUtils.join(AppRuntime.getStringById(R.string.pp), AppRuntime.getStringById(R.string.app_name)));
        TextView2 avatarTextView = findViewById(R.id.aqd);
        avatarTextView.setText(AppRuntime.getStringById(R.string.j8));
        ConstraintLayout avatarLayout = findViewById(R.id.h3);
        TextView2 nicknameTextView = findViewById(R.id.alh);
        nicknameTextView.setText(AppRuntime.getStringById(R.string.fh));
        avatarView = findViewById(R.id.a8g);
        avatarView.setOnClickListener(this);

        ConstraintLayout nicknameLayout = findViewById(R.id.h6);
        TextInputLayout textInputLayout = findViewById(R.id.afd);
        textInputLayout.setHint(AppRuntime.getStringById(R.string.edit_nickname));
        etNick = findViewById(R.id.ce);

        // Keeps nickname equal to the trimmed field text. Empty text shows the nickname-required
        // message and logs a tip event; otherwise the error is hidden.
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }

            @Override
            public void afterTextChanged(Editable s) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Whitespace-only input trims to an empty string and is treated as no nickname.
                String value = s.toString().trim();
                nickname = (value);
                if (nickname.length() > 0) {
                    new Analytics.AnalyticsEvent("app_register_click").
                            put("register_event", "昵称输入").
                            put("register_source", sourceLabel()).build().send();
                }
                if (TextUtils.isEmpty(nickname)) {
                    etNicNameError.setVisibility(View.VISIBLE);
                    etNicNameError.setText(AppRuntime.getStringById(R.string.fx));
                    new Analytics.AnalyticsEvent("app_registerTips_display").put("tip_type", "输入昵称").build().send();
                    return;
                }
                etNicNameError.setVisibility(View.GONE);
            }
        });
        // Assigned after the watcher is added; the watcher reads this field only when the text
        // changes, which happens later through typing or the posted setText calls.
        etNicNameError = findViewById(R.id.aoi);
        etNicNameError.setText(AppRuntime.getStringById(R.string.fx));

        ConstraintLayout birthdayLayout = findViewById(R.id.h4);
        TextView2 birthdayTextView = findViewById(R.id.alo);
        birthdayTextView.setText(AppRuntime.getStringById(R.string.register_birthday));
        mTvBirthday = findViewById(R.id.alp);
        mTvBirthday.setOnClickListener(this);
        mTvBirthday.setText(birthday);

        ConstraintLayout genderLayout = findViewById(R.id.h5);
        TextView2 genderTextView = findViewById(R.id.ang);
        genderTextView.setText(AppRuntime.getStringById(R.string.o0));
        maleLayout = findViewById(R.id.zv);

        maleLayout.setOnClickListener(this);
        femaleLayout = findViewById(R.id.a08);
        femaleLayout.setOnClickListener(this);
        male = findViewById(R.id.anh);
        male.setText(AppRuntime.getStringById(R.string.register_male));
        maleIcon = findViewById(R.id.u8);
        female = findViewById(R.id.ani);
        female.setText(AppRuntime.getStringById(R.string.register_female));
        femaleIcon = findViewById(R.id.u9);
        genderTips = findViewById(R.id.anj);
        genderTips.setText(AppRuntime.getStringById(R.string.register_gender_tip));
        submitTextView = findViewById(R.id.aoz);
        submitTextView.setOnClickListener(this);
        submitTextView.setText(AppRuntime.getStringById(R.string.a97));
        submitTextView.setEnabled(false);
    }

    /**
     * Writes the bitmap to crop_portrait.jpg in the photos folder, replacing any earlier avatar.
     * It then shows the file decoded back from disk, not the input bitmap, so the view matches
     * what was stored, and refreshes the submit state.
     */
    private void saveAvatar(Bitmap bmp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        avatarFile = new File(AppStorage.getPhotosPath(), "crop_portrait.jpg");
        AppStorage.saveBitmap(avatarFile, bmp);
        Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
        avatarView.setImageBitmap(bitmap);
        updateSubmitState();
    }

    private void showPickerDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (pickerDialog == null) {
            pickerDialog = new OptionPickerDialog();
            pickerDialog.setListener(new OptionPickerDialog.Listener() {
                // 1 selects female, anything else male
                public void onOptionSelected(int gen) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Goes through the row click handlers, so gender, selection state and
                    // analytics update exactly as they would for a tap.
                    if (gen == 1) {
                        femaleLayout.callOnClick();
                    } else {
                        maleLayout.callOnClick();
                    }
                }

                public void onFirstOption() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Clicks submit again; if no gender has been chosen yet, onClick shows this
                    // dialog once more.
                    submitTextView.callOnClick();
                }
            });
        }
        pickerDialog.show(getSupportFragmentManager(), "");
    }

    private void updateSubmitState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The birthday is preset, so in practice the avatar file decides; before any avatar is
        // saved, true && false keeps the button disabled.
        boolean hasBirthday = !TextUtils.isEmpty(birthday);
        boolean hasAvatar = (avatarFile != null);
        submitTextView.setEnabled(hasBirthday && hasAvatar);
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Removes both registrations made in onCreate, so neither singleton holds this activity as
        // a listener any longer.
        super.onDestroy();
        EventBus3.getInstance().unregister(this);
        RegisterController.getInstance().removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 goes to the grant handler and 202 to the denied handler; any other code is
        // ignored.
        switch (requestCode) {
        case 101:
            ActivityResultHelper.handlePermissionGrant(grantResults, RegisterActivity2.this);
            break;
        case 202:
            ActivityResultHelper.handlePermissionDenied(grantResults, RegisterActivity2.this);
            break;
        default:
            break;
        }
    }

    @Override
    public void onEvent(EventBus3.Event event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (event.type) {
        // Picked avatar: events with another request code are ignored. A non-null File becomes
        // avatarFile, refreshes the submit state and is decoded into the avatar view.
        case 108:
            if (((Integer) event.requestCode).intValue() != 13765) {
                return;
            }
            if (event.data != null) {
                avatarFile = (File) event.data;
                updateSubmitState();
                if (avatarFile != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
                    avatarView.setImageBitmap(bitmap);
                }
            }
            break;
        // Hides the loading overlay. A failed or unsuccessful event shows the same error toast.
        // Success starts the HomeActivity imported from app.country, not the one in this package,
        // sends openHome's request and closes this screen.
        case 104:
            CacheManager.hideLoading();
            if (event.isFailed()) {
                ToastUtils.show(this, R.string.aa3);
            } else if (event.success) {
                startActivity(new Intent(this, HomeActivity.class));
                openHome();
                finish();
            } else {
                ToastUtils.show(this, R.string.aa3);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Sends a request from RequestParams.build with a null callback, so its response is not
     * handled here.
     */
    public void openHome() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        RequestParams params = RequestParams.build();
        HttpClient.send(params, null);
    }

    /**
     * Shows the loading overlay again and hands the upload of avatarFile to the DownloadExecutors
     * instance.
     */
    private void uploadAvatar() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showLoading(this);
        AvatarUploadTask task = new AvatarUploadTask(avatarFile);
        DownloadExecutors.getInstance().submit(task);
    }

    @Override
    public void onRegisterResult(boolean success, int errorCode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.hideLoading();
        if (success) {
            AppRuntime.getInstance().setCurrentLevel(gender);
            uploadAvatar();
        } else {
            if (errorCode == 10009) {
                etNicNameError.setVisibility(View.VISIBLE);
                etNicNameError.setText(AppRuntime.getStringById(R.string.xm));
            }
            ToastUtils.show(AppRuntime.getInstance(), R.string.a67);
        }
    }

    /**
     * This callback and onPermissionsCleanup do nothing beyond the counter update.
     */
    @Override
    public void onUserUpdated() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onPermissionsCleanup() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the avatar picker's code 13765 is forwarded, and ActivityResultHelper gets that
        // code both as the expected and as the actual request code.
        if (requestCode == 13765) {
            ActivityResultHelper.handleResult(13765, requestCode, resultCode, data);
        }
    }
}
