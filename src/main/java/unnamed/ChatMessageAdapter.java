/*
 * Feeds a one-to-one chat screen's RecyclerView with IM SDK messages, choosing a row layout from
 * each message's element type or, for custom messages, from the "type" field of the element's JSON
 * description. onBindViewHolder draws the shared time header and margins, then hands off to
 * bindSentMessage or bindReceivedMessage. These fill the left or right half of the holder and wire
 * taps on invites, shares, cards and tips to HTTP calls, dialogs, event-bus posts or screen jumps.
 * Voice rows share one AudioPlayer, whose playingPosition, playingPath and playing flag drive the
 * animation state on rebind and the chaining to the next unplayed received clip. Small local marks
 * stored on each message (localCustomInt and localCustomData) record answered invites,
 * subscriptions and played clips, so a rebind shows the updated state.
 */
package unnamed;

import com.lxj.xpopup.core.FullScreenDialog;
import app.bottle.StringUtils;
import app.core.HttpClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.widget3.SvgaPlayerView;
import com.opensource.svgaplayer.SVGACallback;

import app.im.UserInfo2;
import app.widget4.CircleBorderImageView;
import app.widget4.UserAvatarView;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gift.rank.UserProfileActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.radio.RadioRoomPresenter;

import app.room.ui.RoomSettingsActivity;

import app.runtime.AppRuntime;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;
import app.bottle.ReportManager;
import app.radio.RadioRoomPresenter;

/**
 * Acts as its own click, long-click and audio-player listener. Per-row views carry their adapter
 * position in their tag, and onClick and onLongClick route by view ID back to the message at that
 * position, so every bind must refresh the tags of a recycled holder.
 */
public final class ChatMessageAdapter extends RecyclerAdapter<V2TIMMessage, RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener, AudioPlayer.Listener {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Read once from the user cache at construction. It supplies the avatar and chat bubble for
     * the right-hand rows; the own-row avatar and bubble code checks it for null and then skips
     * them.
     */
    public final UserInfo2 currentUser;
    /**
     * The chat partner, set through setSession. It feeds the left-hand avatar, bubble and
     * nickname, and its relation type decides whether a failed message may be resent.
     */
    public UserInfo2 session;
    /**
     * Partner user ID, given at construction and replaced by the session's uid in setSession. It
     * is the receiver for resends, the profile opened from the left avatar and the subject of
     * tip-row requests; the value 10000 sends received custom messages to the plain "content"
     * branch.
     */
    public int targetUid;
    /**
     * Bottom margin in pixels applied only to the last row; every other row gets a dp-based margin
     * from the bind code.
     */
    public int bottomSpacing;
    public ChatActionListener actionListener;
    /**
     * True while a clip started by this adapter is meant to be playing. onPlaybackFinished only
     * chains to the next clip while it is set, and a tap-to-stop or a player error clears it.
     */
    public boolean playing;
    /**
     * Adapter position of the voice row whose animation should run when it is bound, or -1 for
     * none. onClick sets it before refreshing rows, so the rebind reads the new value.
     */
    public int playingPosition = -1;
    /**
     * File path of the clip last started; a tap on a clip with the same path while the player runs
     * becomes a stop instead of a restart.
     */
    public String playingPath;
    public AudioPlayer audioPlayer;
    /**
     * The long-press menu currently shown. showMessageMenu and release dismiss it first, so this
     * adapter keeps at most one open.
     */
    public FullScreenDialog popupMenu;
    /**
     * The resend confirmation, built once by showTitleDialog and reused for every failed row. It
     * stays null when no activity was on top at construction, and then showResendDialog returns
     * without showing anything.
     */
    public TipDialog dialog;
    /**
     * Captured in onAttachedToRecyclerView. The resend path and the auto-play chain look up
     * on-screen rows through it, so both need the adapter to be attached first.
     */
    public RecyclerView recyclerView;

    /**
     * Sets up the player with this adapter as its listener and prepares the resend dialog; the
     * context is used for inflating rows, loading images and launching screens.
     */
    public ChatMessageAdapter(Context context, int targetUid) {
        this.context = context;
        this.targetUid = targetUid;
        this.inflater = LayoutInflater.from(context);
        this.currentUser = UserCache.getInstance().getCurrentUser();

        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
        }

        // Registering here routes start, finish and error events to onPlayStart,
        // onPlaybackFinished and onPlayError, which pause and resume the radio room's voice and
        // chain clips.
        audioPlayer.setListener(this);

        // Needs a top activity at this moment; if there is none, dialog stays null and failed
        // messages cannot be resent from this adapter.
        showTitleDialog();
    }

    /**
     * Subscribes to the event card of a received type 1700 message. It reports an analytics event,
     * shows a loading view over the top activity and posts the two IDs to the index URL. Only a
     * successful response marks the message with localCustomInt 1 and rebinds its row, which turns
     * the card's button into its subscribed, disabled state; a failed call only hides the loading
     * view.
     */
    private void sendInviteRequest(int from, int guildId, V2TIMMessage v2TIMMessage, int position) {
        new Analytics.AnalyticsEvent("app_subscribe_activity").put("position", "私聊邀请").put("type", "13").build().report();

        CacheManager.showLoading(JumpUtils.getTopActivity());
        // The second ID is passed as a decimal string, e.g. 42 becomes "42", while the first stays
        // an int.
        HashMap<String, Object> map = ResultKt.buildMap(from, guildId + "");

        HttpClient.post(UrlConfig.indexUrl, map, new GameCallback<ApiResponse<JSONObject>>() {

            @Override
            public void onSuccess(int code, ApiResponse<JSONObject> response, int id, Object data) {
                CacheManager.hideLoading();
                if (response.isSuccess()) {
                    // Mark 1 is what bindReceivedMessage reads as subscribed. The mark lives on
                    // the message object held in the list, so the rebind right after picks it up.
                    v2TIMMessage.setLocalCustomInt(1);
                    notifyItemChanged(position);
                    ToastUtils.show(context, AppRuntime.getStringById(R.string.re));
                }
            }

            @Override
            public void onFailure(int code, String msg, int id, Object data) {
                CacheManager.hideLoading();
            }
        });
    }

    /**
     * Builds the shared resend dialog with its title, message and a cancel button. The confirm
     * button is attached later by showResendDialog, because it needs the row position that failed.
     */
    private void showTitleDialog() {
        final Activity activity = JumpUtils.getTopActivity();
        if (activity == null) {
            return;
        }

        dialog = new TipDialog(activity);
        dialog.setTitle(AppRuntime.getStringById(R.string.chat_resend_title));
        dialog.setMessage(AppRuntime.getStringById(R.string.chat_resend_message));
        dialog.setNegativeButton(AppRuntime.getStringById(R.string.versionb_cancel), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int id) {
                dialog.dismiss();
            }
        });
    }

    // Reads the SDK's internal message through reflection.
    private Message getInternalMessage(V2TIMMessage v2TIMMessage) {
        try {
            // getMessage is not public on V2TIMMessage, so it is looked up as a declared method
            // and made accessible before invoking.
            Method method = V2TIMMessage.class.getDeclaredMethod("getMessage");
            method.setAccessible(true);
            return (Message) method.invoke(v2TIMMessage);
        } catch (Exception e) {
            // Any failure in lookup, access or invoke ends here, and the caller receives null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills the left (partner) half of a holder. Common parts are reset first because holders are
     * recycled between messages and sides. Then one branch runs, chosen by element: image, text,
     * sound, custom content for target 10000, other custom types keyed by the description's
     * "type", or an unsupported-message fallback. Custom JSON errors are printed and leave the row
     * as far as it was filled.
     */
    private void bindReceivedMessage(RecyclerView.ViewHolder holder, V2TIMMessage v2TIMMessage, int position) {
        Message message = getInternalMessage(v2TIMMessage);
        List<MessageBaseElement> mMessageBaseElements = message.getMessageBaseElements();
        CustomElement customEle = null;
        // The element list is only scanned when it has more than one entry, and the first
        // CustomElement found stops the loop.
        if (mMessageBaseElements.size() > 1) {
            for (int i = 0; i < mMessageBaseElements.size(); i++) {
                if (mMessageBaseElements.get(i) instanceof CustomElement) {
                    customEle = (CustomElement) mMessageBaseElements.get(i);
                    break;
                }
            }
        }

        if (holder instanceof BaseMessageHolder) {
            BaseMessageHolder baseHolder = (BaseMessageHolder) holder;
            // The left stub is inflated once per holder; leftInflated keeps later binds from
            // inflating again or looking the views up again.
            if (!baseHolder.leftInflated) {
                baseHolder.inflateLeft();
            }
            if (baseHolder.leftContent != null) {
                baseHolder.leftContent.setVisibility(View.VISIBLE);
            }
            if (baseHolder.rightContent != null) {
                // Hides the right half in case this holder last showed a sent message of the same
                // view type.
                baseHolder.rightContent.setVisibility(View.GONE);
            }
            // leftText starts hidden and without a tap action; branches that use it make it
            // visible again. Its tag carries the position that the long-press menu reads.
            if (baseHolder.leftText != null) {
                baseHolder.leftText.setVisibility(View.GONE);
                baseHolder.leftText.setTag(position);
                baseHolder.leftText.setOnLongClickListener(this);
                baseHolder.leftText.setOnClickListener(null);
            }
            if (session != null && baseHolder.leftBubble != null) {
                // A partner uid of 10000 or 0 shows a bundled drawable instead of a downloaded
                // avatar.
                if (session.getUid() == 10000 || session.getUid() == 0) {
                    baseHolder.leftBubble.setAvatarResource(R.drawable.qt);
                } else {
                    baseHolder.leftBubble.setAvatarUrl(session.getAvatar());
                }
                // The avatar tap goes through onClick, which opens the partner's profile unless
                // targetUid is 0 or 10000.
                baseHolder.leftBubble.setOnClickListener(this);
                baseHolder.leftBubble.setFrameVisible(false);
            }

            if (baseHolder.tipText != null) {
                baseHolder.tipText.setVisibility(View.GONE);
            }
        }

        // Image branch: the first image of the list is loaded into a view with 12dp rounded
        // corners, and the caption is visible only between load start and success or error.
        if (v2TIMMessage.getImageElem() != null) {
            ImageOptions imageOptions = new ImageOptions.Builder().transform(new RoundedCornersTransformation(DimenUtils.dp2px(12.0F))).placeholder(R.drawable.j8).error(R.drawable.j8).fallback(R.drawable.j8).build();
            // The cast relies on view type IMAGE having produced an ImageMessageHolder in
            // onCreateViewHolder.
            ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
            imageMessageHolder.leftImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithListener(v2TIMMessage.getImageElem().getImageList().get(0).getUrl(), imageMessageHolder.leftImage, imageOptions, new app.callback.Callback<Drawable>() {
                @Override
                public void onSuccess(Drawable drawable) {
                    ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
                    imageMessageHolder.leftCaption.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
                    imageMessageHolder.leftCaption.setVisibility(View.GONE);
                }

                @Override
                public void onStart() {
                    ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
                    imageMessageHolder.leftCaption.setVisibility(View.VISIBLE);

                }
            });
            // A tap hands the first image URL to the listener, if one is set.
            imageMessageHolder.leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onImageClick(v2TIMMessage.getImageElem().getImageList().get(0).getUrl());
                    }
                }
            });
            // Needed because the text, sound and custom chain below is a separate if statement
            // rather than part of this one.
            return;
        }

        if (v2TIMMessage.getTextElem() != null) {
            // Text branch: with no bubble the text uses color d1, with a bubble color ie, and
            // night mode always overrides to d1.
            String bubble = session != null ? session.getChatBubble() : null;
            ((BaseMessageHolder) holder).leftText.setTextColor(context.getResources().getColor(TextUtils.isEmpty(bubble) ? R.color.d1 : R.color.ie));
            if (AppRuntime.getApp().isNightMode()) {
                ((BaseMessageHolder) holder).leftText.setTextColor(context.getResources().getColor(R.color.d1));
            }
            ImageLoader.loadBubble(bubble, ((BaseMessageHolder) holder).leftText, "left.png");
            ((BaseMessageHolder) holder).leftText.setVisibility(View.VISIBLE);
            ((BaseMessageHolder) holder).leftText.setText(TextUtils2.parseEmoji(context, v2TIMMessage.getTextElem().getText(), 18));
            // The last row keeps bottomSpacing; other rows get 10dp when a tip shows under the
            // bubble and 2dp otherwise. Since tipText was hidden above, a received text row lands
            // on 2dp, e.g. position 3 of 5 rows gets 2dp and position 4 gets bottomSpacing.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == getItemCount() - 1) {
                params.bottomMargin = bottomSpacing;
            } else {
                params.bottomMargin = DimenUtils.dp2px(((BaseMessageHolder) holder).tipText.getVisibility() == View.VISIBLE ? 10.0F : 2.0F);
            }

            BaseMessageHolder baseHolder = (BaseMessageHolder) holder;
            // When the time header is visible the bubble is pulled up 5dp towards it; otherwise
            // the top margin is reset to 0 so a recycled holder does not keep the negative offset.
            LinearLayout.LayoutParams hparams = (LinearLayout.LayoutParams) baseHolder.leftContent.getLayoutParams();
            if (baseHolder.timeLayout.getVisibility() == View.VISIBLE) {
                hparams.setMargins(hparams.leftMargin, -DimenUtils.dp2px(5.0F), hparams.rightMargin, hparams.bottomMargin);
            } else {
                hparams.setMargins(hparams.leftMargin, 0, hparams.rightMargin, hparams.bottomMargin);
            }
        } else if (v2TIMMessage.getSoundElem() != null) {
            // Sound branch: the same bubble, margin and header rules as text, applied to the voice
            // layout instead of the text view.
            String bubble = session != null ? session.getChatBubble() : null;
            ImageLoader.loadBubble(bubble, ((VoiceMessageHolder) holder).leftVoiceLayout, "left.png");
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == getItemCount() - 1) {
                params.bottomMargin = bottomSpacing;
            } else {
                params.bottomMargin = DimenUtils.dp2px(((BaseMessageHolder) holder).tipText.getVisibility() == View.VISIBLE ? 10.0F : 2.0F);
            }
            BaseMessageHolder baseHolder = (BaseMessageHolder) holder;
            LinearLayout.LayoutParams hparams = (LinearLayout.LayoutParams) baseHolder.leftContent.getLayoutParams();
            if (baseHolder.timeLayout.getVisibility() == View.VISIBLE) {
                hparams.setMargins(hparams.leftMargin, -DimenUtils.dp2px(5.0F), hparams.rightMargin, hparams.bottomMargin);
            } else {
                hparams.setMargins(hparams.leftMargin, 0, hparams.rightMargin, hparams.bottomMargin);
            }
            // leftText shows the duration followed by two apostrophes, e.g. 7 becomes 7'', and
            // taps on it start playback through onClick just like taps on the voice layout.
            baseHolder.leftText.setVisibility(View.VISIBLE);
            baseHolder.leftText.setOnClickListener(this);
            baseHolder.leftText.setText(v2TIMMessage.getSoundElem().getDuration() + "''");
            VoiceMessageHolder voiceHolder = (VoiceMessageHolder) holder;
            // The position tag is what onClick and onLongClick use to find the message behind this
            // layout.
            voiceHolder.leftVoiceLayout.setTag(position);
            voiceHolder.leftVoiceLayout.setOnClickListener(this);
            voiceHolder.leftVoiceLayout.setOnLongClickListener(this);
            voiceHolder.leftVoiceLayout.requestLayout();
            // Only the row at playingPosition is told to run its animation from frame 0; the
            // others are held at frame 0. A notifyItemChanged from onClick therefore starts or
            // stops the animation through this bind.
            if (position == playingPosition) {
                voiceHolder.leftVoiceAnim.stepToFrame(0, true);
            } else {
                voiceHolder.leftVoiceAnim.stepToFrame(0, false);
            }
            // Local data "1" marks a clip as played and hides the unread dot; onClick sets it on
            // first play. Any other value, including empty, shows the dot.
            if (!TextUtils.isEmpty(v2TIMMessage.getLocalCustomData())
                    && v2TIMMessage.getLocalCustomData().equals("1")) {
                voiceHolder.unreadDot.setVisibility(View.GONE);
            } else {
                voiceHolder.unreadDot.setVisibility(View.VISIBLE);
            }
            // Status 6, or the same value stored as localCustomInt, replaces the bubble with the
            // qh notice and hides the dot; otherwise the notice is hidden and the bubble shown
            // again for recycled holders.
            if (v2TIMMessage.getStatus() == 6 || v2TIMMessage.getLocalCustomInt() == 6) {
                voiceHolder.durationText.setText(AppRuntime.getStringById(R.string.qh));
                voiceHolder.durationText.setVisibility(View.VISIBLE);
                baseHolder.leftContent.setVisibility(View.GONE);
                voiceHolder.unreadDot.setVisibility(View.GONE);
            } else {
                voiceHolder.durationText.setVisibility(View.GONE);
                voiceHolder.leftContent.setVisibility(View.VISIBLE);
            }
        } else if (targetUid == 10000 && v2TIMMessage.getCustomElem() != null) {
            String text = null;
            try {
                byte[] data = v2TIMMessage.getCustomElem().getData();
                String json = new String(data, Charset.forName("UTF-8"));
                JSONObject jsonObject = new JSONObject(json);
                text = jsonObject.getString("content");
                ((BaseMessageHolder) holder).leftText.setVisibility(View.VISIBLE);
                ((BaseMessageHolder) holder).leftText.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v2TIMMessage.getCustomElem() != null) {
            JSONObject object;
            // Filled from type 105 data and read later by that card's click listener, so its
            // fields must be set before the listener runs.
            PendingRoomInfo roomInfo = new PendingRoomInfo();
            try {
                // The description carries only the type; the payload is a separate JSON in the
                // element data, decoded as UTF-8.
                object = new JSONObject(v2TIMMessage.getCustomElem().getDescription());
                int type = object.getInt("type");
                JSONObject data = new JSONObject(new String(v2TIMMessage.getCustomElem().getData(), Charset.forName("UTF-8")));

                // Invite types 1830, 1831 and 1840 share one card. 1830 and 1831 build the title
                // from a localized template with the sender's nick and uid, while 1840 shows the
                // payload's "msg".
                if (1840 == type || (1830 == type) || (1831 == type)) {
                    String title = "";
                    String name = data.optString("fromNick");
                    int uid = data.optInt("fromUid");
                    int guildId = data.optInt("gid");
                    int anchor = data.optInt("anchorType");
                    JSONArray policy = data.optJSONArray("policy");
                    JSONArray policy2 = data.optJSONArray("policy2");
                    switch (type) {
                        case 1830:
                            title = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.chat_guild_invite), name, uid);
                            break;
                        case 1831:
                            title = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.chat_personal_invite), name, uid);
                            break;
                        case 1840:
                            title = data.optString("msg");
                            break;
                    }
                    ((InviteMessageHolder) holder).inviteText.setText(title);
                    // localCustomInt 0 means unanswered, so both buttons are enabled and wired;
                    // any other value shows the answered label with both disabled. The response
                    // methods set it to 1 after a successful call.
                    if (v2TIMMessage.getLocalCustomInt() == 0) {
                        ((InviteMessageHolder) holder).rejectButton.setEnabled(true);
                        ((InviteMessageHolder) holder).acceptButton.setEnabled(true);
                        ((InviteMessageHolder) holder).acceptButton.setText(AppRuntime.getStringById(R.string.chat_invite_accept));
                        ((InviteMessageHolder) holder).rejectButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rejecting a 1840 invite goes through one or two policy dialogs
                                // before any request is sent; 1830 and 1831 send status 1 straight
                                // away.
                                if (type == 1840) {
                                    showInviteConfirmDialog(v2TIMMessage, guildId, anchor, policy, policy2, uid, ((InviteMessageHolder) holder).rejectButton, ((InviteMessageHolder) holder).acceptButton);
                                } else if (type == 1830) {
                                    sendBDCenterGuildRes(v2TIMMessage, 1, uid, ((InviteMessageHolder) holder).rejectButton, ((InviteMessageHolder) holder).acceptButton);
                                } else {
                                    sendBDCenterUserRes(v2TIMMessage, 1, uid, ((InviteMessageHolder) holder).rejectButton, ((InviteMessageHolder) holder).acceptButton);
                                }//1830公会 1831个人
                            }
                        });
                        ((InviteMessageHolder) holder).acceptButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepting sends status 0: a 1840 invite goes to the guild invite
                                // endpoint with its gid and anchorType, while 1830 and 1831 each
                                // use their own endpoint.
                                if (type == 1840) {
                                    sendGuildInviteRes(v2TIMMessage, guildId, anchor, 0, uid, ((InviteMessageHolder) holder).rejectButton, ((InviteMessageHolder) holder).acceptButton);
                                } else if (type == 1830) {
                                    sendBDCenterGuildRes(v2TIMMessage, 0, uid, ((InviteMessageHolder) holder).rejectButton, ((InviteMessageHolder) holder).acceptButton);
                                } else {
                                    sendBDCenterUserRes(v2TIMMessage, 0, uid, ((InviteMessageHolder) holder).rejectButton, ((InviteMessageHolder) holder).acceptButton);
                                }//1830公会 1831个人
                            }
                        });
                    } else {
                        ((InviteMessageHolder) holder).acceptButton.setText(AppRuntime.getStringById(R.string.chat_invite_answered));
                        ((InviteMessageHolder) holder).rejectButton.setEnabled(false);
                        ((InviteMessageHolder) holder).acceptButton.setEnabled(false);
                    }
                } else if (1700 == type) {
                    // Type 1700 event card. It shows the room name and start time, then sets the
                    // button from localCustomInt: 0 subscribe (the only enabled state), 1
                    // subscribed, 2 and 3 other labels. A value above 3 keeps the button disabled
                    // with whatever text the holder had.
                    if (session != null) {
                        ((GuildInviteHolder) holder).leftBubble.setAvatarUrl(session.avatar);
                    }
                    String guildName = data.optString("roomName");
                    String title = data.optString("beginTime");
                    int rid = data.optInt("rid");
                    int actId = data.optInt("actId");
                    ((GuildInviteHolder) holder).guildNameText.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.chat_event_room), guildName));
                    ((GuildInviteHolder) holder).guildTitleText.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.chat_event_starts), title));
                    ((GuildInviteHolder) holder).guildButton.setEnabled(false);
                    // The button was disabled just before, so every state except 0 ends disabled.
                    switch (v2TIMMessage.getLocalCustomInt()) {
                        case 0:
                            ((GuildInviteHolder) holder).guildButton.setEnabled(true);
                            ((GuildInviteHolder) holder).guildButton.setText(AppRuntime.getStringById(R.string.chat_event_subscribe));
                            break;
                        case 1:
                            ((GuildInviteHolder) holder).guildButton.setText(AppRuntime.getStringById(R.string.chat_event_subscribed));
                            break;
                        case 2:
                            ((GuildInviteHolder) holder).guildButton.setText(AppRuntime.getStringById(R.string.p1));
                            break;
                        case 3:
                            ((GuildInviteHolder) holder).guildButton.setText(AppRuntime.getStringById(R.string.a07));
                            break;
                    }

                    ((GuildInviteHolder) holder).guildButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The mark is read at click time rather than bind time, so a
                            // subscription that finished after the row was bound is taken into
                            // account. Mark 2 enters the room through the radio presenter with rid
                            // as its ID; mark 0 sends the subscribe request.
                            if (v2TIMMessage.getLocalCustomInt() == 2) {
                                ChatRoom audioRoom = new ChatRoom();
                                audioRoom.setRoomId("" + rid);
                                RadioRoomPresenter.getInstance().attach(audioRoom);
                            } else if (v2TIMMessage.getLocalCustomInt() == 0) {
                                sendInviteRequest(rid, actId, v2TIMMessage, position);
                            }
                        }
                    });
                } else if (1500 == type) {
                    // Type 1500 card: the data JSON is parsed with Gson into CustomMessageData,
                    // and tapping the row opens its jump URL.
                    Type roomType = new com.google.gson.reflect.TypeToken<CustomMessageData>() {
                    }.getType();
                    CustomMessageData info = (CustomMessageData) JsonUtils.parseJsonType(new String(v2TIMMessage.getCustomElem().getData(), Charset.forName("UTF-8")),
                            roomType);
                    ((CardMessageHolder) holder).titleText.setText(info.title);
                    ImageOptions opt = new ImageOptions.Builder().transform(new RoundedCornersTransformation(DimenUtils.dp2px(3.34F))).build();
                    ImageLoader.getInstance().loadWithOptions(info.coverUrl, ((CardMessageHolder) holder).cardImage, opt);
                    ((CardMessageHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.startJump(context, info.jumpUrl);
                        }
                    });
                } else if (type == 700) {
                    // Type 700 share card. Holders of view type 32 serve both sides, so the rule
                    // for the other side is removed and the margin on the other side zeroed before
                    // the start-side rule and 65dp margin are applied.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RichShareHolder) holder).bottomLayout.getLayoutParams();
                    ((RichShareHolder) holder).bottomLayout.setBackgroundResource(R.drawable.ahm);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.setMarginStart(DimenUtils.dp2px(65.0F));
                    layoutParams.setMarginEnd(0);
                    ((RichShareHolder) holder).bottomLayout.setLayoutParams(layoutParams);

                    // Every field except usid and uid is optional. getInt on those two throws when
                    // either is missing, and the catch below then abandons the rest of the bind.
                    String text = null;
                    if (data.has("shareText")) {
                        text = data.getString("shareText");
                    }
                    int usid = data.getInt("usid");
                    int uid = data.getInt("uid");

                    ((RichShareHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserProfileActivity.launch(context, usid, uid);
                        }
                    });

                    String momentText = null;
                    if (data.has("momentText")) {
                        momentText = data.getString("momentText");
                    }

                    JSONArray pifArr = null;
                    if (data.has("picArray")) {
                        pifArr = data.getJSONArray("picArray");
                    }

                    // The song URL goes into a builder so TextUtils.isEmpty can test it the same
                    // way as the name. Song data counts as present only when both the URL and the
                    // name are non-empty.
                    StringBuilder musicBuilder = new StringBuilder();
                    if (data.has("songUrl")) {
                        musicBuilder.append(data.getString("songUrl"));
                    }

                    String songName = null;
                    if (data.has("songName")) {
                        songName = data.getString("songName");
                    }

                    String avatarUrl = null;
                    if (data.has("momentUserAvatar")) {
                        avatarUrl = data.getString("momentUserAvatar");
                    }

                    String avatarName = null;
                    if (data.has("momentUserNick")) {
                        avatarName = data.getString("momentUserNick");
                    }

                    ((RichShareHolder) holder).titleText.setText(text);
                    ((RichShareHolder) holder).contentLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

                    ((RichShareHolder) holder).shareText.setText(TextUtils2.parseEmoji(context, momentText, 15));
                    ((RichShareHolder) holder).shareText.setVisibility(TextUtils.isEmpty(((RichShareHolder) holder).shareText.getText()) ? View.GONE : View.VISIBLE);


                    ((RichShareHolder) holder).pictureGrid.removeAllViews();
                    ((RichShareHolder) holder).pictureGrid.setVisibility(pifArr == null ? View.GONE : pifArr.length() > 0 ? View.VISIBLE : View.GONE);

                    // Picture layouts: one picture fills a 1x1 grid, and two sit side by side at
                    // 107x143dp. With three or more, the first is 143x143dp spanning both rows and
                    // the next two are 71x71dp. Only the first three pictures are shown on this
                    // side.
                    if (pifArr != null && pifArr.length() == 1) {
                        ((RichShareHolder) holder).pictureGrid.setColumnCount(1);
                        ((RichShareHolder) holder).pictureGrid.setRowCount(1);
                        GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams();
                        lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp1.height = ViewGroup.LayoutParams.MATCH_PARENT;

                        // The two bottom-corner flags are set only when both song fields are
                        // present.
                        RoundedCornersTransformation cornersHaoyou = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (!TextUtils.isEmpty(musicBuilder) && !TextUtils.isEmpty(songName)) {
                            cornersHaoyou.roundBottomLeft = true;
                            cornersHaoyou.roundBottomRight = true;
                        }

                        ImageOptions options = new ImageOptions.Builder()
                                .transform(cornersHaoyou)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();

                        AvatarImageView imageView = new AvatarImageView(context);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(0), imageView, options);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView, lp1);

                    } else if (pifArr != null && pifArr.length() == 2) {
                        ((RichShareHolder) holder).pictureGrid.setColumnCount(2);
                        ((RichShareHolder) holder).pictureGrid.setRowCount(1);

                        GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams();
                        lp1.width = DimenUtils.dp2px(107.0F);
                        lp1.height = DimenUtils.dp2px(143.0F);
                        lp1.setGravity(Gravity.START);

                        GridLayout.LayoutParams lp2 = new GridLayout.LayoutParams();
                        lp2.width = DimenUtils.dp2px(107.0F);
                        lp2.height = DimenUtils.dp2px(143.0F);
                        lp2.setGravity(Gravity.END);

                        // Each image's corner flags are chosen by whether both song fields are
                        // present, so the same picture count is drawn with different corners when
                        // song data exists.
                        RoundedCornersTransformation corners = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (TextUtils.isEmpty(musicBuilder) || TextUtils.isEmpty(songName)) {
                            corners.setCorners(false, true, false, true);
                        } else {
                            corners.setCorners(false, true, true, true);
                        }

                        ImageOptions options = new ImageOptions.Builder()
                                .transform(corners)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();

                        ImageView imageView = new AvatarImageView(context);
                        // FIT_XY stretches the picture to fill the fixed 107x143dp cell.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(0), imageView, options);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView, lp1);

                        RoundedCornersTransformation corners1 = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (TextUtils.isEmpty(musicBuilder) || TextUtils.isEmpty(songName)) {
                            corners1.setCorners(true, false, true, false);
                        } else {
                            corners1.setCorners(true, false, true, true);
                        }

                        ImageOptions options1 = new ImageOptions.Builder()
                                .transform(corners1)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();
                        ImageView imageView1 = new AvatarImageView(context);
                        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(1), imageView1, options1);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView1, lp2);
                    } else if (pifArr != null && pifArr.length() >= 3) {
                        ((RichShareHolder) holder).pictureGrid.setColumnCount(2);
                        ((RichShareHolder) holder).pictureGrid.setRowCount(2);


                        GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams();
                        lp1.width = DimenUtils.dp2px(143.0F);
                        lp1.height = DimenUtils.dp2px(143.0F);
                        // spec(0, 2) spans the first picture over rows 0 and 1, leaving the second
                        // column for two 71dp tiles.
                        lp1.rowSpec = GridLayout.spec(0, 2);
                        lp1.setGravity(Gravity.START);
                        RoundedCornersTransformation corners = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (TextUtils.isEmpty(musicBuilder) || TextUtils.isEmpty(songName)) {
                            corners.setCorners(false, true, false, true);
                        } else {
                            corners.setCorners(false, true, true, true);
                        }

                        ImageOptions options = new ImageOptions.Builder()
                                .transform(corners)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();
                        AvatarImageView imageView = new AvatarImageView(context);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(0), imageView, options);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView, lp1);

                        GridLayout.LayoutParams lp2 = new GridLayout.LayoutParams();
                        lp2.width = DimenUtils.dp2px(71.0F);
                        lp2.height = DimenUtils.dp2px(71.0F);

                        RoundedCornersTransformation corners1 = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        // The middle tile's corner flags are fixed; only the first and third tiles
                        // vary with song data.
                        corners1.setCorners(true, false, true, true);
                        ImageOptions options1 = new ImageOptions.Builder()
                                .transform(corners1)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();
                        AvatarImageView imageView1 = new AvatarImageView(context);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(1), imageView1, options1);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView1, lp2);

                        GridLayout.LayoutParams lp3 = new GridLayout.LayoutParams();
                        lp3.width = DimenUtils.dp2px(71.0F);
                        lp3.height = DimenUtils.dp2px(71.0F);
                        // Gravity BOTTOM aligns the third tile to the bottom of its grid cell.
                        lp3.setGravity(Gravity.BOTTOM);
                        RoundedCornersTransformation corners2 = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (TextUtils.isEmpty(musicBuilder) || TextUtils.isEmpty(songName)) {
                            corners2.setCorners(true, true, true, false);
                        } else {
                            corners2.setCorners(true, true, true, true);
                        }

                        ImageOptions options2 = new ImageOptions.Builder()
                                .transform(corners2)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();
                        AvatarImageView imageView2 = new AvatarImageView(context);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(2), imageView2, options2);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView2, lp3);
                    }

                    ((RichShareHolder) holder).cardRoot.setVisibility(((RichShareHolder) holder).pictureGrid.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    // The moment author's avatar and nick fill the footer; either may be null when
                    // the payload lacks it.
                    ImageLoader.getInstance().load(avatarUrl, ((RichShareHolder) holder).avatarView);
                    ((RichShareHolder) holder).actionText.setText(avatarName);
                } else if (type == 204) {
                    // Type 204 shows the payload's "text", or a generic unsupported-message string
                    // when that is empty or missing.
                    String text = data.optString("text");
                    if (!TextUtils.isEmpty(text)) {
                        ((PlaceholderMessageHolder) holder).textView.setText(text);
                    } else {
                        ((PlaceholderMessageHolder) holder).textView.setText(AppRuntime.getStringById(R.string.chat_unsupported_message));
                    }
                } else if (type == 105) {  //房间分享
                    // Type 105 room share: "comment", "roomName", "roomId" and "roomType" must
                    // exist, or getString and getInt throw and the bind stops. Only roomName and
                    // roomId are kept; the avatar is optional, and roomKind stays 0 when absent.
                    data.getString("comment");
                    if (data.has("roomAvater")) {
                        roomInfo.avatarUrl = data.getString("roomAvater");
                    }
                    roomInfo.roomName = data.getString("roomName");
                    roomInfo.roomId = data.getInt("roomId");
                    data.getInt("roomType");
                    if (data.has("roomKind")) {
                        roomInfo.roomKind = data.getInt("roomKind");
                    }
                    // 10dp corners with two of the four flags set, and the image stretched to the
                    // view with j8 as default.
                    RoundedCornersTransformation corners = new RoundedCornersTransformation(DimenUtils.dp2px(10.0F));
                    corners.setCorners(false, false, true, true);
                    ImageOptions options = new ImageOptions.Builder()
                            .scaleType(ImageView.ScaleType.FIT_XY)
                            .defaultImage(R.drawable.j8)
                            .transform(corners)
                            .build();
                    ImageLoader.getInstance().loadWithOptions(roomInfo.avatarUrl, ((RoomInviteHolder) holder).avatarImage, options);
                    ((RoomInviteHolder) holder).roomNameText.setText(roomInfo.roomName);
                    ((RoomInviteHolder) holder).inviteText.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a4j), roomInfo.roomId));
                    ((RoomInviteHolder) holder).roomInner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // roomKind 0 posts a room update event with code 6601 carrying the
                            // room ID and name, plus an analytics entry. Any other kind opens
                            // RoomSettingsActivity for the room ID.
                            if (roomInfo.roomKind == 0) {
                                Bundle data = new Bundle();
                                data.putInt("extra_kroom_id", roomInfo.roomId);
                                data.putString("extra_kroom_name", roomInfo.roomName);
                                EventBus.RoomUpdateEvent event = new EventBus.RoomUpdateEvent(6601);
                                ((EventBus.Event) event).data = data;
                                EventBus.getDefault().post(event);
                                new Analytics.AnalyticsEvent("app_room_entrance").put("room_entrance", "1V1私聊页对方分享入口").put("room_order", "").build().report();
                            } else {
                                Intent intent = new Intent(context, RoomSettingsActivity.class);
                                intent.putExtra(RoomSettingsActivity.Companion.getExtraRoomId(), roomInfo.roomId);
                                JumpUtils.safeStartActivity(context, intent);
                            }
                        }
                    });
                } else if (type == 201) {
                    // Type 201 share: the payload is mapped to CustomMessageData. The title gets
                    // an "x" before the name in left-to-right layouts and after it in
                    // right-to-left ones, e.g. the name Rose gives xRose or Rosex.
                    CustomMessageData media = JsonUtils.parseJsonType(data.toString(), CustomMessageData.class);
                    ImageLoader.getInstance().load(media.getCoverUrl(), ((ShareHolder) holder).shareImage);
                    ((BaseMessageHolder) holder).leftText.setVisibility(View.VISIBLE);
                    ((BaseMessageHolder) holder).leftText.setText(AppRuntime.getStringById(R.string.a7_));
                    String hanzi = StringUtils.isRtlLayout() ? "" : "x";
                    ((ShareHolder) holder).shareTitle.setText(hanzi + media.getName() + (StringUtils.isRtlLayout() ? "x" : ""));
                } else if (type == 602) {
                    // Type 602: the message text and gift image are each optional. With no image
                    // the view is hidden, so a recycled holder shows none.
                    if (data.has("msg_content")) {
                        String content = data.getString("msg_content");
                        ((GiftMessageHolder) holder).messageText.setText(content);
                    }

                    // 加载礼物图片
                    if (data.has("gift_image")) {
                        String giftImageUrl = data.getString("gift_image");
                        ((GiftMessageHolder) holder).giftImage.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().load(giftImageUrl, ((GiftMessageHolder) holder).giftImage);
                    } else {
                        ((GiftMessageHolder) holder).giftImage.setVisibility(View.GONE);
                    }

                } else if (type == 603) {
                    // A courting card: the page answers it (CoupleAnswerDialog) while it is open
                    // (0); the answer (1 yes, 2 no) is stored on the message and shows here.
                    int answer = v2TIMMessage.getLocalCustomInt();
                    ((PlaceholderMessageHolder) holder).textView.setText(answer == 1 ? AppRuntime.getStringById(R.string.ku)
                            : answer == 2 ? AppRuntime.getStringById(R.string.lh) : session.getNick() + AppRuntime.getStringById(R.string.ll));
                    ((PlaceholderMessageHolder) holder).textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v2TIMMessage.getLocalCustomInt() == 0 && actionListener != null) {
                                // The sender ID string is parsed as an int, and the ring ID comes
                                // from the payload, with 0 when absent.
                                actionListener.onCardAction(v2TIMMessage, Integer.parseInt(v2TIMMessage.getSender()), data.optInt("ringId"),
                                        session.getSex(), session.getAvatar(), currentUser.getAvatar(), session.getNick());
                            }
                        }
                    });
                } else if (type == 500) {
                    // Type 500 reads its text from the description JSON, not the payload. The
                    // payload's "aphone" object is kept as a string and handed to the jump handler
                    // when the link text is tapped.
                    String text = object.getString("text");
                    JSONObject aphoneInfo = data.getJSONObject("aphone");
                    String phoneJson = aphoneInfo.toString();
                    ((BaseMessageHolder) holder).leftText.setVisibility(View.VISIBLE);
                    ((BaseMessageHolder) holder).leftText.setText(text);
                    ((EmptyStateHolder) holder).emptyTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(phoneJson)) {
                                JumpUtils.handleJumpJson(phoneJson);
                            }
                        }
                    });
                } else if (type == 203) {
                    // Type 203 tip: for tip types other than 3, a status word is appended after a
                    // space and colored, e.g. a 3-character tip puts the span from index 4 to the
                    // end. Mark 1 picks the pi word and the lighter color; otherwise the follow
                    // word is used.
                    String tipsContent = data.getString("text");
                    int tipsType = data.getInt("type");
                    // An empty text leaves the holder's previous text, tag and enabled state
                    // untouched. The tag carries the tip type for the holder's click report, and a
                    // mark of 1 disables the view so it takes no more taps.
                    if (!TextUtils.isEmpty(tipsContent)) {
                        if (tipsType != 3) {
                            String status = v2TIMMessage.getLocalCustomInt() == 1 ? AppRuntime.getStringById(R.string.pi) : AppRuntime.getStringById(R.string.chat_follow);
                            SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(tipsContent + " " + status);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(v2TIMMessage.getLocalCustomInt() == 1 ? "#92DEC5" : "#32E5AA")), tipsContent.length() + 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TimeTipHolder) holder).tipView.setText(ssb);
                        } else {
                            ((TimeTipHolder) holder).tipView.setText(tipsContent);
                        }
                        ((TimeTipHolder) holder).tipView.setTag(tipsType);
                        ((TimeTipHolder) holder).tipView.setEnabled(v2TIMMessage.getLocalCustomInt() != 1);
                    }
                }
            } catch (Exception e) {
                // Any JSON or cast failure is printed; whatever the branch had already set stays
                // on screen.
                e.printStackTrace();
            }
        } else {
            // Elements not handled above get a generic string, either in leftText for base holders
            // or in the placeholder's text view.
            if (holder instanceof BaseMessageHolder) {
                ((BaseMessageHolder) holder).leftText.setVisibility(View.VISIBLE);
                ((BaseMessageHolder) holder).leftText.setText(AppRuntime.getStringById(R.string.chat_unsupported));
            } else if (holder instanceof PlaceholderMessageHolder) {
                ((PlaceholderMessageHolder) holder).textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the right (own) half. After the shared reset, one branch runs by element type, and
     * most branches fall through to the final block. That block shows a spinner while sending,
     * nothing after success, and a tappable failure icon on failure. Branches that return early
     * skip it: custom types -1900, 1700, 204, 110 and 203, the gift share in case 4, text with
     * mark 1, and any JSON error.
     */
    private void bindSentMessage(RecyclerView.ViewHolder holder, V2TIMMessage v2TIMMessage, int position) {
        if (holder instanceof BaseMessageHolder) {
            BaseMessageHolder baseHolder = (BaseMessageHolder) holder;
            UserInfo2 info = currentUser;
            // Inflated once per holder, as on the left side, with rightInflated guarding repeat
            // work.
            if (!baseHolder.rightInflated) {
                baseHolder.inflateRight();
            }
            if (baseHolder.leftContent != null) {
                baseHolder.leftContent.setVisibility(View.GONE);
            }
            if (baseHolder.rightContent != null) {
                baseHolder.rightContent.setVisibility(View.VISIBLE);
            }
            if (baseHolder.rightText != null) {
                baseHolder.rightText.setVisibility(View.GONE);
                baseHolder.rightText.setTag(position);
                baseHolder.rightText.setOnLongClickListener(this);
                baseHolder.rightText.setOnClickListener(null);
            }
            if (baseHolder.rightBubble != null && info != null) {
                baseHolder.rightBubble.setAvatarUrl(info.getAvatarUrl());
                baseHolder.rightBubble.setOnClickListener(this);
                baseHolder.rightBubble.setFrameVisible(false);
            }
            // Spinner and failure icon start hidden; the status block at the end decides which
            // one, if any, shows.
            if (baseHolder.sendProgress != null) {
                baseHolder.sendProgress.setVisibility(View.GONE);
            }
            if (baseHolder.sendFailIcon != null) {
                baseHolder.sendFailIcon.setVisibility(View.GONE);
            }
            if (baseHolder.tipText != null) {
                baseHolder.tipText.setVisibility(View.GONE);
            }
        }

        // Image branch; an empty image list shows the hv drawable with no tap action instead of
        // loading anything.
        if (v2TIMMessage.getImageElem() != null) {
            ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
            imageMessageHolder.rightImage.setVisibility(View.VISIBLE);
            if (v2TIMMessage.getImageElem().getImageList().size() > 0) {
                ImageOptions imageOptions = new ImageOptions.Builder().transform(new RoundedCornersTransformation(DimenUtils.dp2px(12.0F))).placeholder(R.drawable.j8).error(R.drawable.j8).fallback(R.drawable.j8).build();

                ImageLoader.getInstance().loadWithListener(v2TIMMessage.getImageElem().getImageList().get(0).getUrl(), imageMessageHolder.rightImage, imageOptions, new app.callback.Callback<Drawable>() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
                        imageMessageHolder.rightCaption.setVisibility(View.GONE);
                        ReportManager.notifyUid(587);
                    }

                    @Override
                    public void onError() {
                        ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
                        imageMessageHolder.rightCaption.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStart() {
                        ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
                        imageMessageHolder.rightCaption.setVisibility(View.VISIBLE);
                    }
                });
                imageMessageHolder.rightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onImageClick(v2TIMMessage.getImageElem().getImageList().get(0).getUrl());
                        }
                    }
                });
            } else {
                imageMessageHolder.rightImage.setImageResource(R.drawable.hv);
                imageMessageHolder.rightImage.setOnClickListener(null);
            }

            // Non-empty local custom data is shown as HTML in the tip line below the image.
            if (!TextUtils.isEmpty(v2TIMMessage.getLocalCustomData())) {
                ((BaseMessageHolder) holder).tipText.setVisibility(View.VISIBLE);
                ((BaseMessageHolder) holder).tipText.setText(Html.fromHtml(v2TIMMessage.getLocalCustomData()));
            }
        } else if (v2TIMMessage.getTextElem() != null) {
            // Text branch: non-empty local data shows as an HTML tip with its top margin cleared.
            // That visible tip then raises the row's bottom margin to 10dp below.
            if (!TextUtils.isEmpty(v2TIMMessage.getLocalCustomData())) {
                BaseMessageHolder baseHolder = (BaseMessageHolder) holder;
                LinearLayout.LayoutParams hparams = (LinearLayout.LayoutParams) baseHolder.tipText.getLayoutParams();
                hparams.topMargin = 0;
                baseHolder.tipText.setVisibility(View.VISIBLE);
                baseHolder.tipText.setText(Html.fromHtml(v2TIMMessage.getLocalCustomData()));
            }
            String bubble = currentUser != null ? currentUser.getChatBubble() : null;
            ImageLoader.loadBubble(bubble, ((BaseMessageHolder) holder).rightText, "right.png");
            ((BaseMessageHolder) holder).rightText.setVisibility(View.VISIBLE);
            ((BaseMessageHolder) holder).rightText.setText(TextUtils2.parseEmoji(context, v2TIMMessage.getTextElem().getText(), 18));
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == getItemCount() - 1) {
                params.bottomMargin = bottomSpacing;
            } else {
                params.bottomMargin = DimenUtils.dp2px(((BaseMessageHolder) holder).tipText.getVisibility() == View.VISIBLE ? 10.0F : 2.0F);
            }
            BaseMessageHolder baseHolder = (BaseMessageHolder) holder;
            LinearLayout.LayoutParams hparams = (LinearLayout.LayoutParams) baseHolder.rightContent.getLayoutParams();
            if (baseHolder.timeLayout.getVisibility() == View.VISIBLE) {
                hparams.setMargins(hparams.leftMargin, -DimenUtils.dp2px(5.0F), hparams.rightMargin, hparams.bottomMargin);
            } else {
                hparams.setMargins(hparams.leftMargin, 0, hparams.rightMargin, hparams.bottomMargin);
            }

            // Mark 1 on a sent text skips the send-status block, so neither spinner nor failure
            // icon shows for it.
            if (v2TIMMessage.getLocalCustomInt() == 1) {
                return;
            }
        } else if (v2TIMMessage.getSoundElem() != null) {
            // Local data "1" is the played mark and is not shown as a tip; any other non-empty
            // value is rendered as HTML.
            if (!TextUtils.isEmpty(v2TIMMessage.getLocalCustomData())
                    && !"1".equals(v2TIMMessage.getLocalCustomData())) {
                BaseMessageHolder baseHolder = (BaseMessageHolder) holder;
                LinearLayout.LayoutParams hparams = (LinearLayout.LayoutParams) baseHolder.tipText.getLayoutParams();
                hparams.topMargin = 0;
                baseHolder.tipText.setVisibility(View.VISIBLE);
                baseHolder.tipText.setText(Html.fromHtml(v2TIMMessage.getLocalCustomData()));
            }
            String bubble = currentUser != null ? currentUser.getChatBubble() : null;
            ImageLoader.loadBubble(bubble, ((VoiceMessageHolder) holder).rightVoiceLayout, "right.png");
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == getItemCount() - 1) {
                params.bottomMargin = bottomSpacing;
            } else {
                params.bottomMargin = DimenUtils.dp2px(((BaseMessageHolder) holder).tipText.getVisibility() == View.VISIBLE ? 10.0F : 2.0F);
            }
            BaseMessageHolder baseHolder = (BaseMessageHolder) holder;

            LinearLayout.LayoutParams hparams = (LinearLayout.LayoutParams) baseHolder.rightContent.getLayoutParams();
            if (baseHolder.timeLayout.getVisibility() == View.VISIBLE) {
                hparams.setMargins(hparams.leftMargin, -DimenUtils.dp2px(5.0F), hparams.rightMargin, hparams.bottomMargin);
            } else {
                hparams.setMargins(hparams.leftMargin, 0, hparams.rightMargin, hparams.bottomMargin);
            }

            // Status 6 or mark 6 shows the qg notice in place of the voice bubble, without any of
            // the play wiring below.
            if (v2TIMMessage.getStatus() == 6 || v2TIMMessage.getLocalCustomInt() == 6) {
                ((VoiceMessageHolder) holder).durationText.setText(AppRuntime.getStringById(R.string.qg));
                baseHolder.rightContent.setVisibility(View.GONE);
                ((VoiceMessageHolder) holder).durationText.setVisibility(View.VISIBLE);
            } else {
                VoiceMessageHolder voiceHolder = (VoiceMessageHolder) holder;
                voiceHolder.durationText.setVisibility(View.GONE);
                baseHolder.rightContent.setVisibility(View.VISIBLE);
                baseHolder.rightText.setVisibility(View.VISIBLE);
                // As on the left, both the duration text and the voice layout carry the position
                // and start playback through onClick.
                baseHolder.rightText.setOnClickListener(this);
                baseHolder.rightText.setText(v2TIMMessage.getSoundElem().getDuration() + "''");
                voiceHolder.rightVoiceLayout.setTag(position);
                voiceHolder.rightVoiceLayout.setOnClickListener(this);
                voiceHolder.rightVoiceLayout.setOnLongClickListener(this);
                voiceHolder.rightVoiceLayout.requestLayout();
                if (position == playingPosition) {
                    voiceHolder.rightVoiceAnim.stepToFrame(0, true);
                } else {
                    voiceHolder.rightVoiceAnim.stepToFrame(0, false);
                }
            }
        } else if (v2TIMMessage.getCustomElem() != null) {
            // neutralMsgType stays -1 unless a branch leaves its drawing to the switch after the
            // try: 2 for a room share, 4 for a gift share.
            JSONObject object = null;

            ShareHolder shareHolder;
            PendingRoomInfo roomInfo = new PendingRoomInfo();
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            UserInfo2 info = currentUser;
            CustomMessageData mediaInfo = null;
            int neutralMsgType = -1;
            try {
                object = new JSONObject(customElem.getDescription());
                int type = object.getInt("type");

                // -1900 shows an HTML notice whose tap calls onNoticeClick; it returns before the
                // status indicators.
                if (-1900 == type) {
                    ((PlaceholderMessageHolder) holder).textView.setText(Html.fromHtml(AppRuntime.getStringById(R.string.chat_gift_needed)));
                    ((PlaceholderMessageHolder) holder).textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onNoticeClick();
                            }
                        }
                    });
                    return;
                } else if (1700 == type) {
                    // 1700 on this side only shows the room name, start time and own avatar; no
                    // button is wired.
                    if (info != null) {
                        ((GuildInviteHolder) holder).rightBubble.setAvatarUrl(info.avatar);
                    }
                    JSONObject data = new JSONObject(new String(customElem.getData(), "utf-8"));
                    String guildName = data.optString("roomName");
                    String title = data.optString("beginTime");
                    ((GuildInviteHolder) holder).rightGuildNameText.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.chat_event_room), guildName));
                    ((GuildInviteHolder) holder).rightGuildTitleText.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.chat_event_starts), title));
                    return;
                } else if (1500 == type) {
                    Type roomType = new com.google.gson.reflect.TypeToken<CustomMessageData>() {
                    }.getType();
                    CustomMessageData cardInfo = (CustomMessageData) JsonUtils.parseJsonType(new String(customElem.getData(), Charset.forName("UTF-8")), roomType);
                    ((CardMessageHolder) holder).rightTitleText.setText(cardInfo.title);
                    ImageOptions opt = new ImageOptions.Builder().transform(new RoundedCornersTransformation(DimenUtils.dp2px(3.34F))).build();
                    ImageLoader.getInstance().loadWithOptions(cardInfo.coverUrl, ((CardMessageHolder) holder).rightCardImage, opt);
                    CustomMessageData info4 = cardInfo;
                    ((CardMessageHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.startJump(context, info4.jumpUrl);
                        }
                    });
                } else if (type == 204) {
                    // 204 reads "text" from the payload and falls back to a generic string, then
                    // returns.
                    String data = new String(customElem.getData(), Charset.forName("UTF-8"));
                    JSONObject object1 = new JSONObject(data);
                    String text = object1.optString("text");
                    if (!TextUtils.isEmpty(text)) {
                        ((PlaceholderMessageHolder) holder).textView.setText(text);
                    } else {
                        ((PlaceholderMessageHolder) holder).textView.setText(AppRuntime.getStringById(R.string.chat_unsupported_message));
                    }
                    return;
                } else if (type == 110) {
                    // 110 shows a fixed prompt plus the chat_notify_on word, colored from just
                    // after the space to the end. The holder's own listener opens notification
                    // settings.
                    String str = AppRuntime.getStringById(R.string.zt);
                    SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(str + " " + AppRuntime.getStringById(R.string.chat_notify_on));
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#5EEBD3")), str.length() + 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((NotificationSettingsHolder) holder).settingsButton.setText(ssb);
                    return;
                } else if (type == 701) {
                    String data = new String(customElem.getData(), Charset.forName("UTF-8"));
                    JSONObject object1 = new JSONObject(data);
                    // 701 requires a "txt" field; without it getString throws and the bind returns
                    // through the catch.
                    String t = object1.getString("txt");
                    ((PlaceholderMessageHolder) holder).textView.setText(t);
                } else if (type == 700) {
                    // Mirror of the received type 700 card: an end-side rule and 65dp end margin,
                    // with the start rule removed for recycled holders.
                    JSONObject object1 = new JSONObject(new String(customElem.getData(), Charset.forName("UTF-8")));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RichShareHolder) holder).bottomLayout.getLayoutParams();
                    ((RichShareHolder) holder).bottomLayout.setBackgroundResource(R.drawable.aix);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                    layoutParams.setMarginEnd(DimenUtils.dp2px(65.0F));
                    layoutParams.setMarginStart(0);
                    ((RichShareHolder) holder).bottomLayout.setLayoutParams(layoutParams);

                    String text = null;
                    if (object1.has("shareText")) {
                        text = object1.getString("shareText");
                    }

                    int usid = object1.getInt("usid");
                    int uid = object1.getInt("uid");

                    ((RichShareHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserProfileActivity.launch(context, usid, uid);
                        }
                    });

                    String momentText = null;
                    if (object1.has("momentText")) {
                        momentText = object1.getString("momentText");
                    }

                    JSONArray pifArr = null;
                    if (object1.has("picArray")) {
                        pifArr = object1.getJSONArray("picArray");
                    }

                    StringBuilder musicBuilder = new StringBuilder();
                    if (object1.has("songUrl")) {
                        musicBuilder.append(object1.getString("songUrl"));
                    }

                    String songName = null;
                    if (object1.has("songName")) {
                        songName = object1.getString("songName");
                    }

                    String avatarUrl = null;
                    if (object1.has("momentUserAvatar")) {
                        avatarUrl = object1.getString("momentUserAvatar");
                    }

                    String avatarName = null;
                    if (object1.has("momentUserNick")) {
                        avatarName = object1.getString("momentUserNick");
                    }

                    ((RichShareHolder) holder).titleText.setText(text);
                    ((RichShareHolder) holder).contentLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

                    ((RichShareHolder) holder).shareText.setText(TextUtils2.parseEmoji(context, momentText, 15));
                    ((RichShareHolder) holder).shareText.setVisibility(TextUtils.isEmpty(((RichShareHolder) holder).shareText.getText()) ? View.GONE : View.VISIBLE);

                    ((RichShareHolder) holder).pictureGrid.removeAllViews();
                    ((RichShareHolder) holder).pictureGrid.setVisibility(pifArr == null ? View.GONE : pifArr.length() > 0 ? View.VISIBLE : View.GONE);

                    // Same one, two and three-or-more picture layouts as the received card, with
                    // the third tile handled differently below.
                    if (pifArr != null && pifArr.length() == 1) {
                        ((RichShareHolder) holder).pictureGrid.setColumnCount(1);
                        ((RichShareHolder) holder).pictureGrid.setRowCount(1);
                        GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams();
                        lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp1.height = ViewGroup.LayoutParams.MATCH_PARENT;

                        RoundedCornersTransformation cornersHaoyou = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (!TextUtils.isEmpty(musicBuilder) && !TextUtils.isEmpty(songName)) {
                            cornersHaoyou.roundBottomLeft = true;
                            cornersHaoyou.roundBottomRight = true;
                        }

                        ImageOptions options = new ImageOptions.Builder()
                                .transform(cornersHaoyou)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();

                        AvatarImageView imageView = new AvatarImageView(context);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(0), imageView, options);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView, lp1);
                    } else if (pifArr != null && pifArr.length() == 2) {
                        ((RichShareHolder) holder).pictureGrid.setColumnCount(2);
                        ((RichShareHolder) holder).pictureGrid.setRowCount(1);
                        GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams();
                        lp1.width = DimenUtils.dp2px(107.0F);
                        lp1.height = DimenUtils.dp2px(143.0F);
                        lp1.setGravity(Gravity.START);

                        GridLayout.LayoutParams lp2 = new GridLayout.LayoutParams();
                        lp2.width = DimenUtils.dp2px(107.0F);
                        lp2.height = DimenUtils.dp2px(143.0F);
                        lp2.setGravity(Gravity.END);

                        RoundedCornersTransformation corners = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (TextUtils.isEmpty(musicBuilder) || TextUtils.isEmpty(songName)) {
                            corners.setCorners(false, true, false, true);
                        } else {
                            corners.setCorners(false, true, true, true);
                        }

                        ImageOptions options = new ImageOptions.Builder()
                                .transform(corners)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();

                        ImageView imageView = new AvatarImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(0), imageView, options);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView, lp1);

                        RoundedCornersTransformation corners1 = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (TextUtils.isEmpty(musicBuilder) || TextUtils.isEmpty(songName)) {
                            corners1.setCorners(true, false, true, false);
                        } else {
                            corners1.setCorners(true, false, true, true);
                        }

                        ImageOptions options1 = new ImageOptions.Builder()
                                .transform(corners1)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();
                        ImageView imageView1 = new AvatarImageView(context);
                        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(1), imageView1, options1);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView1, lp2);
                    } else if (pifArr != null && pifArr.length() >= 3) {
                        ((RichShareHolder) holder).pictureGrid.setColumnCount(2);
                        ((RichShareHolder) holder).pictureGrid.setRowCount(2);
                        GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams();
                        lp1.width = DimenUtils.dp2px(143.0F);
                        lp1.height = DimenUtils.dp2px(143.0F);
                        lp1.rowSpec = GridLayout.spec(0, 2);
                        lp1.setGravity(Gravity.START);

                        RoundedCornersTransformation corners = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (TextUtils.isEmpty(musicBuilder) || TextUtils.isEmpty(songName)) {
                            corners.setCorners(false, true, false, true);
                        } else {
                            corners.setCorners(false, true, true, true);
                        }
                        ImageOptions options = new ImageOptions.Builder()
                                .transform(corners)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();
                        AvatarImageView imageView = new AvatarImageView(context);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(0), imageView, options);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView, lp1);

                        GridLayout.LayoutParams lp2 = new GridLayout.LayoutParams();
                        lp2.width = DimenUtils.dp2px(71.0F);
                        lp2.height = DimenUtils.dp2px(71.0F);

                        RoundedCornersTransformation corners1 = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        corners1.setCorners(true, false, true, true);
                        ImageOptions options1 = new ImageOptions.Builder()
                                .transform(corners1)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();
                        AvatarImageView imageView1 = new AvatarImageView(context);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(1), imageView1, options1);
                        ((RichShareHolder) holder).pictureGrid.addView(imageView1, lp2);

                        GridLayout.LayoutParams lp3 = new GridLayout.LayoutParams();
                        lp3.width = DimenUtils.dp2px(71.0F);
                        lp3.height = DimenUtils.dp2px(71.0F);
                        lp3.setGravity(Gravity.BOTTOM);

                        RoundedCornersTransformation corners2 = new RoundedCornersTransformation(DimenUtils.dp2px(7.0F));
                        if (TextUtils.isEmpty(musicBuilder) || TextUtils.isEmpty(songName)) {
                            corners2.setCorners(true, true, true, false);
                        } else {
                            corners2.setCorners(true, true, true, true);
                        }

                        ImageOptions options2 = new ImageOptions.Builder()
                                .transform(corners2)
                                .placeholder(R.drawable.j8)
                                .errorImage(R.drawable.j8)
                                .emptyImage(R.drawable.j8)
                                .build();
                        AvatarImageView imageView2 = new AvatarImageView(context);
                        ImageLoader.getInstance().loadWithOptions(pifArr.getString(2), imageView2, options2);

                        // More than three pictures: overlay the remaining count on the third one.
                        if (pifArr.length() > 3) {
                            // The third tile is wrapped in a RelativeLayout so a centered "+N"
                            // label in white (-1 as a color int) covers it; N is the count beyond
                            // three, e.g. 5 pictures give +2. The label background depends on
                            // whether both song fields are present.
                            RelativeLayout imgs = new RelativeLayout(context);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            imgs.addView(imageView2, params);
                            TextView2 textView = new TextView2(context);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(-1);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                            textView.setText("+" + (pifArr.length() - 3));
                            textView.setBackgroundResource(!TextUtils.isEmpty(musicBuilder) && !TextUtils.isEmpty(songName) ? R.drawable.aiz : R.drawable.aj0);
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            imgs.addView(textView, params1);
                            ((RichShareHolder) holder).pictureGrid.addView(imgs, lp3);
                        } else {
                            ((RichShareHolder) holder).pictureGrid.addView(imageView2, lp3);
                        }
                    }
                    ((RichShareHolder) holder).cardRoot.setVisibility(((RichShareHolder) holder).pictureGrid.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    ImageLoader.getInstance().load(avatarUrl, ((RichShareHolder) holder).avatarView);
                    ((RichShareHolder) holder).actionText.setText(avatarName);
                } else if (type == 602) {
                    // 602 fills the message text and gift image when they are present, then falls
                    // through to the status block.
                    object = new JSONObject(new String(customElem.getData(), Charset.forName("UTF-8")));
                    if (object.has("msg_content")) {
                        String content = object.getString("msg_content");
                        ((GiftMessageHolder) holder).messageText.setText(content);
                    }
                    if (object.has("gift_image")) {
                        String giftImageUrl = object.getString("gift_image");
                        ImageLoader.getInstance().load(giftImageUrl, ((GiftMessageHolder) holder).giftImage);
                    }
                } else if (type == 105) {
                    // 105 on this side also requires "roomAvater"; the drawing happens in case 2
                    // after the try.
                    object = new JSONObject(new String(customElem.getData(), Charset.forName("UTF-8")));
                    object.getString("comment");
                    roomInfo.avatarUrl = object.getString("roomAvater");
                    roomInfo.roomName = object.getString("roomName");
                    roomInfo.roomId = object.getInt("roomId");
                    object.getInt("roomType");
                    if (object.has("roomKind")) {
                        roomInfo.roomKind = object.getInt("roomKind");
                    }
                    neutralMsgType = 2;
                } else if (type == 201) {
                    object = new JSONObject(new String(customElem.getData(), Charset.forName("UTF-8")));
                    // 201 maps the payload with Gson and leaves the drawing to case 4.
                    mediaInfo = JsonUtils.parseJsonType(object.toString(), CustomMessageData.class);
                    neutralMsgType = 4;
                } else if (type == 203) {
                    // 203 renders like the received tip and returns without status indicators.
                    object = new JSONObject(new String(customElem.getData(), Charset.forName("UTF-8")));
                    String tipsContent = object.getString("text");
                    int tipsType = object.getInt("type");
                    if (!TextUtils.isEmpty(tipsContent)) {
                        if (tipsType != 3) {
                            String status = v2TIMMessage.getLocalCustomInt() == 1 ? AppRuntime.getStringById(R.string.pi) : AppRuntime.getStringById(R.string.chat_follow);
                            SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(tipsContent + " " + status);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(v2TIMMessage.getLocalCustomInt() == 1 ? "#92DEC5" : "#32E5AA")), tipsContent.length() + 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TimeTipHolder) holder).tipView.setText(ssb);
                        } else {
                            ((TimeTipHolder) holder).tipView.setText(tipsContent);
                        }
                        ((TimeTipHolder) holder).tipView.setTag(tipsType);
                        ((TimeTipHolder) holder).tipView.setEnabled(v2TIMMessage.getLocalCustomInt() != 1);
                    }
                    return;
                }
            } catch (Exception e) {
                // A failure here returns before the status block as well, so the indicators stay
                // hidden.
                e.printStackTrace();
                return;
            }

            // Deferred drawing for room shares (2) and gift shares (4); -1 does nothing here.
            switch (neutralMsgType) {
                case 2:
                    RoundedCornersTransformation corners = new RoundedCornersTransformation(DimenUtils.dp2px(10.0F));
                    corners.setCorners(false, false, true, true);
                    ImageOptions options = new ImageOptions.Builder()
                            .scaleType(ImageView.ScaleType.FIT_XY)
                            .defaultImage(R.drawable.j8)
                            .transform(corners)
                            .build();
                    // Room image, name and ID go into the right-side views. Joining always posts
                    // the 6601 room event with ID and name, whatever roomKind was read.
                    ImageLoader.getInstance().loadWithOptions(roomInfo.avatarUrl, ((RoomInviteHolder) holder).roomImage, options);
                    ((RoomInviteHolder) holder).roomIdText.setText(roomInfo.roomName);
                    ((RoomInviteHolder) holder).roomNameView.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a4j), roomInfo.roomId));
                    ((RoomInviteHolder) holder).joinLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle data = new Bundle();
                            data.putInt("extra_kroom_id", roomInfo.roomId);
                            data.putString("extra_kroom_name", roomInfo.roomName);
                            EventBus.RoomUpdateEvent event = new EventBus.RoomUpdateEvent(6601);
                            ((EventBus.Event) event).data = data;
                            EventBus.getDefault().post(event);
                            new Analytics.AnalyticsEvent("app_room_entrance").put("room_entrance", "1V1私聊页对方分享入口").put("room_order", "").build().report();
                        }
                    });
                    break;
                case 4:
                    shareHolder = (ShareHolder) holder;
                    shareHolder.shareTag.setVisibility(View.VISIBLE);
                    // mediaInfo type 0 picks chat_gift_sent, and any other type chat_gift. The tip
                    // line is hidden and the status block skipped.
                    shareHolder.shareTag.setText(AppRuntime.getStringById(mediaInfo.getType() == 0 ? R.string.chat_gift_sent : R.string.chat_gift));
                    ImageLoader.getInstance().load(mediaInfo.getCoverUrl(), shareHolder.shareImage2);
                    String hanzi = StringUtils.isRtlLayout() ? "" : "x";
                    shareHolder.shareDesc.setText(hanzi + mediaInfo.getName() + (StringUtils.isRtlLayout() ? "x" : ""));
                    ((BaseMessageHolder) holder).tipText.setVisibility(View.GONE);
                    return;
            }
        }


        // Only the sending, success and failure statuses change the indicators; other statuses
        // keep the hidden state set at the top. On failure the icon carries the position, and its
        // tap opens the resend dialog through onClick.
        if (holder instanceof BaseMessageHolder) {
            if (v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                ((BaseMessageHolder) holder).sendProgress.setVisibility(View.VISIBLE);
                ((BaseMessageHolder) holder).sendFailIcon.setVisibility(View.GONE);
            } else if (v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                ((BaseMessageHolder) holder).sendProgress.setVisibility(View.GONE);
                ((BaseMessageHolder) holder).sendFailIcon.setVisibility(View.GONE);
            } else if (v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                ((BaseMessageHolder) holder).sendProgress.setVisibility(View.GONE);
                ((BaseMessageHolder) holder).sendFailIcon.setTag(position);
                ((BaseMessageHolder) holder).sendFailIcon.setVisibility(View.VISIBLE);
                ((BaseMessageHolder) holder).sendFailIcon.setOnClickListener(this);
            }
        }
    }

    /**
     * Answers a type 1840 invite through Action/Anchor.inviteJoinGuildRes. The second argument
     * goes out as gid and the third as anchorType; status 0 accepts, 1 declines, and fromUid names
     * the inviter. A successful response for either status marks the message 1 and disables both
     * passed buttons with the answered label. An unsuccessful response shows the request_failed
     * toast, and a transport failure only hides the loading view.
     */
    private void sendGuildInviteRes(V2TIMMessage v2TIMMessage, int category, int res, int status, int from_uid, TextView2 reject, TextView2 accept) {
        CacheManager.showLoading(context);
        HashMap<String, Object> map = RequestParams.buildRequest("Action/Anchor.inviteJoinGuildRes");
        map.put("anchorType", res);
        map.put("gid", category);
        map.put("status", status);
        map.put("fromUid", from_uid);

        HttpClient.request(map, new GameCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(int code, ApiResponse<Object> response, int id, Object data) {
                CacheManager.hideLoading();
                // The buttons are updated directly rather than through a rebind, so the change
                // shows at once; the mark makes later binds show the same state.
                if (response.isSuccess() && status == 0) {
                    v2TIMMessage.setLocalCustomInt(1);
                    reject.setEnabled(false);
                    accept.setEnabled(false);
                    accept.setText(AppRuntime.getStringById(R.string.chat_invite_answered));
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.chat_invite_accepted));
                } else if (response.isSuccess() && status == 1) {
                    v2TIMMessage.setLocalCustomInt(1);
                    reject.setEnabled(false);
                    accept.setEnabled(false);
                    accept.setText(AppRuntime.getStringById(R.string.chat_invite_answered));
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.chat_invite_declined));
                } else {
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(int code, String msg, int id, Object data) {
                CacheManager.hideLoading();
            }
        });
    }

    /**
     * Same answer flow for a type 1830 invite, sending only status and fromUid. Success disables
     * both buttons and marks the message, but leaves the button text until the next bind shows the
     * answered label.
     */
    private void sendBDCenterGuildRes(V2TIMMessage v2TIMMessage, int status, int from_uid, TextView2 reject, TextView2 accept) {
        CacheManager.showLoading(context);
        HashMap<String, Object> map = RequestParams.buildRequest("Action/BDCenter.inviteGuildRes");
        map.put("status", status);
        map.put("fromUid", from_uid);
        HttpClient.request(map, new GameCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(int code, ApiResponse<Object> response, int id, Object data) {
                CacheManager.hideLoading();
                if (response.isSuccess() && status == 0) {
                    v2TIMMessage.setLocalCustomInt(1);
                    reject.setEnabled(false);
                    accept.setEnabled(false);
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.chat_invite_accepted));
                } else if (response.isSuccess() && status == 1) {
                    v2TIMMessage.setLocalCustomInt(1);
                    reject.setEnabled(false);
                    accept.setEnabled(false);
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.chat_invite_declined));
                } else {
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(int code, String msg, int id, Object data) {
                CacheManager.hideLoading();
            }
        });
    }

    /**
     * Type 1831 counterpart of sendBDCenterGuildRes, using the user invite endpoint with the same
     * status and toast rules.
     */
    private void sendBDCenterUserRes(V2TIMMessage v2TIMMessage, int status, int from_uid, TextView2 reject, TextView2 accept) {
        CacheManager.showLoading(context);
        HashMap<String, Object> map = RequestParams.buildRequest("Action/BDCenter.inviteUserRes");
        map.put("status", status);
        map.put("fromUid", from_uid);
        HttpClient.request(map, new GameCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(int code, ApiResponse<Object> response, int id, Object data) {
                CacheManager.hideLoading();
                if (response.isSuccess() && status == 0) {
                    v2TIMMessage.setLocalCustomInt(1);
                    reject.setEnabled(false);
                    accept.setEnabled(false);
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.chat_invite_accepted));
                } else if (response.isSuccess() && status == 1) {
                    v2TIMMessage.setLocalCustomInt(1);
                    reject.setEnabled(false);
                    accept.setEnabled(false);
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.chat_invite_declined));
                } else {
                    ToastUtils.show(AppRuntime.getApp(), AppRuntime.getStringById(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(int code, String msg, int id, Object data) {
                CacheManager.hideLoading();
            }
        });
    }

    /**
     * First step of declining a type 1840 invite: shows the policy lines joined by newlines, e.g.
     * ["A","B"] gives two lines. Continue moves on to showJoinConfirmDialog with policy2. When
     * policy2 is null, continue just closes the dialog and nothing is sent.
     */
    private void showInviteConfirmDialog(V2TIMMessage v2TIMMessage, int category, int res, JSONArray policy, JSONArray policy2, int fromUid, TextView2 reject, TextView2 accept) {
        TipDialog alert = new TipDialog(context);
        alert.setMessageGravity(Gravity.CENTER);
        alert.setTitle(AppRuntime.getStringById(R.string.ie));
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < policy.length(); i++) {
            if (i > 0) {
                stringBuilder.append("\n");
            }
            try {
                stringBuilder.append(policy.get(i));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        alert.setMessage(stringBuilder);
        alert.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton(AppRuntime.getStringById(R.string.chat_policy_continue), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int id) {
                dialog.dismiss();
                if (policy2 != null) {
                    showJoinConfirmDialog(v2TIMMessage, category, res, policy2, fromUid, reject, accept);
                }
            }
        });
        alert.show();
    }

    /**
     * Second step: shows policy2 in the same format. Only its decline button sends status 1
     * through sendGuildInviteRes, with the same IDs and buttons as the first step.
     */
    private void showJoinConfirmDialog(V2TIMMessage v2TIMMessage, int category, int res, JSONArray policy, int fromUid, TextView2 reject, TextView2 accept) {
        TipDialog alert = new TipDialog(context);
        alert.setMessageGravity(Gravity.CENTER);
        alert.setTitle(AppRuntime.getStringById(R.string.ie));
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < policy.length(); i++) {
            if (i > 0) {
                stringBuilder.append("\n");
            }
            try {
                stringBuilder.append(policy.get(i));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        alert.setMessage(stringBuilder);
        alert.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton(AppRuntime.getStringById(R.string.chat_invite_decline), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int id) {
                dialog.dismiss();
                sendGuildInviteRes(v2TIMMessage, category, res, 1, fromUid, reject, accept);
            }
        });
        alert.show();
    }

    /**
     * Builds the long-press menu for one row. Item IDs are 0 for text messages only, 1 always, 2
     * only for own voice messages under two minutes old, and 3 as the last (cancel) entry.
     * MessageMenuListener receives the position and acts on the chosen ID.
     */
    private void showMessageMenu(int position) {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }

        // A stale tag outside the current list is ignored, after the old menu has already been
        // closed.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        ArrayList<ActionDialog.Item> menu = new ArrayList<>();
        if (getItem(position).getTextElem() != null) {
            menu.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.jz), false, 0, 0));
        }
        menu.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.l0), false, 0, 1));
        V2TIMMessage message = getItem(position);
        long now = System.currentTimeMillis();
        // Timestamps are in seconds and are scaled to milliseconds. E.g. a message sent at 1,000 s
        // with now at 1,100,000 ms gives 100,000 ms, under the 120,000 ms limit.
        boolean editable = (now - (message.getTimestamp() * 1000L) < 2 * 60 * 1000);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND && message.isSelf() && editable) {
            menu.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.qe), false, 0, 2));
        }
        menu.add(new ActionDialog.Item(AppRuntime.getStringById(R.string.versionb_cancel), false, 1, 3));
        // With no top activity the menu is not shown, although the previous one was already
        // dismissed.
        Activity activity = JumpUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        popupMenu = ActionDialog.create(activity, menu, new MessageMenuListener(this, position));
        popupMenu.show();
    }

    /**
     * Attaches a resend action for the given position to the shared dialog and shows it. The
     * resend only happens for a session with relation type 2 whose row is on screen with its
     * spinner and failure views. Then the spinner replaces the icon, the SDK sends the same
     * message to targetUid again, and either result refreshes every row.
     */
    private void showResendDialog(final int position) {
        if (dialog == null) {
            return;
        }

        dialog.setPositiveButton(AppRuntime.getStringById(R.string.abu), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog2, int id2) {
                dialog2.dismiss();
                ChatMessageAdapter adapter = ChatMessageAdapter.this;
                // The list may have shrunk while the dialog was open, so the position is checked
                // again.
                if (position >= adapter.getItemCount()) {
                    return;
                }

                final V2TIMMessage message = adapter.getItem(position);
                if (session != null && session.getRelationType() == 2) {
                    View sendView = adapter.getRecyclerView().getLayoutManager().findViewByPosition(position);
                    if (sendView != null) {
                        ProgressBar sendProgress = sendView.findViewById(R.id.abx);
                        if (sendProgress != null) {
                            // The loading drawable is set again on the on-screen spinner before it
                            // is shown.
                            sendProgress.setIndeterminateDrawable(DecryptedDrawables.createLoadingDrawable(context));
                        }
                        View sendFail = sendView.findViewById(R.id.abw);
                        if (sendProgress != null && sendFail != null) {
                            sendFail.setVisibility(View.GONE);
                            sendProgress.setVisibility(View.VISIBLE);
                            // After the receiver ID come a null group ID, priority 0, online-only
                            // false and no offline push info, in the SDK's sendMessage argument
                            // order.
                            V2TIMManager.getMessageManager().sendMessage(message, "" + targetUid, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    sendProgress.setVisibility(View.GONE);
                                    sendFail.setVisibility(View.VISIBLE);
                                    // notifyDataSetChanged rebinds all rows, so the status block
                                    // of bindSentMessage redraws the indicators from the message's
                                    // new status.
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onSuccess(V2TIMMessage t) {
                                    sendProgress.setVisibility(View.GONE);
                                    sendFail.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }
        });

        dialog.show();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Bridges the generic adapter base to the RecyclerView creation callback.
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, V2TIMMessage item) {
        // The position is found with indexOf, i.e. the first list element equal to the item. The
        // bind then uses that position for margins, tags and the time header.
        onBindViewHolder(holder, getItems().indexOf(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: custom messages map to codes such as 51, 50 or 49,
        // plain messages to their SDK element type. Codes 51 and 33, and any code not listed here,
        // including 26 (type 603) and 204, get the placeholder layout.
        if (viewType == 51) {
            View v = inflater.inflate(R.layout.ia, parent, false);
            return new PlaceholderMessageHolder(v);
        } else if (viewType == 50) {
            View v = inflater.inflate(R.layout.i6, parent, false);
            return new InviteMessageHolder(v);
        } else if (viewType == 49) {
            View v = inflater.inflate(R.layout.h0, parent, false);
            return new GuildInviteHolder(v);
        } else if (viewType == 45) {
            View v = inflater.inflate(R.layout.i9, parent, false);
            return new CardMessageHolder(v);
        } else if (viewType == 34) {
            View v = inflater.inflate(R.layout.i5, parent, false);
            return new NotificationSettingsHolder(v);
        } else if (viewType == 32) {
            View v = inflater.inflate(R.layout.i8, parent, false);
            return new RichShareHolder(v);
        } else if (viewType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            View v = inflater.inflate(R.layout.ib, parent, false);
            return new BaseMessageHolder(v);
        } else if (viewType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            View v = inflater.inflate(R.layout.i3, parent, false);
            return new ImageMessageHolder(v);
        } else if (viewType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            View v = inflater.inflate(R.layout.i_, parent, false);
            return new VoiceMessageHolder(v);
        } else if (viewType == 10) {
            View v = inflater.inflate(R.layout.i7, parent, false);
            return new RoomInviteHolder(v);
        } else if (viewType == 22) {
            View v = inflater.inflate(R.layout.i2, parent, false);
            return new ShareHolder(v);
        } else if (viewType == 23) {
            View v = inflater.inflate(R.layout.i1, parent, false);
            return new TimeTipHolder(v);
        } else if (viewType == 25) {
            View v = inflater.inflate(R.layout.i4, parent, false);
            return new EmptyStateHolder(v);
        } else if (viewType == 33) {
            View v = inflater.inflate(R.layout.ia, parent, false);
            return new PlaceholderMessageHolder(v);
        } else if (viewType == 28) {
            View v = inflater.inflate(R.layout.i0, parent, false);
            return new GiftMessageHolder(v);
        } else {
            View v = inflater.inflate(R.layout.ia, parent, false);
            return new PlaceholderMessageHolder(v);
        }
    }

    public V2TIMMessage getMessageAt(int position) { return getItem(position); }

    public List<V2TIMMessage> getMessages() { return getItems(); }

    /**
     * Changes the last row's bottom margin and rebinds all rows so it applies.
     */
    public void setBottomSpacing(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
        notifyDataSetChanged();
    }

    public void setActionListener(ChatActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null item is skipped, and the row keeps whatever it showed before.
        final V2TIMMessage msg = getItem(position);
        if (msg == null) {
            return;
        }

        if (holder instanceof BaseMessageHolder) {
            ((BaseMessageHolder) holder).timeLayout.setVisibility(View.GONE);
            // The time header shows on the first row and whenever at least 600 s passed since the
            // previous message. E.g. 1,000 then 1,600 shows it, while 1,000 then 1,599 does not.
            if (position == 0 || (position > 0 && (msg.getTimestamp() - getItem(position - 1).getTimestamp() >= 10 * 60))) {
                ((BaseMessageHolder) holder).timeLayout.setVisibility(View.VISIBLE);
                String time = TimeFormatter.formatSmartTime(msg.getTimestamp() * 1000L);
                ((BaseMessageHolder) holder).timeText.setText(time);
            }
        }

        ((ViewGroup) holder.itemView).setClipChildren(false);
        // No clipping and zero padding reset whatever a recycled row had.
        holder.itemView.setPadding(0, 0, 0, 0);

        // These default margins are overwritten by the text and sound branches with their own 2dp
        // or 10dp rule.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == getItemCount() - 1) {
            params.bottomMargin = bottomSpacing;
        } else {
            params.bottomMargin = DimenUtils.dp2px(10.0F);
        }

        // isSelf picks the right-hand binder for own messages and the left-hand one for the
        // partner's.
        if (msg.isSelf()) {
            bindSentMessage(holder, msg, position);
        } else {
            bindReceivedMessage(holder, msg, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Custom messages are routed by the description's "type". An unparseable description or an
        // unknown type maps to 204, which onCreateViewHolder serves with the placeholder layout.
        V2TIMMessage message = getItem(position);
        if (message.getCustomElem() != null) {
            JSONObject object;
            try {
                object = new JSONObject(message.getCustomElem().getDescription());
                int type = object.getInt("type");
                if (-1900 == type) {
                    return 51;
                } else if (1840 == type || (1830 == type) || (1831 == type)) {
                    return 50;
                } else if (1700 == type) {
                    return 49;
                } else if (1500 == type) {
                    return 45;
                } else if (type == 701) {
                    return 33;
                } else if (type == 700) {
                    return 32;
                } else if (type == 105) {
                    return 10;
                } else if (type == 201) {
                    return 22;
                } else if (type == 203) {
                    return 23;
                } else if (type == 500) {
                    return 25;
                } else if (type == 602) {
                    return 28;
                } else if (type == 603) {
                    return 26;
                } else if (type == 110) {
                    return 34;
                } else {
                    return 204;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 204;
            }
        }
        // Non-custom messages use the SDK element type directly as the view type.
        return message.getElemType();
    }

    /**
     * The session must be non-null: its uid replaces targetUid, and all rows are rebound to pick
     * up the new avatar and bubble.
     */
    public void setSession(UserInfo2 session) {
        this.session = session;
        this.targetUid = this.session.getUid();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        Intent intent;
        // Clicks are routed by view ID: the voice layouts and duration texts of both sides, the
        // two avatars, and the failure icon.
        switch (v.getId()) {
            case R.id.a4w:
            case R.id.a50:
            case R.id.abt:
            case R.id.abz: {
                // The tag is the position set during the last bind of this row.
                final int position = (Integer) v.getTag();
                V2TIMMessage msg = getItem(position);
                if (msg == null || msg.getSoundElem() == null) {
                    break;
                }
                File audioFile;
                // Own clips (right-side IDs) play from their local file path when they have one.
                // Otherwise the clip is taken from the app's sound folder by message ID, and a
                // clip with no mark yet is marked "1" as played, with its row refreshed.
                if ((v.getId() == R.id.abz || v.getId() == R.id.abt)
                        && !TextUtils.isEmpty(msg.getSoundElem().getPath())) {
                    audioFile = new File(msg.getSoundElem().getPath());
                } else {
                    audioFile = new File(AppStorage.getSoundPath() + msg.getMsgID());
                    if (TextUtils.isEmpty(msg.getLocalCustomData())) {
                        msg.setLocalCustomData("1");
                        notifyItemChanged(position);
                    }
                }

                // Tapping the clip that is playing stops it.
                if (audioFile.getPath().equals(playingPath) && audioPlayer != null
                        && audioPlayer.isPlaying()) {
                    playingPosition = -1;
                    notifyItemChanged(position);
                    playing = false;
                    audioPlayer.stop();
                    break;
                }

                // The old playing row is refreshed first so its animation stops, then the new row
                // is refreshed to start its animation. reset precedes play so the player starts
                // from a fresh state.
                if (audioFile.exists()) {
                    if (playingPosition >= 0) {
                        notifyItemChanged(playingPosition);
                    }
                    playingPosition = position;
                    notifyItemChanged(position);
                    if (audioPlayer != null) {
                        audioPlayer.reset();
                        audioPlayer.play(audioFile.getPath());
                        playing = true;
                    }
                    playingPath = audioFile.getPath();
                } else {
                    // A missing file is downloaded to the same path and played on success, which
                    // also refreshes all rows; download errors are ignored.
                    WeakReference<V2TIMDownloadCallback> callback = new WeakReference<>(new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {
                            playingPosition = position;
                            notifyDataSetChanged();
                            if (audioPlayer != null) {
                                audioPlayer.play(audioFile.getPath());
                            }
                            playing = true;
                            playingPath = audioFile.getPath();
                        }
                    });
                    msg.getSoundElem().downloadSound(audioFile.getPath(), callback.get());
                }
                break;
            }
            case R.id.a4y:
                // The partner avatar opens the visitor profile unless targetUid is 0 or 10000.
                if (targetUid != 0 && targetUid != 10000) {
                    intent = new Intent(context, app.visitor.UserProfileActivity.class);
                    intent.putExtra("key_uid", targetUid);
                    JumpUtils.safeStartActivity(context, intent);
                }
                return;
            case R.id.abv:
                intent = new Intent(context, app.visitor.UserProfileActivity.class);
                // The own avatar opens the same profile screen for the app's current uid.
                intent.putExtra("key_uid", AppRuntime.getApp().getUid());
                JumpUtils.safeStartActivity(context, intent);
                break;
            case R.id.abw: {
                // The failure icon's tag is its row position, set by the status block of
                // bindSentMessage.
                int position = (Integer) v.getTag();
                showResendDialog(position);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Every long-pressable view carries an Integer position tag, which is read here; returning
        // true consumes the press.
        showMessageMenu((Integer) v.getTag());
        return true;
    }

    public void updatePlayingState(final AvatarImageView imageView) {
    }

    public void stopPlayback() {
        // Stops a running clip and gives voice back to the radio room, even when nothing was
        // playing.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
        RadioRoomPresenter.getInstance().resumeVoice(this);
    }

    @Override
    public void release() {
        // After release the player is null. The play paths check for that, so later taps only
        // update row state.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    // After a clip ends, continue with the next unplayed received voice message.
    @Override
    public void onPlaybackFinished() {
        // Radio voice is resumed, and the finished row is refreshed so its animation stops before
        // any next clip starts.
        RadioRoomPresenter.getInstance().resumeVoice(this);
        notifyItemChanged(playingPosition);
        if (playing) {
            int count = getItemCount();
            int finished = playingPosition;
            int next = finished + 1;
            playingPosition = next;
            // finished is below count whenever playback started from a valid position, so this
            // branch nearly always runs. playingPosition is cleared to -1 here. The onClick call
            // that follows then sets the real position if the next voice view is on screen.
            if (count > finished) {
                playingPosition = -1;
                // Scans forward for the first partner voice message without a played mark, and
                // only that one is tried. It is played by simulating a tap on its left voice
                // layout when its holder is on screen.
                for (int i = next; i < getItemCount(); i++) {
                    V2TIMMessage msg2 = getItem(i);
                    if (!msg2.isSelf() && msg2.getSoundElem() != null
                            && TextUtils.isEmpty(msg2.getLocalCustomData())) {
                        final RecyclerView.ViewHolder h = getRecyclerView().findViewHolderForAdapterPosition(i);
                        if (h != null && h instanceof VoiceMessageHolder) {
                            onClick(((VoiceMessageHolder) h).leftVoiceLayout);
                        }
                        break;
                    }
                }
            } else {
                playingPosition = -1;
            }
        } else {
            playingPosition = -1;
        }
        updatePlayingState(null);
    }

    @Override
    public void onPlayProgress(long reportTime, long totalTime) {
    }

    @Override
    public void onPlayError(String url, int code, String message) {
        // A playback error hands the voice back to the radio room and clears playing, so no
        // chaining follows.
        RadioRoomPresenter.getInstance().resumeVoice(this);
        playing = false;
    }

    @Override
    public void onPlayStart(int audioType, String audioUrl) {
        // Starting a clip pauses the radio room's voice; finish, error and stopPlayback resume it.
        RadioRoomPresenter.getInstance().pauseVoice(this);
    }

    @Override
    public void onPlayPrepared(String url) {
    }

    /**
     * Callbacks to the hosting screen: notice taps, image taps with the first image URL, and
     * answers to type 603 cards with the sender and partner details.
     */
    public interface ChatActionListener {
        void onNoticeClick();

        void onImageClick(String url);

        void onCardAction(V2TIMMessage message, int fromUid, int ringId, int gender, String fromAvatarUrl, String toAvatarUrl, String nickname);

        void onRefreshAction();
    }

    /**
     * Holds the time header and tip line found at creation, plus left and right halves that live
     * in ViewStubs and are inflated on first use by inflateLeft and inflateRight. Subclasses
     * override those methods to look up their own views after calling super, so those fields stay
     * null until that side is inflated.
     */
    public class BaseMessageHolder extends RecyclerView.ViewHolder {
        public LinearLayout leftContent;
        public UserAvatarView leftBubble;
        public TextView2 leftText;
        public LinearLayout rightContent;
        public UserAvatarView rightBubble;
        public TextView2 rightText;
        public ProgressBar sendProgress;
        public AvatarImageView sendFailIcon;
        public boolean leftInflated;
        public boolean rightInflated;
        public final LinearLayout timeLayout;
        public final TextView2 timeText;
        public final TextView2 tipText;
        public final ViewStub leftStub;
        public final ViewStub rightStub;

        public BaseMessageHolder(View itemView) {
            super(itemView);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.gf);
            timeText = (TextView2) itemView.findViewById(R.id.gg);
            tipText = (TextView2) itemView.findViewById(R.id.asd);
            leftStub = (ViewStub) itemView.findViewById(R.id.awu);
            rightStub = (ViewStub) itemView.findViewById(R.id.aww);
        }

        public View inflateLeft() {
            leftInflated = true;
            View left = itemView;
            // A stub that was already inflated has no parent; then, or when the layout has no
            // stub, the views are searched in the whole item.
            if (leftStub != null && leftStub.getParent() != null) {
                left = leftStub.inflate();
            }
            leftContent = (LinearLayout) left.findViewById(R.id.a4x);
            leftBubble = (UserAvatarView) left.findViewById(R.id.a4y);
            if (leftBubble != null) {
                leftBubble.setBorder(1f, Color.WHITE);
            }
            leftText = (TextView2) left.findViewById(R.id.a50);
            if (leftText != null) {
                // Bubble text is capped at the screen width minus 120dp.
                leftText.setMaxWidth(DimenUtils.getScreenWidth() - DimenUtils.dp2px(120.0F));
            }
            return left;
        }

        public View inflateRight() {
            rightInflated = true;
            View right = itemView;
            if (rightStub != null && rightStub.getParent() != null) {
                right = rightStub.inflate();
            }
            rightContent = (LinearLayout) right.findViewById(R.id.abu);
            rightBubble = (UserAvatarView) right.findViewById(R.id.abv);
            if (rightBubble != null) {
                rightBubble.setBorder(1f, Color.WHITE);
            }
            rightText = (TextView2) right.findViewById(R.id.abz);
            if (rightText != null) {
                rightText.setMaxWidth(DimenUtils.getScreenWidth() - DimenUtils.dp2px(120.0F));
            }
            sendProgress = (ProgressBar) right.findViewById(R.id.abx);
            // The spinner gets its loading drawable once, at inflation.
            sendProgress.setIndeterminateDrawable(DecryptedDrawables.createLoadingDrawable(context));
            sendFailIcon = (AvatarImageView) right.findViewById(R.id.abw);
            return right;
        }
    }

    /**
     * Single-text row used for notices and unknown types. It starts with the generic unsupported
     * string, so a row whose bind sets nothing still shows that text.
     */
    public final class PlaceholderMessageHolder extends RecyclerView.ViewHolder {
        public final TextView2 textView;

        public PlaceholderMessageHolder(View itemView) {
            super(itemView);
            textView = (TextView2) itemView.findViewById(R.id.at8);
            textView.setText(AppRuntime.getStringById(R.string.chat_unsupported_message));
        }
    }

    /**
     * Invite card on the left side; its text and two buttons are found only after the left half is
     * inflated.
     */
    public final class InviteMessageHolder extends BaseMessageHolder {
        public TextView2 inviteText;

        public TextView2 acceptButton;

        public TextView2 rejectButton;

        public InviteMessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View inflateLeft() {
            View left = super.inflateLeft();
            inviteText = (TextView2) left.findViewById(R.id.atb);
            acceptButton = (TextView2) left.findViewById(R.id.ara);
            // The helper is handed the accept string and the accept button together with the
            // reject button's ID, and the reject label is set right after.
            rejectButton = (TextView2) ViewFinder.setTextAndFind(R.string.chat_invite_accept, acceptButton, left, R.id.alc);
            rejectButton.setText(AppRuntime.getStringById(R.string.chat_invite_decline));
            return left;
        }
    }

    /**
     * Event card for type 1700, with left and right title and name views and the subscribe button,
     * all found at creation.
     */
    public final class GuildInviteHolder extends BaseMessageHolder {
        public final TextView2 guildTitleText;
        public final TextView2 guildNameText;
        public final TextView2 rightGuildTitleText;
        public final TextView2 rightGuildNameText;
        public final TextView2 guildButton;

        public GuildInviteHolder(View itemView) {
            super(itemView);
            guildTitleText = (TextView2) itemView.findViewById(R.id.ati);
            guildNameText = (TextView2) ViewFinder.setTextAndFind(R.string.chat_event_card, (TextView2) itemView.findViewById(R.id.aok), itemView, R.id.ark);
            rightGuildTitleText = (TextView2) ViewFinder.setTextAndFind(R.string.gc, (TextView2) itemView.findViewById(R.id.anx), itemView, R.id.atj);
            rightGuildNameText = (TextView2) ViewFinder.setTextAndFind(R.string.chat_event_card, (TextView2) itemView.findViewById(R.id.aol), itemView, R.id.arl);
            guildButton = (TextView2) ViewFinder.setTextAndFind(R.string.gc, (TextView2) itemView.findViewById(R.id.any), itemView, R.id.um);
        }
    }

    /**
     * Card row for type 1500 with one title and image per side, and a fixed view label set at
     * creation.
     */
    public final class CardMessageHolder extends BaseMessageHolder {
        public final TextView2 titleText;
        public final AvatarImageView cardImage;
        public final TextView2 rightTitleText;
        public final AvatarImageView rightCardImage;

        public CardMessageHolder(View itemView) {
            super(itemView);
            titleText = (TextView2) itemView.findViewById(R.id.aq8);
            cardImage = (AvatarImageView) itemView.findViewById(R.id.w0);
            rightTitleText = (TextView2) ViewFinder.setTextAndFind(R.string.chat_card_view, (TextView2) itemView.findViewById(R.id.aq9), itemView, R.id.asf);
            rightCardImage = (AvatarImageView) itemView.findViewById(R.id.wz);
            ((TextView2) itemView.findViewById(R.id.ase)).setText(AppRuntime.getStringById(R.string.chat_card_view));
        }
    }

    /**
     * Row for custom type 110, whose button opens this app's notification settings.
     */
    public final class NotificationSettingsHolder extends RecyclerView.ViewHolder {
        public final TextView2 settingsButton;

        public NotificationSettingsHolder(View itemView) {
            super(itemView);
            settingsButton = (TextView2) itemView.findViewById(R.id.aq4);

            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent();
                        // The standard package extra is joined by app_package and app_uid, extra
                        // keys that some system settings screens read instead. An exception while
                        // building or starting falls back to the app details screen.
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppRuntime.getApp().getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppRuntime.getApp().getApplicationInfo().uid);
                        intent.putExtra("app_package", AppRuntime.getApp().getPackageName());
                        intent.putExtra("app_uid", AppRuntime.getApp().getApplicationInfo().uid);
                        JumpUtils.safeStartActivity(context, intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", AppRuntime.getApp().getPackageName(), null));
                        JumpUtils.safeStartActivity(context, intent);
                    }
                }
            });

        }
    }

    /**
     * Moment-share card for type 700, used for both sides; the binders set its alignment on each
     * bind.
     */
    public final class RichShareHolder extends BaseMessageHolder {
        public final RelativeLayout cardRoot;
        public final TextView2 titleText;
        public final LinearLayout contentLayout;
        public final TextView2 shareText;
        public final GridLayout pictureGrid;
        public final CircleBorderImageView avatarView;
        public final TextView2 actionText;
        public final LinearLayout bottomLayout;

        public RichShareHolder(View itemView) {
            super(itemView);
            cardRoot = (RelativeLayout) itemView.findViewById(R.id.a9r);
            titleText = (TextView2) itemView.findViewById(R.id.aso);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.a0v);
            shareText = (TextView2) itemView.findViewById(R.id.apd);
            pictureGrid = (GridLayout) itemView.findViewById(R.id.mp);
            avatarView = (CircleBorderImageView) itemView.findViewById(R.id.a8l);
            actionText = (TextView2) itemView.findViewById(R.id.apc);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.zw);
            TextView2 clickText = (TextView2) itemView.findViewById(R.id.apk);
        }
    }

    /**
     * Image row; each side's image and caption are found when that side is inflated.
     */
    public final class ImageMessageHolder extends BaseMessageHolder {
        public AvatarImageView leftImage;
        public AvatarImageView rightImage;
        public TextView2 leftCaption;
        public TextView2 rightCaption;

        public ImageMessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View inflateLeft() {
            View left = super.inflateLeft();
            leftImage = (AvatarImageView) left.findViewById(R.id.vz);
            leftCaption = (TextView2) left.findViewById(R.id.aq5);
            return left;
        }

        @Override
        public View inflateRight() {
            View right = super.inflateRight();
            rightImage = (AvatarImageView) right.findViewById(R.id.wy);
            rightCaption = (TextView2) right.findViewById(R.id.asa);
            return right;
        }
    }

    /**
     * Voice row. Each side loads its SVGA wave animation from assets, picking the mirrored file
     * for right-to-left layouts. Autoplay is off so the animation only runs when bind asks for it
     * with stepToFrame, and a finished animation returns to frame 0.
     */
    public final class VoiceMessageHolder extends BaseMessageHolder {
        public AvatarImageView unreadDot;
        public SvgaPlayerView leftVoiceAnim;
        public SvgaPlayerView rightVoiceAnim;
        public LinearLayout leftVoiceLayout;
        public LinearLayout rightVoiceLayout;
        /**
         * durationText sits outside the stubs and is used for the status 6 notice on either side.
         */
        public final TextView2 durationText;

        public VoiceMessageHolder(View itemView) {
            super(itemView);
            durationText = (TextView2) itemView.findViewById(R.id.au8);
        }

        @Override
        public View inflateLeft() {
            View left = super.inflateLeft();
            // The duration text loses its own background, since the bubble is loaded onto the
            // voice layout.
            leftText.setBackground(null);
            leftVoiceLayout = (LinearLayout) left.findViewById(R.id.a4w);
            unreadDot = (AvatarImageView) left.findViewById(R.id.a51);
            leftVoiceAnim = (SvgaPlayerView) left.findViewById(R.id.a4z);

            if (StringUtils.isRtlLayout()) {
                leftVoiceAnim.setFromAssets("svga/yinbo/hel_opposite_voice1.svga");
            } else {
                leftVoiceAnim.setFromAssets("svga/yinbo/hel_opposite_voice.svga");
            }
            leftVoiceAnim.setCallback(new SVGACallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    leftVoiceAnim.stepToFrame(0, false);
                }
            });

            leftVoiceAnim.setAutoPlay(false);
            return left;
        }

        @Override
        public View inflateRight() {
            View right = super.inflateRight();
            rightText.setBackground(null);
            rightVoiceLayout = (LinearLayout) right.findViewById(R.id.abt);
            rightVoiceAnim = (SvgaPlayerView) right.findViewById(R.id.aby);
            if (StringUtils.isRtlLayout()) {
                rightVoiceAnim.setFromAssets("svga/yinbo/hel_self_voice1.svga");
            } else {
                rightVoiceAnim.setFromAssets("svga/yinbo/hel_self_voice.svga");
            }
            rightVoiceAnim.setCallback(new SVGACallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    rightVoiceAnim.stepToFrame(0, false);
                }
            });
            rightVoiceAnim.setAutoPlay(false);
            return right;
        }
    }

    /**
     * Room share card for type 105: avatarImage, roomNameText, inviteText and roomInner serve the
     * left side, and roomImage, roomIdText, roomNameView and joinLayout the right.
     */
    public final class RoomInviteHolder extends BaseMessageHolder {
        public final AvatarImageView avatarImage;
        public final TextView2 roomNameText;
        public final TextView2 inviteText;
        public final AvatarImageView roomImage;
        public final TextView2 roomIdText;
        public final TextView2 roomNameView;
        public final LinearLayout roomInner;
        public final LinearLayout joinLayout;

        public RoomInviteHolder(View itemView) {
            super(itemView);
            avatarImage = (AvatarImageView) itemView.findViewById(R.id.a8p);
            roomNameText = (TextView2) itemView.findViewById(R.id.aq7);
            inviteText = (TextView2) itemView.findViewById(R.id.aq6);
            roomImage = (AvatarImageView) ViewFinder.setTextAndFind(R.string.lu, (TextView2) itemView.findViewById(R.id.aoo), itemView, R.id.a8q);
            roomIdText = (TextView2) itemView.findViewById(R.id.asc);
            roomNameView = (TextView2) itemView.findViewById(R.id.asb);
            roomInner = (LinearLayout) ViewFinder.setTextAndFind(R.string.lu, (TextView2) itemView.findViewById(R.id.aop), itemView, R.id.a0m);
            joinLayout = (LinearLayout) itemView.findViewById(R.id.a0u);
        }
    }

    /**
     * Share row for type 201; on both sides the bubble text loses its width cap. On the right,
     * shareTag is found by the same ID as rightText.
     */
    public final class ShareHolder extends BaseMessageHolder {
        public AvatarImageView shareImage;
        public TextView2 shareTitle;
        public TextView2 shareTag;
        public AvatarImageView shareImage2;
        public TextView2 shareDesc;

        public ShareHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View inflateLeft() {
            View left = super.inflateLeft();
            TextView2 leftText2 = (TextView2) left.findViewById(R.id.a50);
            shareImage = (AvatarImageView) left.findViewById(R.id.uj);
            shareTitle = (TextView2) left.findViewById(R.id.ano);
            if (leftText != null) {
                leftText.setMaxWidth(Integer.MAX_VALUE);
            }
            return left;
        }

        @Override
        public View inflateRight() {
            View right = super.inflateRight();
            shareTag = (TextView2) right.findViewById(R.id.abz);
            shareImage2 = (AvatarImageView) right.findViewById(R.id.uk);
            shareDesc = (TextView2) right.findViewById(R.id.anp);
            if (rightText != null) {
                rightText.setMaxWidth(Integer.MAX_VALUE);
            }
            return right;
        }
    }

    /**
     * Tip row for type 203. A tap posts request code 3103 about targetUid, then reports by tip
     * type: 0, 1 and 2 each send their own report code, and other types none. Disabled tips (mark
     * 1) receive no taps.
     */
    public final class TimeTipHolder extends RecyclerView.ViewHolder {
        public final TextView2 tipView;

        public TimeTipHolder(View itemView) {
            super(itemView);
            tipView = (TextView2) itemView.findViewById(R.id.an9);
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserRelationManager.getInstance().postUserRequest(targetUid, 3103, 0);
                    if (v.getTag() != null && v.getTag() instanceof Integer) {
                        int tag = (Integer) v.getTag();
                        switch (tag) {
                            case 0:
                                ReportManager.notifyUid(598);
                                break;
                            case 1:
                                ReportManager.notifyUid(600);
                                break;
                            case 2:
                                ReportManager.notifyUid(602);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Row for custom type 500, whose link text starts with the chat_link_view label; the left
     * bubble text has its background removed.
     */
    public final class EmptyStateHolder extends BaseMessageHolder {
        public final TextView2 emptyTextView;

        public EmptyStateHolder(View itemView) {
            super(itemView);
            emptyTextView = (TextView2) itemView.findViewById(R.id.aoq);
            emptyTextView.setText(AppRuntime.getStringById(R.string.chat_link_view));
        }

        @Override
        public View inflateLeft() {
            View left = super.inflateLeft();
            leftText.setBackgroundResource(0);
            return left;
        }
    }

    /**
     * Gift row for type 602, with the message text and gift image found on the left half.
     */
    public final class GiftMessageHolder extends BaseMessageHolder {
        public TextView2 messageText;
        public AvatarImageView giftImage;

        public GiftMessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View inflateLeft() {
            View left = super.inflateLeft();
            messageText = (TextView2) left.findViewById(R.id.aph);
            giftImage = (AvatarImageView) left.findViewById(R.id.ua);
            return left;
        }
    }

    /**
     * Room fields from a type 105 payload. roomKind stays 0 when the payload has none, which on
     * the received side selects the event-bus path.
     */
    public final class PendingRoomInfo {
        public String avatarUrl;
        public String roomName;
        public int roomId;
        public int roomKind;
    }
}
