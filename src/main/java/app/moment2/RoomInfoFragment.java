/*
 * Shows a chat room's profile and lets privileged members edit it, inside a host that must be a
 * MusicRoomActivity. onCreate subscribes to bus events, and onActivityCreated binds the rows,
 * joins RoomManager's listener list and requests the room info. onResult fills the rows and sets
 * isPremium and isAdvanced from the room type, which decide whether later clicks open editors and
 * the image picker or only read-only views. Edits and uploads report back through onEvent and
 * onEmptyStateChanged. The shared state is roomId, the two privilege flags, coverFile and
 * loadingDialog, and onDestroy undoes both subscriptions.
 */
package app.moment2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ysl.talk.R;

import app.nav.NavHostActivity;

import app.bottle.StringUtils;
import app.bottle.RoomManager;
import app.bottle.ReportManager;

import java.io.File;
import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.TextEditActivity;
import app.ui.WebViewActivity;
import app.ui.MusicRoomActivity;
import app.ui.RoomAdminActivity;
import app.ui.TextInputActivity;

import unnamed.UrlConfig;
import unnamed.ImageLoader;
import unnamed.ChatRoom;
import unnamed.ViewFinder;
import unnamed.CacheManager;
import unnamed.ImagePicker;
import unnamed.BasePopup;
import unnamed.Dimens;
import unnamed.WordFilter;
import unnamed.BackgroundDecorator;
import unnamed.EditParam;
import unnamed.DownloadExecutors;
import unnamed.NetworkUtil;
import unnamed.EventBus;
import unnamed.MapUtil;
import unnamed.UploadTask;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import unnamed.LoadingDialog;
import unnamed.ToastUtil;
import unnamed.JumpUtils;
import unnamed.BaseBindingFragment2;

import app.widget4.RoundImageView;

import app.ktv.RoomActivity;
import app.ktv.TabbedDetailActivity;

/**
 * Takes input from three places: view clicks, EventBus events for the codes registered in
 * onCreate, and RoomManager callbacks after it joins the manager's listener list. onDestroy leaves
 * the bus and the list before super.onDestroy, so no callback reaches the destroyed fragment.
 */
public class RoomInfoFragment extends BaseBindingFragment2 implements View.OnClickListener,
        EventBus.EventSubscriber, RoomManager.RoomListener {

    public TextView typeText;
    public TextView bulletinText;
    public TextView signatureText;
    public TextView memberCountText;

    public TextView titleText;
    public TextView nameText;
    public TextView roomIdText;

    public ImageView coverImage;
    public RoundImageView coverView;
    public LinearLayout floatingPanel;
    public ImageView switchIcon;
    public ImageView badgeIcon;
    public TextView levelText;
    public RelativeLayout adminPanel;
    public RelativeLayout bulletinRow;
    public RelativeLayout typeRow;
    public RelativeLayout signatureRow;
    public RelativeLayout settingsRow;
    public RelativeLayout manageRow;
    public RelativeLayout memberRow;
    public RelativeLayout titleRow;
    public RelativeLayout nameRow;
    public RelativeLayout blacklistRow;
    /**
     * Badge drawn on the member-count view, built lazily in onResult the first time a privileged
     * room reports progress above zero and reused after that. It is null before then, which is why
     * every use checks it.
     */
    public BadgeDrawable progressDrawable;

    /**
     * Shown while the room info loads. It is dismissed by onResult for result type 1 and at the
     * top of every onEvent call, and set to null in onDestroy.
     */
    public LoadingDialog loadingDialog;
    /**
     * Last room returned with success by onResult. It is null until then, so the signature editor
     * adds the game-type extras only when it is set.
     */
    public ChatRoom roomInfo;
    /**
     * Image picked in the case 108 branch. The -510 branch later decodes this same file, so a
     * second pick made before the first upload answers replaces what the preview shows.
     */
    public File coverFile;
    /**
     * Read from the "extra_room_id" argument. It is sent with every request and compared with the
     * Integer payload of the -502 and -503 events.
     */
    public int roomId;
    /**
     * Raw room type from the last result, passed unchanged to RoomActivity.Launcher from the
     * manage row.
     */
    public int roomLevel;
    /**
     * Owner id from the last result, passed to the tabbed detail screen.
     */
    public int ownerId;
    /**
     * True when the room type is 500, and isAdvanced when it is 200. Either one unlocks editing.
     * Both stay false until the first result, so clicks made before then take the read-only paths.
     */
    public boolean isPremium;
    public boolean isAdvanced;
    /**
     * Set from the room's pinned flag in onResult and flipped by the -502 and -503 events. Each
     * change is mirrored to the host through setFollowing.
     */
    public boolean isPinned;

    public static final int ZERO = 0;

    /**
     * The false argument keeps the inflater from adding the view to the container. The fragment
     * manager attaches the returned view itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fz, container, false);
    }

    /**
     * Binds every row, gives each row its label, then shows the loading dialog and requests the
     * room info. The rows must be bound before the request goes out, because onResult writes into
     * all of them.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(savedInstanceState);
        RoomManager roomManager = RoomManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<RoomManager.RoomListener> listeners = roomManager.listeners;
        // The contains check keeps a single entry for this fragment, so RoomManager calls each
        // callback once even if this method runs again on the same instance.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adminPanel = getView().findViewById(R.id.ad3);
        switchIcon = getView().findViewById(R.id.xu);
        switchIcon.setOnClickListener(this);
        TextView manageText = getView().findViewById(R.id.b0h);
        manageText.setText(RcApplication.getStringRes(R.string.a_5));

        View levelRow = getView().findViewById(R.id.ad8);
        levelRow.setOnClickListener(this);
        // Level row: its label is set from R.string.acs, and the returned value view receives the
        // owner level in onResult.
        levelText = (TextView) ViewFinder.bindText(R.string.acs, levelRow.findViewById(R.id.b1b), levelRow,
                R.id.b1a);
        badgeIcon = levelRow.findViewById(R.id.uh);

        floatingPanel = getView().findViewById(R.id.oh);
        floatingPanel.setOnClickListener(this);
        coverImage = getView().findViewById(R.id.og);
        // The floating cover panel takes its height from Dimens, and its ImageView (coverImage)
        // gets the same avatar as the cover row.
        floatingPanel.getLayoutParams().height = Dimens.getHeightPx();

        // Created here, before show() below and before any bus event, because onEvent dismisses it
        // without a null check.
        loadingDialog = new LoadingDialog(getActivity());
        RelativeLayout coverRow = getView().findViewById(R.id.ae5);
        coverRow.setOnClickListener(this);
        coverView = getView().findViewById(R.id.adx);
        TextView coverLabel = coverRow.findViewById(R.id.agx);
        coverLabel.setText(RcApplication.getStringRes(R.string.acf));

        RelativeLayout idRow = getView().findViewById(R.id.ae6);
        roomIdText = idRow.findViewById(R.id.agw);
        TextView idLabel = idRow.findViewById(R.id.agx);
        idLabel.setText(RcApplication.getStringRes(R.string.acp));
        // The id row has no click listener, so its trailing arrow is hidden. The type row does the
        // same below.
        idRow.findViewById(R.id.agy).setVisibility(View.INVISIBLE);

        nameRow = getView().findViewById(R.id.ae4);
        nameText = nameRow.findViewById(R.id.agw);
        TextView nameLabel = nameRow.findViewById(R.id.agx);
        nameLabel.setText(RcApplication.getStringRes(R.string.ad2));

        bulletinRow = getView().findViewById(R.id.adw);
        // WRAP_CONTENT with a 44dp minimum lets the row keep its height for one line while sizing
        // to the text. The 100dp start padding keeps the value clear of the label, and it is cut
        // to one ellipsized line.
        bulletinRow.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bulletinRow.setMinimumHeight(Dimens.dp(44.0f));
        bulletinText = bulletinRow.findViewById(R.id.agw);
        bulletinText.setPaddingRelative(Dimens.dp(100.0f), 0, 0, 0);
        bulletinText.setSingleLine();
        bulletinText.setEllipsize(TextUtils.TruncateAt.END);
        TextView bulletinLabel = bulletinRow.findViewById(R.id.agx);
        bulletinLabel.setText(RcApplication.getStringRes(R.string.acd));

        signatureRow = getView().findViewById(R.id.ae8);
        signatureText = signatureRow.findViewById(R.id.agw);
        TextView signatureLabel = signatureRow.findViewById(R.id.agx);
        signatureLabel.setText(RcApplication.getStringRes(R.string.add));

        typeRow = getView().findViewById(R.id.ae3);
        typeText = typeRow.findViewById(R.id.agw);
        TextView typeLabel = typeRow.findViewById(R.id.agx);
        typeLabel.setText(RcApplication.getStringRes(R.string.ad0));
        typeRow.findViewById(R.id.agy).setVisibility(View.INVISIBLE);

        settingsRow = getView().findViewById(R.id.ae7);
        // Settings, manage, member, title and blacklist get their listeners now. Bulletin, name,
        // signature and type get theirs only in onResult, after the room type is known.
        settingsRow.setOnClickListener(this);
        TextView settingsLabel = settingsRow.findViewById(R.id.agx);
        settingsLabel.setText(RcApplication.getStringRes(R.string.acl));

        manageRow = getView().findViewById(R.id.adv);
        TextView manageLabel = manageRow.findViewById(R.id.agx);
        manageLabel.setText(RcApplication.getStringRes(R.string.acw));
        manageRow.setOnClickListener(this);
        memberCountText = manageRow.findViewById(R.id.agw);

        memberRow = getView().findViewById(R.id.ae0);
        TextView memberLabel = memberRow.findViewById(R.id.agx);
        memberLabel.setText(RcApplication.getStringRes(R.string.acv));
        memberRow.setOnClickListener(this);

        titleRow = getView().findViewById(R.id.adz);
        titleText = getView().findViewById(R.id.adz).findViewById(R.id.agw);
        TextView titleLabel = getView().findViewById(R.id.adz).findViewById(R.id.agx);
        titleLabel.setText(RcApplication.getStringRes(R.string.ack));
        titleRow.setOnClickListener(this);

        blacklistRow = getView().findViewById(R.id.ady);
        blacklistRow.setOnClickListener(this);
        TextView blacklistLabel = blacklistRow.findViewById(R.id.agx);
        blacklistLabel.setText(RcApplication.getStringRes(R.string.ach));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stays up until onResult receives result type 1, or until any bus event arrives.
        loadingDialog.show();
        // getInt returns 0 when the key is absent. getArguments() must not be null, or this line
        // throws.
        roomId = getArguments().getInt("extra_room_id");
        RoomManager infoManager = RoomManager.getInstance();
        int rid = roomId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap map = MapUtil.newMap("action", "room.getRoomInfo");
        map.put("rid", rid);
        map.put("token", RcApplication.getInstance().getToken());
        // RoomManager is passed as the handler, with 1 as the last argument. onResult goes on only
        // for result type 1 and ignores every other type.
        HttpClient.request(UrlConfig.apiUrl, "room.getRoomInfo", HttpClient.HttpMethod.GET, map, infoManager, 1012, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to ImagePicker with code 107, the same value placed in
        // ImagePicker.requestCode before the picker opens. The picked file then comes back as bus
        // event 108.
        ImagePicker.onActivityResult(107, requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unregistering before the dialog field is cleared means onEvent cannot run after the
        // field becomes null.
        EventBus.getInstance().unregister(this);
        RoomManager roomManager = RoomManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // After removal RoomManager no longer calls onResult or onEmptyStateChanged on this
        // instance, whose views are going away.
        roomManager.listeners.remove(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference marks the dialog as gone. Later calls in onEvent and
            // onResult assume it is not null.
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Every event first dismisses the loading dialog, including events that then fail the room-id
     * or success checks. Each case updates only the view tied to its code.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loadingDialog.dismiss();
        switch (event.code) {
            case -510:
                CacheManager.hideLoading();
                // On success the local file is decoded straight into the cover row, with no reload
                // from the server. On failure a toast appears only when the network is down, so a
                // server-side failure while online stays silent.
                if (event.success && coverFile != null) {
                    Bitmap bm = BitmapFactory.decodeFile(coverFile.getAbsolutePath());
                    coverView.setImageBitmap(bm);
                } else {
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
                    }
                }
                break;
            case -507:
                if (event.success) {
                    // The payload is cast to String, so the -507, -509, -506 and -532 events must
                    // carry the new text.
                    nameText.setText((String) event.payload);
                }
                break;
            case -509:
                if (event.success) {
                    bulletinText.setText((String) event.payload);
                }
                break;
            case -506:
                if (event.success) {
                    signatureText.setText((String) event.payload);
                }
                break;
            case -502:
                // The payload is an Integer room id. Events for other rooms are ignored, so with
                // roomId 42 only a successful payload of 42 marks the room pinned.
                if (!(((Integer) event.payload).intValue() != roomId)
                        && event.success) {
                    isPinned = true;
                    ToastUtil.showText(RcApplication.getInstance(), RcApplication.getStringRes(R.string.k4));
                    ((MusicRoomActivity) getActivity()).setFollowing(true);
                }
                break;
            case -503:
                if (!(((Integer) event.payload).intValue() != roomId)
                        && event.success) {
                    isPinned = false;
                    ToastUtil.showText(RcApplication.getInstance(), RcApplication.getStringRes(R.string.i6));
                    ((MusicRoomActivity) getActivity()).setFollowing(false);
                }
                break;
            case 108:
                // only the picker result started from the cover row (request 107) is handled
                if (((Integer) event.requestCode).intValue() != 107) {
                    return;
                }
                // event.data must be a File or null. Null means the user picked nothing, and the
                // method returns before any upload.
                coverFile = (File) event.data;
                if (coverFile == null) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected()) {
                    CacheManager.showProgress(getActivity());
                    RoomManager roomManager = RoomManager.getInstance();
                    int rid = roomId;
                    File file = coverFile;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The upload runs on the download executor with the RoomManager instance, room
                    // id and file. Its outcome returns as event -510, handled above.
                    DownloadExecutors.getInstance().execute(new UploadTask(roomManager, file, rid));
                } else {
                    // Offline, the file stays in coverFile but no upload starts.
                    ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
                }
                break;
            case -532:
                if (event.success) {
                    signatureText.setText((String) event.payload);
                }
                break;
            case 6107:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (v.getId()) {
            case R.id.oh:
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the panel shrinks toward a point
                // at half its width and a quarter of its height over 300 ms. It is made invisible
                // right after, so it keeps its layout space.
                Animation disappearAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                        1, 0.5f, 1, 0.25f);
                disappearAnimation.setDuration(300);
                floatingPanel.startAnimation(disappearAnimation);
                floatingPanel.setVisibility(View.INVISIBLE);
                break;
            case R.id.xu: {
                CacheManager.showLoading(getActivity());
                RoomManager roomManager = RoomManager.getInstance();
                int rid = roomId;
                // Asks for the opposite of the icon's current state: an unselected icon sends 1
                // and a selected one sends 0. The icon changes only when onEmptyStateChanged
                // reports success.
                int switchState = !v.isSelected() ? 1 : 0;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap map = MapUtil.newMap("action", "room.updateRoomInfo");
                map.put("rid", rid);
                map.put("status", switchState);
                map.put("token", RcApplication.getInstance().getToken());
                // Goes to RoomManager with code 1025, and switchState is also passed as the last
                // argument. The answer arrives in onEmptyStateChanged.
                HttpClient.request(UrlConfig.apiUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, map, roomManager,
                        1025, switchState);
                break;
            }
            case R.id.ad8:
                // Opens the score-rank page built from UrlConfig.roomScoreRankUrl in a web view.
                String str = StringUtils.format(UrlConfig.roomScoreRankUrl, 3);
                WebViewActivity.launch(RcApplication.getInstance(), str);
                break;
            case R.id.adv: {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int rid = roomId;
                int roomType = roomLevel;
                Drawable badge = progressDrawable;
                String source;
                // Source is "manage" only while the progress badge exists and is visible, that is
                // after a privileged room reported progress above zero. Otherwise it is an empty
                // string.
                if (badge != null && badge.isVisible()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    source = "manage";
                } else {
                    source = "";
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomActivity.Launcher.start(rid, roomType, source);
                break;
            }
            case R.id.adw:
                // For ordinary rooms the bulletin is read-only. The popup appears only while the
                // fragment is active and the bulletin is not blank, and otherwise the click does
                // nothing.
                if (!isPremium && !isAdvanced) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (isActive() && !StringUtils.isBlank(bulletinText.getText().toString())) {
                        LinearLayout popupContainer = new LinearLayout(getContext());
                        int pad = Dimens.paddingSmall;
                        popupContainer.setPaddingRelative(pad, 0, pad, 0);
                        TextView popupText = new TextView(getContext());
                        popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                        popupText.setText(bulletinText.getText().toString());
                        popupText.setTextColor(RcApplication.getAppValue(R.color.hs));
                        popupText.setBackgroundResource(R.drawable.abi);
                        int padMargin = Dimens.marginMedium;
                        popupText.setPaddingRelative(padMargin, padMargin, padMargin, padMargin);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the text fills the
                        // padded container's width.
                        popupContainer.addView(popupText, -1, -2);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        BackgroundDecorator glowBorder = new BackgroundDecorator();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        glowBorder.mView = popupText;
                        int borderColor = RcApplication.getAppValue(R.color.cu);
                        // Gives the popup text a border in color R.color.cu with
                        // Dimens.strokeWidth as the radius argument.
                        glowBorder.setColorWithRadius(borderColor, Dimens.strokeWidth);
                        BasePopup popWindow = new BasePopup(getActivity());
                        popWindow.setContentView(popupContainer);
                        popWindow.setAnimationStyle(R.style.a2l);
                        popWindow.setDimEnabled(false);
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        int originalY = location[1];
                        // Places the popup just under the tapped row. A row at screen y 400 that
                        // is 132px tall puts the popup at y offset 532.
                        popWindow.showAtLocation(v, Gravity.TOP, 0, v.getMeasuredHeight() + originalY);
                    }
                    break;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Privileged path: opens the text editor on the bulletin. The value view here is
                // bulletinText itself, since v is the bulletin row.
                TextView tvValue = v.findViewById(R.id.agw);
                Intent intent = new Intent(getActivity(), TextInputActivity.class);
                EditParam param = new EditParam();
                param.text = bulletinText.getText().toString();
                // The hint and the length limit use the same number, 200.
                param.hint = StringUtils.format(RcApplication.getStringRes(R.string.hx), 200);
                param.maxLength = 200;
                param.ratio = 0.0;
                param.title = RcApplication.getStringRes(R.string.ace);
                // The submitter keeps only the room id, not the fragment, so it can travel inside
                // the intent extra.
                param.submitter = new BulletinCallback(roomId);
                // Same code as the onEvent case that writes the new text into bulletinText.
                param.requestCode = -509;
                // Replaces the text set above with its trimmed form, so "  hello " opens as
                // "hello".
                param.text = tvValue.getText().toString().trim();
                intent.putExtra("edit_param", param);
                intent.putExtra("extra_allow_enter", true);
                intent.putExtra("extra_show_full_screen", true);
                JumpUtils.safeStartActivity(getActivity(), intent);
                break;
            case R.id.ady:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intent intent2 = new Intent(getActivity(), RoomAdminActivity.class);
                intent2.putExtra("extra_room_id", roomId);
                startActivity(intent2);
                break;
            case R.id.ae0:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                NavHostActivity.startWithRoute("kroom_member_label");
                break;
            case R.id.ae4:
                // Ordinary rooms cannot rename. The row has no listener until onResult, so before
                // that the click never gets here.
                if (!isPremium && !isAdvanced) {
                    break;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                TextView nameValue = v.findViewById(R.id.agw);
                Intent nameIntent = new Intent(getActivity(), TextInputActivity.class);
                EditParam nameParam = new EditParam();
                nameParam.text = nameText.getText().toString();
                nameParam.hint = StringUtils.format(RcApplication.getStringRes(R.string.hx), 20);
                nameParam.maxLength = 20;
                nameParam.ratio = 0.0;
                nameParam.title = RcApplication.getStringRes(R.string.ad2);
                // Renaming goes through RoomNameCallback, and code -507 matches the onEvent case
                // that updates nameText.
                nameParam.submitter = new RoomNameCallback(roomId);
                nameParam.requestCode = -507;
                nameParam.text = nameValue.getText().toString().trim();
                nameIntent.putExtra("edit_param", nameParam);
                nameIntent.putExtra("extra_allow_enter", true);
                nameIntent.putExtra("extra_show_full_screen", true);
                JumpUtils.safeStartActivity(getActivity(), nameIntent);
                break;
            case R.id.ae5:
                // Ordinary rooms get the enlarged cover panel instead of the picker. It grows from
                // zero around the same pivot that the shrink on the panel uses.
                if (!isPremium && !isAdvanced) {
                    Animation appearAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                            1, 0.5f, 1, 0.25f);
                    appearAnimation.setDuration(300);
                    floatingPanel.startAnimation(appearAnimation);
                    floatingPanel.setVisibility(View.VISIBLE);
                    break;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                FragmentActivity activity = getActivity();
                String pickerTitle = RcApplication.getStringRes(R.string.aky);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Set before the source dialog opens so the result carries 107, the code both
                // onActivityResult and the case 108 branch expect.
                ImagePicker.requestCode = 107;
                ImagePicker.showSourceDialog(activity, pickerTitle, 1.0f, 0, 1, null, null);
                break;
            case R.id.ae7:
                // The non-short-circuit | gives the same result for two booleans. Ordinary rooms
                // ignore the click, and onResult also hides this row for them.
                if (isPremium | isAdvanced) {
                    ReportManager.noop();
                    Intent detailIntent = new Intent(getActivity(), TabbedDetailActivity.class);
                    detailIntent.putExtra("extra_rid", roomId);
                    detailIntent.putExtra("extra_owner", ownerId);
                    JumpUtils.safeStartActivity(getActivity(), detailIntent);
                }
                break;
            case R.id.ae8:
                if (!isPremium && !isAdvanced) {
                    break;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                TextView sigValue = v.findViewById(R.id.agw);
                Intent sigIntent = new Intent(getActivity(), TextInputActivity.class);
                EditParam sigParam = new EditParam();
                sigParam.text = signatureText.getText().toString();
                // maxLength is set before the hint because the hint reads it, which gives a limit
                // of 30 in both.
                sigParam.maxLength = 30;
                sigParam.hint = StringUtils.format(RcApplication.getStringRes(R.string.hx), sigParam.maxLength);
                sigParam.ratio = 0.0;
                sigParam.title = RcApplication.getStringRes(R.string.aik);
                // The signature row's submitter is NoticeCallback, which sends the text through
                // RoomManager.setTalkTopic. Code -532 matches the onEvent case that writes
                // signatureText.
                sigParam.submitter = new NoticeCallback(roomId);
                sigParam.requestCode = -532;
                sigParam.text = sigValue.getText().toString().trim();
                sigIntent.putExtra("edit_param", sigParam);
                sigIntent.putExtra("extra_allow_enter", true);
                sigIntent.putExtra("extra_show_full_screen", true);
                // The game-type extras are added only once room info has loaded. Otherwise the
                // editor opens without them.
                if (roomInfo != null) {
                    sigIntent.putExtra("extra_room_game_type", roomInfo.getGameTypeId());
                    sigIntent.putExtra("extra_room_little_game_type", roomInfo.getLittleGameType());
                }
                JumpUtils.safeStartActivity(getActivity(), sigIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        // The registered codes must match the cases handled in onEvent. A case whose code is
        // not registered here never fires.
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
    public final void onUsersLoaded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onEmptyStateChanged(int status, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
        // switchIcon is null until onActivityCreated binds it, so a callback arriving earlier
        // skips the update.
        if (success && switchIcon != null) {
            switchIcon.setSelected(status == 1);
        } else {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
            }
        }
    }

    @Override
    public final void onResult(boolean success, ChatRoom result, int resultType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (resultType != 1) {
            return;
        }
        // The dialog closes for both success and failure. On failure, or when result is null, the
        // views keep their placeholders.
        loadingDialog.dismiss();
        if (success && result != null) {
            roomInfo = result;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The cover URL is loaded only when it is not empty, with IconLoadCallback holding
            // this fragment.
            if (!TextUtils.isEmpty(result.getCoverUrl())) {
                ImageLoader.getInstance().loadWithCallback(result.getCoverUrl(), new IconLoadCallback(this));
            }
            titleText.setText(result.title);
            switchIcon.setSelected(result.getSwitchState() == 1);
            // Stores the room key in StringUtils, where other code can read it.
            StringUtils.setRoomKey(result.getRoomKey());
            ChatRoom.Owner owner = result.getOwnerInfo();
            if (owner != null) {
                int ownerLevel = owner.getCount();
                levelText.setText(StringUtils.format(RcApplication.getStringRes(
                        R.string.a1v), Integer.valueOf(owner.getCount())));
                ImageLoader.getInstance().loadInto(owner.avatarUrl, badgeIcon);
            }
            roomLevel = result.getRoomType();
            // 500 makes the room premium and 200 makes it advanced. Any other type leaves both
            // false and the screen read-only.
            isPremium = result.getRoomType() == 500;
            isAdvanced = result.getRoomType() == 200;
            // The member and manage rows are hidden on every successful load, even though both
            // keep their click listeners.
            memberRow.setVisibility(View.GONE);
            manageRow.setVisibility(View.GONE);
            // Settings shows only for privileged rooms and only when MapUtil.currentSetting() is
            // not 10. Type 200 with setting 3 shows it, and type 200 with setting 10 hides it.
            settingsRow.setVisibility(!isPremium && !isAdvanced || MapUtil.currentSetting() == 10 ? View.GONE : View.VISIBLE);
            memberCountText.setText(StringUtils.format(RcApplication.getStringRes(
                    R.string.a76), Integer.valueOf(result.memberCount)));
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) memberCountText.getLayoutParams();
            // The badge hides for ordinary rooms or when progress is 0 or below, and the end
            // margin then shrinks only if a badge was ever built. With progress 5 in a privileged
            // room the badge shows 5 and the margin widens.
            if (!isPremium && !isAdvanced || result.progress <= 0) {
                if (progressDrawable != null) {
                    progressDrawable.setVisible(false);
                    mlp.setMarginEnd(Dimens.marginSmall);
                }
            } else {
                if (progressDrawable == null) {
                    Context context = manageRow.getContext();
                    progressDrawable = BadgeDrawable.create(context);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // the text style setter is not public, so it is called reflectively and cached
                    try {
                        if (StringUtils.reflectMethod == null) {
                            // The method lookup is cached in a static field. Any exception leaves
                            // the badge with its default text style and stops nothing else.
                            StringUtils.reflectMethod = BadgeDrawable.class.getDeclaredMethod("setTextAppearance", int.class);
                        }
                        AccessibleObject method = StringUtils.reflectMethod;
                        if (method != null) {
                            method.setAccessible(true);
                            StringUtils.reflectMethod.invoke(progressDrawable, R.style.a37);
                        }
                    } catch (Exception ignored) {
                    }
                    // 8388661 is Gravity.TOP | Gravity.END
                    if (progressDrawable.getBadgeGravity() != 8388661) {
                        progressDrawable.setBadgeGravity(8388661);
                    }
                    int trackColor = RcApplication.getAppValue(R.color.i7);
                    // Track and text colors come from app resources, and the text color is written
                    // only when it differs from the current one.
                    progressDrawable.setBackgroundColor(trackColor);
                    int textColor = RcApplication.getAppValue(R.color.j8);
                    if (progressDrawable.getBadgeTextColor() != textColor) {
                        progressDrawable.setBadgeTextColor(textColor);
                    }
                    // marginLarge sets the badge's horizontal offset for both text states.
                    int offset = Dimens.marginLarge;
                    // The horizontal offset is written with and without text.
                    progressDrawable.setHorizontalOffsetWithoutText(offset);
                    progressDrawable.setHorizontalOffsetWithText(offset);
                    // Attached to the member-count view, so later visibility and number changes
                    // draw on that view.
                    BadgeUtils.attachBadgeDrawable(progressDrawable, memberCountText);
                }
                progressDrawable.setVisible(true);
                int count = Math.max(0, result.progress);
                // The drawable is updated only when the count changes.
                if (progressDrawable.getNumber() != count) {
                    progressDrawable.setNumber(count);
                }
                // The wider margin leaves room for the badge beside the count.
                mlp.setMarginEnd(Dimens.marginMedium);
            }
            // Reapplying the params makes the margin change take effect in layout.
            memberCountText.setLayoutParams(mlp);
            ownerId = result.getOwnerId();
            nameText.setText(result.getRoomName());
            // Shows the id from the fragment arguments, not one from the result.
            roomIdText.setText(String.valueOf(roomId));
            bulletinText.setText(result.getBulletin());
            signatureText.setText(result.getSignature());

            // The little game type overrides the game type: 1→3, 2→4, 3→5, 8→6. For example, game
            // type 2 with little type 3 becomes 5, and its label depends on the environment.
            int typeValue = result.getGameTypeId();
            if (result.getLittleGameType() == 1) {
                typeValue = 3;
            }
            if (result.getLittleGameType() == 2) {
                typeValue = 4;
            }
            if (result.getLittleGameType() == 3) {
                typeValue = 5;
            }
            if (result.getLittleGameType() == 8) {
                typeValue = 6;
            }
            // Values outside 1–6 leave typeText as it was.
            switch (typeValue) {
                case 1:
                    typeText.setText(RcApplication.getStringRes(R.string.s6));
                    break;
                case 2:
                    typeText.setText(RcApplication.getStringRes(R.string.a_v));
                    break;
                case 3:
                    typeText.setText(RcApplication.getStringRes(R.string.h0));
                    break;
                case 4:
                    typeText.setText(RcApplication.getStringRes(R.string.np));
                    break;
                case 5:
                    typeText.setText(RcApplication.getStringRes(RcApplication.getInstance().getEnvironment() == 1 ? R.string.mo : R.string.zr));
                    break;
                case 6:
                    typeText.setText(RcApplication.getStringRes(R.string.uf));
                    break;
                default:
                    break;
            }
            // The avatar URL fills both the cover row and the floating panel image.
            ImageLoader.getInstance().loadInto(result.getAvatarUrl(), coverView);
            ImageLoader.getInstance().loadInto(result.getAvatarUrl(), coverImage);
            isPinned = result.getPinned() == 1;
            ((MusicRoomActivity) getActivity()).setFollowing(isPinned);
            // The bulletin row responds in both modes. Name, signature and type get listeners only
            // in privileged rooms, where the arrows stay visible. In ordinary rooms the name and
            // signature arrows are hidden instead.
            bulletinRow.setOnClickListener(this);
            if (isPremium || isAdvanced) {
                nameRow.setOnClickListener(this);
                signatureRow.setOnClickListener(this);
                typeRow.setOnClickListener(this);
                blacklistRow.setVisibility(View.VISIBLE);
                adminPanel.setVisibility(View.VISIBLE);
            } else {
                nameRow.findViewById(R.id.agy).setVisibility(View.INVISIBLE);
                signatureRow.findViewById(R.id.agy).setVisibility(View.INVISIBLE);
                blacklistRow.setVisibility(View.GONE);
                adminPanel.setVisibility(View.GONE);
            }
            // Premium rooms hide the host's action. Every other type shows it.
            if (isPremium) {
                ((MusicRoomActivity) getActivity()).setActionVisible(false);
            } else {
                ((MusicRoomActivity) getActivity()).setActionVisible(true);
            }
        }
    }

    /**
     * Sends a new bulletin after a prohibited-word check. It holds only the room id, so no
     * fragment reference travels with the editor.
     */
    public static final class BulletinCallback extends TextEditActivity.Submitter {

        public final int roomId;

        public BulletinCallback(int param) { roomId = param; }

        @Override
        public final void submit(String param) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // When the check's flag is false, the bulletin is sent with POST and code 1018, with
            // the text as the last argument. When it is true, only the loading indicator is
            // hidden.
            WordFilter.fetchProhibitedWords(param, (param1, result1) -> {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!result1) {
                    RoomManager roomManager = RoomManager.getInstance();
                    int rid = roomId;
                    String bulletin = param;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    HashMap map = MapUtil.newMap("action", "room.updateRoomInfo");
                    map.put("rid", rid);
                    map.put("token", RcApplication.getInstance().getToken());
                    map.put("bulletin", new StringBuffer(bulletin));
                    HttpClient.request(UrlConfig.apiUrl, "room.updateRoomInfo", HttpClient.HttpMethod.POST, map,
                            roomManager, 1018, bulletin);
                } else CacheManager.hideLoading();
                return null;
            });
        }
    }

    /**
     * Sends a new talk topic after the same word check. It passes the room id and text to
     * RoomManager.setTalkTopic when the flag is false, and otherwise only hides the loading
     * indicator.
     */
    public static final class NoticeCallback extends TextEditActivity.Submitter {

        public final int roomId;

        public NoticeCallback(int param) { roomId = param; }

        @Override
        public final void submit(String param) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WordFilter.fetchProhibitedWords(param, (param1, result1) -> {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!result1) {
                    RoomManager.getInstance().setTalkTopic(roomId, param);
                } else CacheManager.hideLoading();
                return null;
            });
        }
    }

    /**
     * Sends a new room name as "rname" with GET and code 1019 when the word check's flag is false.
     * Otherwise it only hides the loading indicator.
     */
    public static final class RoomNameCallback extends TextEditActivity.Submitter {

        public final int roomId;

        public RoomNameCallback(int param) { roomId = param; }

        @Override
        public final void submit(String param) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WordFilter.fetchProhibitedWords(param, (param1, result1) -> {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!result1) {
                    RoomManager roomManager = RoomManager.getInstance();
                    int rid = roomId;
                    String roomName = param;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    HashMap map = MapUtil.newMap("action", "room.updateRoomInfo");
                    map.put("rid", rid);
                    map.put("rname", roomName);
                    map.put("token", RcApplication.getInstance().getToken());
                    HttpClient.request(UrlConfig.apiUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, map,
                            roomManager, 1019, roomName);
                } else CacheManager.hideLoading();
                return null;
            });
        }
    }
}
