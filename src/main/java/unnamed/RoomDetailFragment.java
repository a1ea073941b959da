/*
 * Shows and edits the settings of one chat room, whose id comes from the fragment arguments.
 * onCreate registers for EventBus events, and onActivityCreated joins RoomManager's listeners,
 * binds every row in bindViews and then asks RoomManager for the room; onResult fills the rows
 * through applyRoomInfo. Room modes 500 and 200 unlock editing: rows then open text editors whose
 * static submitter classes check the words and call RoomManager, and onEvent writes saved values
 * back into the rows. Avatar changes pass through ImagePicker with request code 107, an upload,
 * then a -510 event. Most methods first replace the static CallCounter.readCount with its own
 * quotient by 13, bitwise complemented.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.badge.TextView2;
import app.badge.AvatarImageView;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import app.ui.TextEditActivity;
import app.ui.WebViewActivity;
import app.ui.RoomListActivity;
import app.ui.TextInputActivity;

import app.ui2.AvatarView;

import app.ktv.RoomActivity;
import app.callback.Callback;
import app.ktv.TabbedDetailActivity;
import app.bottle.ReportManager;
import app.bottle.RoomManager;

/**
 * The view fields stay null until bindViews runs in onActivityCreated, and the click, event and
 * result handlers below all write into them.
 */
public class RoomDetailFragment extends BaseFragment implements View.OnClickListener, EventBus.EventListener, RoomManager.RoomListener {

    public AvatarImageView coverView;
    public AvatarView avatarView;
    public RelativeLayout nameRow;
    public TextView2 nameText;
    public TextView2 roomIdText;
    public TextView2 ownerNameText;
    public RelativeLayout announcementRow;
    public TextView2 announcementText;
    public RelativeLayout descriptionRow;
    public TextView2 descriptionText;
    public RelativeLayout categoryRow;
    public TextView2 categoryText;
    public RelativeLayout memberRow;
    public RelativeLayout reportRow;
    public RelativeLayout ownerRow;
    public RelativeLayout inviteRow;
    public AvatarImageView followButton;
    public RelativeLayout bottomLayout;
    public TextView2 reportText;
    /**
     * Created in bindViews and shown by requestRoomInfo; it is dismissed in onResult, at the top
     * of onEvent and in onDestroy, which also clears the field.
     */
    public LoadingDialog loadingDialog;
    public LinearLayout overlayLayout;
    /**
     * Image returned by the picker, kept between the 108 event that starts the upload and the -510
     * event that displays it.
     */
    public File photoFile;

    /**
     * Read from the "extra_room_id" argument in requestRoomInfo; it is also handed to each editor
     * submitter and used to filter -502 and -503 events.
     */
    public int roomId;
    /**
     * Taken from the room info and passed to TabbedDetailActivity as "extra_owner".
     */
    public int ownerId;

    /**
     * True when the room mode is 500; together with isMediumRoom (mode 200) it decides which rows
     * are shown and which can be edited.
     */
    public boolean isLargeRoom;
    public boolean isMediumRoom;
    /**
     * Raw mode from the last room info, forwarded to RoomActivity.Launcher in reportRoom.
     */
    public int roomMode;
    /**
     * Last room object delivered to onResult; it stays null until then, which is why
     * editAnnouncement checks it.
     */
    public ChatRoom roomInfo;

    /**
     * Static accessor for ownerNameText, used by the flag image callback in applyRoomInfo to reach
     * this fragment's view.
     */
    public static TextView2 getOwnerNameText(RoomDetailFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.ownerNameText;
    }

    @Override
    public void onUsersLoaded() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onEmptyStateChanged(int result, boolean z) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.hideLoading();
        if (!z || followButton == null) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtils.showToast(AppRuntime.getInstance(), R.string.xn);
                return;
            }
            return;
        }

        followButton.setSelected(result == 1);
    }

    /**
     * Opens RoomListActivity for this room id; reached by tapping the invite row.
     */
    private void openRoomDetail() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intent intent = new Intent(getActivity(), RoomListActivity.class);
        intent.putExtra("extra_room_id", roomId);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onActivityCreated(bundle);
        RoomManager.getInstance().listeners.add(this);
        bindViews();
        requestRoomInfo();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onActivityResult(i, i2, intent);
        ImagePicker.onActivityResult(107, i, i2, intent);
    }

    @Override
    public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Dispatches on view id; the owner and category rows get this listener but have no case,
        // so their taps fall to default and do nothing.
        switch (v.getId()) {
            case R.id.me:
                // Hides the full-screen overlay by shrinking it to nothing around a pivot at half
                // its width and a quarter of its height (type 1 is Animation.RELATIVE_TO_SELF)
                // over 300 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.25f);
                scaleAnimation.setDuration(300);
                overlayLayout.startAnimation(scaleAnimation);
                overlayLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.a_f:
                openRoomDetail();
                break;

            // In rooms that are neither mode 500 nor mode 200, the avatar row only grows the
            // overlay back into view with the reverse animation; in those two modes it opens the
            // picker instead.
            case R.id.a_l:
                if (!isLargeRoom && !isMediumRoom) {
                    ScaleAnimation showAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.25f);
                    showAnim.setDuration(300);
                    overlayLayout.startAnimation(showAnim);
                    overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    pickAvatar();
                }
                break;

            case R.id.a_o:
                if (isLargeRoom || isMediumRoom) {
                    editAnnouncement(v);
                }
                break;

            case R.id.a_k:
                if (isLargeRoom || isMediumRoom) {
                    editName(v);
                }
                break;

            // Editable modes open the description editor; other modes show the full text in a
            // popup, because bindViews cuts the row to a single line with an end ellipsis.
            case R.id.a_c:
                if (isLargeRoom || isMediumRoom) {
                    editDescription(v);
                } else {
                    showPopupText(v);
                }
                break;

            case R.id.a_n:
                // The single | evaluates both flags and gives the same result as || here.
                if (isLargeRoom | isMediumRoom) {
                    ReportManager.notifyUid(889);
                    Intent tabIntent = new Intent(getActivity(), TabbedDetailActivity.class);
                    tabIntent.putExtra("extra_rid", roomId);
                    tabIntent.putExtra("extra_owner", ownerId);
                    JumpUtils.safeStartActivity(getActivity(), tabIntent);
                }
                break;

            case R.id.a_b:
                reportRoom();
                break;

            case R.id.a_0:
                WebViewActivity.start(AppRuntime.getInstance(), LocaleUtils.formatSafe(UrlConfig.supportUrl, 3));
                break;

            // Requests status 0 when the button is currently selected, else 1. The selection is
            // not flipped here; it changes only in onEmptyStateChanged or applyRoomInfo.
            case R.id.w3:
                CacheManager.showLoading(getActivity());
                RoomManager.getInstance().updateStatus(roomId, v.isSelected() ? 0 : 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(bundle);
        // Registers for the event types onEvent handles; onDestroy unregisters this listener
        // again.
        EventBus.getInstance().register(this,
                -510,
                -509,
                -507,
                -506,
                -502,
                -503,
                108,
                -532);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return inflater.inflate(R.layout.room_detail_page, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        EventBus.getInstance().unregister(this);
        RoomManager.getInstance().listeners.remove(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResult(boolean success, ChatRoom audioFrame, int id) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (id == 1) {
            loadingDialog.dismiss();
            if (success && audioFrame != null) {
                roomInfo = audioFrame;
                applyRoomInfo(audioFrame);
            }
        }
    }

    @Override
    public void onEvent(EventBus.Event event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Every event, whatever its type, closes the loading dialog first.
        loadingDialog.dismiss();
        switch (event.type) {
            case 6107:
                getActivity().finish();
                break;

            case 108:
                // Only picker results tagged 107 by pickAvatar are handled here; any other request
                // code returns.
                if ((int) event.requestCode != 107) {
                    return;
                }
                // The file is kept in photoFile so that the later -510 case can decode it into
                // avatarView.
                File file = (File) event.data;
                photoFile = file;
                if (file != null) {
                    if (NetworkUtil.isNetworkConnected()) {
                        CacheManager.showLoading(getActivity(), getString(R.string.ux), true);
                        RoomManager.getInstance().uploadRoomImage(roomId, photoFile);
                        break;
                    } else {
                        ToastUtils.showToast(AppRuntime.getInstance(), R.string.xn);
                    }
                }
                break;

            case -510:
                CacheManager.hideLoading();
                // On success the local file is shown at once rather than reloading the room
                // picture; on failure a toast appears only when offline.
                if (event.success && photoFile != null) {
                    avatarView.setImageBitmap(BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
                } else if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtils.showToast(AppRuntime.getInstance(), R.string.xn);
                }
                break;

            case -509:
                if (event.success) {
                    descriptionText.setText((String) event.payload);
                }
                break;

            case -507:
                if (event.success) {
                    nameText.setText((String) event.payload);
                }
                break;

            // Both -506 and -532, the code given to the announcement editor, refresh the
            // announcement row.
            case -506:
            case -532:
                if (event.success) {
                    announcementText.setText((String) event.payload);
                }
                break;

            case -502:
                // These payloads carry a room id, and results for other rooms are ignored.
                if ((int) event.payload != roomId) {
                    return;
                }
                if (event.success) {
                    ToastUtils.showText(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.iz));
                }
                break;

            case -503:
                if ((int) event.payload != roomId) {
                    return;
                }
                if (event.success) {
                    ToastUtils.showText(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.hn));
                }
                break;

        }
    }
    /**
     * Sets the shared ImagePicker.requestCode to 107 before opening the source dialog;
     * onActivityResult and the 108 case in onEvent both rely on that value.
     */
    public void pickAvatar() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ImagePicker.requestCode = 107;
        ImagePicker.showSourceDialog(getActivity(), AppRuntime.getStringById(R.string.aae), 1.0f, 0, 1, null, null);
    }

    /**
     * Shows the dialog, reads roomId from the arguments, which must therefore be non-null, and
     * requests the room info tagged 1 so onResult can pick out this reply.
     */
    private void requestRoomInfo() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        loadingDialog.show();
        roomId = getArguments().getInt("extra_room_id");
        RoomManager.getInstance().getRoomInfo(roomId, 1);
    }

    /**
     * Copies one room object into the rows, derives the mode flags, and then shows or hides rows
     * and click handlers according to those flags.
     */
    private void applyRoomInfo(ChatRoom audioFrame) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The flag image loads asynchronously and only when nationalFlag is non-empty; the owner
        // name is set right away below, so the flag can appear after the text.
        if (!TextUtils.isEmpty(audioFrame.nationalFlag)) {
            ImageLoader.getInstance().loadWithCallback(audioFrame.nationalFlag, new Callback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    applyBitmap((Bitmap) result);
                }

                public void applyBitmap(Bitmap bitmap) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (bitmap != null) {
                        Drawable drawable = new BitmapDrawable(bitmap);
                        // Draws the flag at 20 by 14 dp at the start of the owner name, vertically
                        // centred and 6.67 dp from the text.
                        drawable.setBounds(0, 0, DimenUtils.dp(20.0f), DimenUtils.dp(14.0f));
                        getOwnerNameText(RoomDetailFragment.this).setGravity(Gravity.CENTER_VERTICAL);
                        getOwnerNameText(RoomDetailFragment.this).setCompoundDrawablePadding(DimenUtils.dp(6.67f));
                        getOwnerNameText(RoomDetailFragment.this).setCompoundDrawablesRelative(drawable, null, null, null);
                    }
                }
            });
        }

        ownerNameText.setText(audioFrame.getOwner());
        followButton.setSelected(audioFrame.getFollowStatus() == 1);

        roomMode = audioFrame.getRoomMode();
        isLargeRoom = audioFrame.getRoomMode() == 500;
        isMediumRoom = audioFrame.getRoomMode() == 200;

        // 8 is View.GONE, so the report row is hidden in every mode.
        int reportVisibility = 8;
        reportRow.setVisibility(reportVisibility);

        // The member row is shown only for modes 500 and 200.
        int visibility = (isLargeRoom || isMediumRoom) ? View.VISIBLE : View.GONE;
        View memberRow = this.memberRow;
        memberRow.setVisibility(visibility);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) reportText.getLayoutParams();
        reportText.setLayoutParams(lp);

        ownerId = audioFrame.getOwnerId();

        nameText.setText(audioFrame.getRoomName());
        // The id row shows the roomId taken from the arguments, not a value from the room object.
        roomIdText.setText(String.valueOf(roomId));
        descriptionText.setText(audioFrame.getIntro());
        announcementText.setText(audioFrame.getAnnouncement());

        // A little-game type overrides the main game type: 1 becomes 3, 2 becomes 4, 3 becomes 5
        // and 8 becomes 6. The checks test distinct values, so at most one of them applies; a room
        // with game type 2 and little type 3 ends up as 5.
        int gameType = audioFrame.getGameTypeId();
        if (audioFrame.getLittleGameType() == 1) {
            gameType = 3;
        }
        if (audioFrame.getLittleGameType() == 2) {
            gameType = 4;
        }
        if (audioFrame.getLittleGameType() == 3) {
            gameType = 5;
        }
        if (audioFrame.getLittleGameType() == 8) {
            gameType = 6;
        }

        // Types outside 1 to 6 leave categoryText unchanged. Case 5 picks its label by whether
        // getLoginStatus() returns 1.
        switch (gameType) {
            case 1:
                categoryText.setText(AppRuntime.getStringById(R.string.nw));
                break;

            case 2:
                categoryText.setText(AppRuntime.getStringById(R.string.a1v));
                break;

            case 3:
                categoryText.setText(AppRuntime.getStringById(R.string.gh));
                break;

            case 4:
                categoryText.setText(AppRuntime.getStringById(R.string.lc));
                break;

            case 5:
                categoryText.setText(AppRuntime.getStringById(AppRuntime.getInstance().getLoginStatus() == 1 ? R.string.kv : R.string.u5));
                break;

            case 6:
                categoryText.setText(AppRuntime.getStringById(R.string.pl));
                break;
        }

        // The same picture URL fills both the avatar in the row and the cover view.
        ImageLoader.getInstance().loadInto(audioFrame.getPicUrl(), avatarView);

        ImageLoader.getInstance().loadInto(audioFrame.getPicUrl(), coverView);

        // Runs after every read from audioFrame; roomInfo refers to this same object, so
        // editAnnouncement reads from it after this call.
        audioFrame.reset();
        // The description row always takes taps, because in read-only modes it still opens the
        // popup.
        descriptionRow.setOnClickListener(this);
        // Editable modes wire the name, announcement and category rows and show the invite row and
        // bottom layout. Other modes hide the ac4 child of the name and announcement rows and hide
        // those two areas, leaving the name and announcement rows without a click listener.
        if (isLargeRoom || isMediumRoom) {
            nameRow.setOnClickListener(this);
            announcementRow.setOnClickListener(this);
            categoryRow.setOnClickListener(this);
            inviteRow.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            return;
        }
        nameRow.findViewById(R.id.ac4).setVisibility(View.INVISIBLE);
        announcementRow.findViewById(R.id.ac4).setVisibility(View.INVISIBLE);
        inviteRow.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Each row follows one pattern: child ac3 holds the label, ac2 the value, and ac4 is hidden on
     * rows that never open anything. The views found here are kept in fields that every handler
     * uses later.
     */
    private void bindViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        bottomLayout = (RelativeLayout) getView().findViewById(R.id.a9v);
        followButton = (AvatarImageView) getView().findViewById(R.id.w3);
        followButton.setOnClickListener(this);
        ((TextView2) getView().findViewById(R.id.aqn)).setText(AppRuntime.getStringById(R.string.a1j));
        View tutorialRow = getView().findViewById(R.id.a_0);
        tutorialRow.setOnClickListener(this);
        ((TextView2) tutorialRow.findViewById(R.id.ars)).setText(AppRuntime.getStringById(R.string.a4p));
        overlayLayout = (LinearLayout) getView().findViewById(R.id.me);
        overlayLayout.setOnClickListener(this);
        coverView = (AvatarImageView) getView().findViewById(R.id.md);
        // Stretches the overlay to the full screen height so the scale animations in onClick work
        // on a screen-tall view.
        overlayLayout.getLayoutParams().height = DimenUtils.getScreenHeight();
        loadingDialog = new LoadingDialog(getActivity());
        RelativeLayout avatarRow = (RelativeLayout) getView().findViewById(R.id.a_l);
        avatarRow.setOnClickListener(this);
        avatarView = (AvatarView) getView().findViewById(R.id.a_e);
        ((TextView2) avatarRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.room_cover));
        RelativeLayout idRow = (RelativeLayout) getView().findViewById(R.id.a_m);
        roomIdText = (TextView2) idRow.findViewById(R.id.ac2);
        ((TextView2) idRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.room_id));
        idRow.findViewById(R.id.ac4).setVisibility(View.INVISIBLE);
        nameRow = (RelativeLayout) getView().findViewById(R.id.a_k);
        nameText = (TextView2) nameRow.findViewById(R.id.ac2);
        ((TextView2) nameRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.a5b));
        descriptionRow = (RelativeLayout) getView().findViewById(R.id.a_c);
        RelativeLayout textRow = descriptionRow;
        // The description row grows with its content but stays at least 44 dp tall, and its value
        // starts 100 dp in.
        textRow.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textRow.setMinimumHeight(DimenUtils.dp(44.0f));
        descriptionText = (TextView2) descriptionRow.findViewById(R.id.ac2);
        descriptionText.setPaddingRelative(DimenUtils.dp(100.0f), 0, 0, 0);
        descriptionText.setSingleLine();
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        ((TextView2) descriptionRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.a46));
        announcementRow = (RelativeLayout) getView().findViewById(R.id.a_o);
        announcementText = (TextView2) announcementRow.findViewById(R.id.ac2);
        ((TextView2) announcementRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.a5r));
        categoryRow = (RelativeLayout) getView().findViewById(R.id.a_j);
        categoryText = (TextView2) categoryRow.findViewById(R.id.ac2);
        ((TextView2) categoryRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.a57));
        categoryRow.findViewById(R.id.ac4).setVisibility(View.INVISIBLE);
        memberRow = (RelativeLayout) getView().findViewById(R.id.a_n);
        memberRow.setOnClickListener(this);
        ((TextView2) memberRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.a4d));
        reportRow = (RelativeLayout) getView().findViewById(R.id.a_b);
        ((TextView2) reportRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.room_vip));
        reportRow.setOnClickListener(this);
        reportText = (TextView2) reportRow.findViewById(R.id.ac2);
        ownerRow = (RelativeLayout) getView().findViewById(R.id.a_g);
        ownerNameText = (TextView2) ownerRow.findViewById(R.id.ac2);
        ((TextView2) ownerRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.room_owner));
        ownerRow.setOnClickListener(this);
        inviteRow = (RelativeLayout) getView().findViewById(R.id.a_f);
        inviteRow.setOnClickListener(this);
        ((TextView2) inviteRow.findViewById(R.id.ac3)).setText(AppRuntime.getStringById(R.string.a4_));
    }

    /**
     * Shows the full description in a popup under the tapped row, but only while isActive() holds
     * and LocaleUtils.isEmptyText finds the text non-empty.
     */
    private void showPopupText(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (isActive() && !LocaleUtils.isEmptyText(descriptionText.getText().toString())) {
            LinearLayout container = new LinearLayout(getContext());
            int p = DimenUtils.paddingSmall;
            container.setPaddingRelative(p, 0, p, 0);

            TextView2 content = new TextView2(getContext());
            content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            content.setText(descriptionText.getText().toString());
            content.setTextColor(AppRuntime.getColorById(R.color.ie));
            content.setBackgroundResource(R.drawable.af2);

            int pad = DimenUtils.paddingMedium;
            content.setPaddingRelative(pad, pad, pad, pad);

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            container.addView(content, -1, -2);
            BackgroundDecorator.create(content).setColorWithRadius(AppRuntime.getColorById(R.color.cr), DimenUtils.cornerRadius);

            BasePopup popup = new BasePopup(getActivity());
            popup.setContentView(container);
            popup.setAnimationStyle(R.style.a3h);
            popup.setDimEnabled(false);

            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            // The y offset is the row's top on screen plus its measured height, so the popup sits
            // just below it: a row at y 600 that is 132 px tall puts the popup at 732.
            popup.showAtLocation(v, Gravity.TOP, 0, loc[1] + v.getMeasuredHeight());
        }
    }
    /**
     * Opens TextInputActivity with a 30-character limit and NicknameEditCallback as submitter;
     * request code -532 is also the event case that refreshes announcementText.
     */
    private void editAnnouncement(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView2 = (TextView2) view.findViewById(R.id.ac2);
        Intent intent = new Intent(getActivity(), TextInputActivity.class);
        EditParam editParam = new EditParam();
        editParam.text = announcementText.getText().toString();
        editParam.maxLength = 30;
        editParam.hint = LocaleUtils.format(AppRuntime.getStringById(R.string.hf), editParam.maxLength);
        editParam.ratio = 0.0d;
        editParam.title = AppRuntime.getStringById(R.string.a9m);
        editParam.submitter = new NicknameEditCallback(roomId);
        editParam.requestCode = -532;
        // This second assignment replaces the text set above with the tapped row's trimmed ac2
        // value, and that is what the editor receives.
        editParam.text = textView2.getText().toString().trim();
        intent.putExtra("edit_param", editParam);
        intent.putExtra("extra_allow_enter", true);
        intent.putExtra("extra_show_full_screen", true);
        ChatRoom audioFrame = this.roomInfo;
        // Game types are sent only after onResult has stored a room object.
        if (audioFrame != null) {
            intent.putExtra("extra_room_game_type", audioFrame.getGameTypeId());
            intent.putExtra("extra_room_little_game_type", this.roomInfo.getLittleGameType());
        }
        JumpUtils.safeStartActivity(getActivity(), intent);
    }

    /**
     * Follows the same pattern for the room name: 20-character limit, TextEditActivity,
     * TitleEditCallback, and -507, the event case that writes back into nameText.
     */
    private void editName(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView2 = (TextView2) view.findViewById(R.id.ac2);
        Intent intent = new Intent(getActivity(), TextEditActivity.class);
        EditParam editParam = new EditParam();
        editParam.text = nameText.getText().toString();
        editParam.hint = LocaleUtils.format(AppRuntime.getStringById(R.string.hf), 20);
        editParam.maxLength = 20;
        editParam.ratio = 0.0d;
        editParam.title = AppRuntime.getStringById(R.string.a5b);
        editParam.submitter = new TitleEditCallback(roomId);
        editParam.requestCode = -507;
        editParam.text = textView2.getText().toString().trim();
        intent.putExtra("edit_param", editParam);
        intent.putExtra("extra_allow_enter", true);
        intent.putExtra("extra_show_full_screen", true);
        JumpUtils.safeStartActivity(getActivity(), intent);
    }

    /**
     * Follows the same pattern for the description: 200 characters, DescriptionEditCallback, and
     * -509, the event case that writes back into descriptionText.
     */
    private void editDescription(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView2 = (TextView2) view.findViewById(R.id.ac2);
        Intent intent = new Intent(getActivity(), TextEditActivity.class);
        EditParam editParam = new EditParam();
        editParam.text = descriptionText.getText().toString();
        editParam.hint = LocaleUtils.format(AppRuntime.getStringById(R.string.hf), 200);
        editParam.maxLength = 200;
        editParam.ratio = 0.0d;
        editParam.title = AppRuntime.getStringById(R.string.room_bulletin);
        editParam.submitter = new DescriptionEditCallback(roomId);
        editParam.requestCode = -509;
        editParam.text = textView2.getText().toString().trim();
        intent.putExtra("edit_param", editParam);
        intent.putExtra("extra_allow_enter", true);
        intent.putExtra("extra_show_full_screen", true);
        JumpUtils.safeStartActivity(getActivity(), intent);
    }

    /**
     * Starts RoomActivity through its launcher with the room id, the mode from the last room info
     * and an empty string.
     */
    private void reportRoom() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        RoomActivity.Launcher.start(roomId, roomMode, "");
    }

    /**
     * Being static, it keeps only the room id and no reference to the fragment that created it.
     */
    public static final class TitleEditCallback extends TextEditActivity.Submitter {

        public TitleEditCallback(final int rId) {
            roomId = rId;
        }

        public final int roomId;

        @Override
        public void submit(String text) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            WordFilter.fetchProhibitedWords(text, new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String s, Boolean error) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (!error) {
                        RoomManager.getInstance().updateRoomName(roomId, text);
                    } else {
                        CacheManager.hideLoading();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Same flow as TitleEditCallback, but clean text is saved with updateBulletin.
     */
    public static final class DescriptionEditCallback extends TextEditActivity.Submitter {

        public DescriptionEditCallback(final int rId) {
            roomId = rId;
        }

        public final int roomId;

        @Override
        public void submit(String text) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            WordFilter.fetchProhibitedWords(text, new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String s, Boolean error) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (!error) {
                        RoomManager.getInstance().updateBulletin(roomId, text);
                    } else {
                        CacheManager.hideLoading();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Same flow again; clean text goes to setTalkTopic, and this is the submitter editAnnouncement
     * uses.
     */
    public static final class NicknameEditCallback extends TextEditActivity.Submitter {

        public NicknameEditCallback(final int rId) {
            roomId = rId;
        }

        public final int roomId;

        @Override
        public void submit(String text) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            WordFilter.fetchProhibitedWords(text, new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String s, Boolean error) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (!error) {
                        RoomManager.getInstance().setTalkTopic(roomId, text);
                    } else {
                        CacheManager.hideLoading();
                    }
                    return null;
                }
            });
        }
    }
}
