/*
 * Runs a one-to-one chat with the user whose id arrives in the opposite_uid extra, built on the IM
 * SDK's V2TIMManager. Each onResume clears the list and loads the newest history page.
 * Pull-to-refresh loads older pages, which onSuccess filters, deduplicates by message id and
 * sorts, while onMessages handles live messages from MessageListener. Custom messages carry a JSON
 * description whose "type" picks the handling: relation updates, gift effects, or type 203 hints
 * that the flags introSent, greetingSent and reminderSent keep from repeating. Most fields are set
 * in onCreate and force-unwrapped later, so every callback assumes onCreate has run.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.common.RcApplication
import app.common.ReadTracker
import app.core.HttpClient
import app.core.ResponseParser
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.ysl.talk.R
import unnamed.ApiResponse
import unnamed.CacheManager
import unnamed.ChatMessageInfo
import unnamed.ConversationStore
import unnamed.Dialog3
import unnamed.OnSelectionListener
import unnamed.MiscUtils
import unnamed.RelationResult
import unnamed.ShareItem
import unnamed.UserCache
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import unnamed.ChatMessageAdapter
import com.tencent.imsdk.message.Message
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.bottle.ReportManager
import app.bottle.StringUtils
import app.talk.dialog.CoupleAnswerDialog
import gift.GiftPopup
import app.widget3.SvgaPlayerView
import unnamed.Analytics
import unnamed.CardAnswerCallback
import unnamed.ChatPageCallback
import unnamed.ClickUtils
import unnamed.ConfirmDialog
import app.ui.ConsumeTouchListener
import unnamed.ConsumingTouchListener
import unnamed.TouchConsumer
import unnamed.ApiParams
import app.visitor.UserProfileActivity
import unnamed.TimeFormatter
import unnamed.Dimens
import unnamed.EventBuilder
import unnamed.EventBus
import unnamed.GiftRecord
import unnamed.JsonUtils
import unnamed.MessageListener
import unnamed.ImageLoader
import unnamed.ImageOptions
import unnamed.ItemClickListener7
import unnamed.JumpUtils
import unnamed.LayoutAdjustTask
import unnamed.SvgaAnim
import app.anim.AnimPlayer
import unnamed.DownloadExecutors
import unnamed.MessageCallback
import unnamed.MessagePreviewTask
import unnamed.ImagePicker
import unnamed.MediaFileEntity
import unnamed.TipDialog
import unnamed.MenuItemClickListener
import unnamed.PopupMenu
import unnamed.RecyclerAdapter
import unnamed.RequestParams
import unnamed.ResultCallback3
import unnamed.ChatPrefs
import unnamed.MessageTimeComparator
import unnamed.SpacingDecoration
import unnamed.SvgaPlayer
import unnamed.ToastUtil
import unnamed.ToolbarHelper
import unnamed.WordFilter
import unnamed.UserProfile
import unnamed.UserRelationManager
import unnamed.ViewHelpers
import app.im.UserInfo2
import app.widget4.CountdownView
import app.widget4.SwipeRefreshView
import app.widget4.SafeLinearLayoutManager2
import app.widget4.VoiceInputBar
import java.io.File
import java.nio.charset.Charset
import java.util.Collections
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import androidx.collection.ArrayMap

/**
 * One instance serves as the callback for many sources: the history query (so onSuccess and
 * onError here answer loadHistory), UserCache lookups (onUserInfo), MessageListener (onMessages),
 * the VoiceInputBar, the adapter and the EventBus. Sends use the separate sendCallback instead.
 */
open class PrivateChatActivity : ResumableActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    VoiceInputBar.Listener, V2TIMValueCallback<List<V2TIMMessage>>, UserCache.UserInfoListener,
    MessageListener.MessageCallback, ChatPageCallback,

    View.OnClickListener, EventBus.EventListener, ChatMessageAdapter.ChatActionListener,
    RecyclerAdapter.OnItemChildClickListener {
    /**
     * The ActionMenuView that onCreateOptionsMenu fills; for uids 10000 and 10001 it is cleared
     * instead.
     */
    var menuView: ActionMenuView? = null
    /**
     * The most recently created or received custom or image message. Many paths overwrite it just
     * before sending or appending, and sendCallback.onError refreshes the adapter row that holds
     * it.
     */
    @JvmField
    var lastMessage: V2TIMMessage? = null
    /**
     * Built on first use by showGiftPopup, which attaches the result observer only at that moment,
     * so the observer is registered once per screen.
     */
    var giftPopup: GiftPopup? = null
    /**
     * Plays gift effects through loadImage in applyUserProfile. It is cleared in onPause when
     * isActive() is false, and again in onDestroy.
     */
    var userInfoLoader: SvgaPlayer? = null
    var roomEntry: RelativeLayout? = null
    var actionTextView: TextView? = null
    /**
     * The more-actions popup, built again on every tap of the menu's more button.
     */
    @JvmField
    var menuDialog: TipDialog? = null
    @JvmField
    var pendingDialog: TipDialog? = null
    /**
     * Both items are created anew on each more-button tap; menuState decides which one fills index
     * 2 of the popup list.
     */
    var blockItem: PopupMenu.ListItem? = null
    var unblockItem: PopupMenu.ListItem? = null
    var noticeDialog: ConfirmDialog? = null
    /**
     * Sum of count × price for gifts given from the popup since the last reward reply. It is reset
     * to 0 once that reply (type 203, subtype 1) is sent.
     */
    var giftScore: Int = 0
    /**
     * True once a subtype 1 reply exists, whether it was just sent or found among own messages in
     * history. After that, gifts no longer add to giftScore.
     */
    var greetingSent: Boolean = false
    /**
     * Guards the 50-message reminder (subtype 2). It is set after sending the reminder, or when
     * one is found among own messages in history.
     */
    var reminderSent: Boolean = false
    /**
     * Guards the local 10-message hint (subtype 0). It is set while the hint is being inserted,
     * cleared if the insert fails, and set when history already holds one.
     */
    var introSent: Boolean = false
    /**
     * Set when reloadMessages has to wait for an IM login; the -400 event consumes it and reloads.
     */
    var needsRefresh: Boolean = false
    var secondaryMenuText: TextView? = null
    var confirmDialog: TipDialog? = null
    var answerDialog: CoupleAnswerDialog? = null
    var svgaView: SvgaPlayerView? = null
    /**
     * Is 1 when the launch intent asked for the gift popup; onResume consumes it with a posted
     * click on the gift button.
     */
    var sendGiftRequest = 0
    var homeBackground: ImageView? = null
    var homepageIcon: ImageView? = null
    /**
     * Written into the stored conversation record as its body by onPause, only when not empty.
     */
    @JvmField
    var sourceTag: String? = null
    /**
     * Written into the stored conversation record as its time by onPause, only when positive.
     */
    @JvmField
    var sourceId: Long = 0
    /**
     * Pull-to-refresh wrapper around the list. A press inside it also closes the input panels (see
     * dispatchTouchEvent).
     */
    var loadingView: SwipeRefreshView? = null
    var messageList: RecyclerView? = null
    var inputPanel: VoiceInputBar? = null
    @JvmField
    var networkBanner: CountdownView? = null
    @JvmField
    var messageAdapter: ChatMessageAdapter? = null
    var layoutManager: SafeLinearLayoutManager2? = null
    /**
     * Child count and item count from the layout manager, refreshed on every scroll and by
     * scrollToBottom.
     */
    var visibleCount: Int = 0
    var totalCount: Int = 0
    /**
     * True while the list is being dragged or is settling; scrollToBottom does nothing while it is
     * set.
     */
    var userScrolling: Boolean = false
    /**
     * The chat partner. 0 means none, and onResume then closes the screen. Uids 10000 and 10001
     * get no menu, and the 10000 chat accepts live messages from any sender.
     */
    @JvmField
    var oppositeUid: Int = 0
    var userInfo: UserInfo2? = null
    /**
     * Handler made in onCreate on the main thread, used here to delay scrollTask.
     */
    var handler3: Handler? = null
    var scrollTask: ScrollToBottomTask? = null
    /**
     * 1 for not blocked, 2 for blocked. updateMenuState derives it from userInfo.black, and it is
     * read when the more popup is built.
     */
    @JvmField
    var menuState: Int = 1

    companion object {
        /**
         * Default for both int extras and the item view cache size; an absent opposite_uid
         * therefore leaves the uid at 0.
         */
        const val ZERO_VALUE = 0
        /**
         * Page size of every history query.
         */
        const val DEFAULT_MESSAGE_LIMIT = 20
        /**
         * Delay in ms before scrollTask runs when the list is not near its end.
         */
        const val SCROLL_DELAY = 300
        /**
         * Slack of one item in scrollToBottom's near-the-end test.
         */
        const val SCROLL_THRESHOLD_OFFSET = 1
        /**
         * 8640 × 10 × 1000 = 86,400,000 ms, one day. Received type 602 or 603 messages older than
         * this and still in state 0 are marked state 3 when history loads.
         */
        const val BAN_MESSAGE_DURATION = 8640 * 10 * 1000L

        @JvmStatic
        fun launchChat(context: Context, uid: Int) {
            val intent = Intent(context, PrivateChatActivity::class.java)
            intent.putExtra("opposite_uid", uid)

            JumpUtils.safeStartActivity(context, intent)
        }
    }

    /**
     * Shared by every sendMessage call in this class. On success it rechecks both hint thresholds
     * and refreshes the sent message's row. On failure it may add a local notice and refreshes
     * lastMessage's row.
     */
    @JvmField
    val sendCallback = object : V2TIMSendCallback<V2TIMMessage> {
        override fun onProgress(progress: Int) {
        }

        override fun onError(code: Int, desc: String?) {
            // For this error code, a local custom message of type 1900 with an empty JSON body is
            // appended, not sent. Code 120433 only shows a toast, and other codes add nothing.
            if (code == 120403) {
                try {
                    val s = JSONObject()
                    s.put("type", 1900)
                    appendMessage(
                        V2TIMManager.getMessageManager()
                            .createCustomMessage(JSONObject().toString().toByteArray(), s.toString(), null)
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (code == 120433) {
                ToastUtil.showText(this@PrivateChatActivity, RcApplication.getStringRes(R.string.a6b))
            }
            if (lastMessage != null) {
                val w = messageAdapter!!.getData().indexOf(lastMessage)
                messageAdapter!!.notifyItemChanged(w)
            }
        }

        override fun onSuccess(result: V2TIMMessage?) {
            val message = result
            val lastDay = ChatPrefs.getInstance().getLastHintDay()
            val today = TimeFormatter.formatCompactDate(System.currentTimeMillis())
            // The day-based hint shows at most once every more than 3 days. The subtraction
            // assumes formatDay returns a numeric day string, for example 20240105 - 20240101 = 4.
            // An empty stored day always shows the hint (type 110: turn notifications on); it is
            // not shown while notifications are allowed.
            if ((TextUtils.isEmpty(lastDay) || today.toInt() - lastDay.toInt() > 3) && !MiscUtils.isLoginValid()) {
                // The day is stored before the message is built, so a failure below still counts
                // as shown.
                ChatPrefs.getInstance().setLastHintDay(today)
                try {
                    val s = JSONObject()
                    s.put("type", 110)
                    lastMessage = V2TIMManager.getMessageManager()
                        .createCustomMessage(
                            JSONObject().toString().toByteArray(),
                            s.toString(),
                            null
                        )
                    // unwrapMessage reaches the SDK's inner Message by reflection to mark the hint
                    // as sent by this user. If that fails the result is null and the flag is
                    // skipped, but the hint is still appended.
                    val msg316 = unwrapMessage(lastMessage)
                    msg316?.setIsMessageSender(true)
                    appendMessage(lastMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Every successful send rechecks the 10-message and 50-message hints, since the list
            // may have just crossed either count.
            sendWelcomeHint()
            sendMilestoneHint()
            DownloadExecutors.getInstance().execute(MessagePreviewTask(this@PrivateChatActivity, message))
            // The row is refreshed only when the sent message is found in the adapter, because
            // indexOf gives -1 otherwise.
            val index = messageAdapter!!.getData().indexOf(message)
            if (index >= 0 && messageAdapter!!.getDataCount() > index) {
                messageAdapter!!.notifyItemChanged(index)
            }
        }
    }

    override fun loadContent() {

    }

    /**
     * Camera (101) and storage (202) permission results are forwarded to ImagePicker; other
     * request codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> {
                ImagePicker.onCameraPermissionResult(grantResults, this)
            }

            202 -> {
                ImagePicker.onStoragePermissionResult(grantResults, this)
            }

            else -> {
            }
        }
    }

    /**
     * A down press that falls inside loadingView closes the emoji and attachment panels and resets
     * the input bar before normal dispatch. Any exception during dispatch is swallowed, and the
     * event is reported as not handled.
     */
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        try {
            if (e.action == MotionEvent.ACTION_DOWN) {
                val x = e.x.toInt()
                val y = e.y.toInt()

                if (Dimens.isInside(loadingView, x, y)) {
                    inputPanel!!.hideEmojiPanel()
                    inputPanel!!.hideAttachPanel()
                    inputPanel!!.resetInput()
                }

            }
            return super.dispatchTouchEvent(e)

        } catch (ex: Exception) {
            return false
        }
    }

    override fun onBackgrounded() {
        ReportManager.noop()

    }

    /**
     * Only non-empty text goes on, to WordFilter.fetchSensitiveWords with a ConsumeTouchListener
     * bound to this screen as its callback. This method sends nothing itself.
     */
    override fun onSend(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            WordFilter.fetchSensitiveWords(text, ConsumeTouchListener(this))
        }
        ReportManager.noop()

    }

    /**
     * Runs ScrollToBottomTask 300 ms later rather than at once, through the same handler that
     * scrollToBottom uses.
     */
    override fun onPanelChanged() {
        handler3!!.postDelayed(scrollTask!!, 300)

    }

    override fun onKeyboardShown() {
        scrollToBottom()
    }

    /**
     * A failed lookup or a null info keeps the previous userInfo and view.
     */
    override fun onUserInfo(success: Boolean, info: UserInfo2?) {
        if (success && info != null) {
            userInfo = info
            updateUserInfoView()
        }
    }

    override fun onEmojiPanelShown() {
        // Both labels come from userInfo: sex 1 picks the female label and friend 2 the
        // mutual-follow label. With userInfo not loaded, the other label of each pair is used.
        val eventParameters = EventBuilder.create("app_message1v1_click", "message1v1_event", "表情")
        eventParameters.put(
            "click_gender",
            if (userInfo != null && StringUtils.parseIntOrZero(userInfo!!.sex) == 1) "女性" else "男性"
        )
        eventParameters.put(
            "relation",
            if (userInfo != null && StringUtils.parseIntOrZero(userInfo!!.friend) == 2) "互关" else "未互关"
        )
        eventParameters.commit()
        Analytics.flush()
    }

    override fun onSendPressed() {
    }

    override fun onAttachPanelShown() {
        // Same gender and relation labels as onEmojiPanelShown, under a different click name.
        val eventParameters = EventBuilder.create("app_message1v1_click", "message1v1_event", "语音录入")
        eventParameters.put(
            "click_gender",
            if (userInfo != null && StringUtils.parseIntOrZero(userInfo!!.sex) == 1) "女性" else "男性"
        )
        eventParameters.put(
            "relation",
            if (userInfo != null && StringUtils.parseIntOrZero(userInfo!!.friend) == 2) "互关" else "未互关"
        )
        eventParameters.commit()
        Analytics.flush()
    }

    override fun onEmojiOpened() {
    }

    /**
     * Collects the first image URL of each image message, in adapter order, into the viewer list.
     * The start position is that of the clicked URL, or 0 when url is empty or matches nothing.
     * Example: image messages A, B, C and a click on B open the viewer at 1.
     */
    override fun onImageClick(url: String?) {
        val list = ArrayList<MediaFileEntity>()
        var currentIndex = 0

        for (a in 0 until messageAdapter!!.getDataCount()) {
            val w = messageAdapter!!.getItem(a)

            if (w != null && w.imageElem != null) {
                val imageElem = w.imageElem

                if (imageElem.getImageList() != null && imageElem.getImageList().size > 0) {
                    val photoItem = MediaFileEntity()
                    photoItem.filePath = (imageElem.getImageList().get(0) as V2TIMImageElem.V2TIMImage).getUrl()
                    list.add(photoItem)

                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(photoItem.filePath) && url == photoItem.filePath) {
                        currentIndex = list.indexOf(photoItem)
                    }
                }
            }
        }
        // With no image messages in the list, nothing opens.
        if (list.size > 0) {
            val intent = Intent(this, PhotoViewActivity::class.java)
            intent.putExtra("photo_list", list)
            intent.putExtra("photo_position", currentIndex)
            JumpUtils.safeStartActivity(this, intent)
        }
    }

    override fun onItemChildClick(adapter: RecyclerAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
        }
    }

    /**
     * The first call creates the popup and observes its result for this screen's lifetime. Every
     * call then retargets the popup to oppositeUid and shows it only when its host is an Activity
     * and the uid is positive. The input panels close either way.
     */
    fun showGiftPopup() {
        if (giftPopup == null) {
            giftPopup = GiftPopup(this)
            giftPopup!!.giftResult.observe(this, object : ResultCallback3<Any?> {
                override fun onResult(result: Any?) {
                    // The result is the GiftRecord of the gift just given. Its effect plays first,
                    // then a type 201 record of it is stored locally.
                    val profile = result as GiftRecord?

                    applyUserProfile(profile)

                    if (profile != null) {
                        try {
                            val s = JSONObject()
                            s.put("type", 201)

                            // The stored record names this user as sender and oppositeUid as
                            // receiver; the wealth level is copied only once userInfo has loaded.
                            val gift = GiftRecord()
                            gift.setSenderUid(RcApplication.getInstance().getUid())
                            gift.setGiftId(profile.giftId)
                            gift.setReceiverUid(oppositeUid)
                            gift.setGiftName(profile.giftName)
                            gift.setPrice(profile.price)
                            if (userInfo != null) {
                                gift.setUserLevel(userInfo!!.wealthLv)
                            }
                            gift.setGiftIcon(profile.giftIcon)

                            lastMessage = V2TIMManager.getMessageManager()
                                .createCustomMessage(
                                    JsonUtils.toJsonSafe(gift).toByteArray(),
                                    s.toString(),
                                    null
                                )
                            // Inserted into local storage only, not sent; MessageCallback receives
                            // the outcome.
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                                lastMessage,
                                "" + oppositeUid,
                                "" + RcApplication.getInstance().getUid(),
                                MessageCallback(this@PrivateChatActivity)
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    if (profile != null) {
                        val count = profile.count
                        if (count != 0) {
                            if (!greetingSent) {
                                // Gift value accumulates until it reaches 100 while the relation
                                // state is neither 2 nor 3; then a subtype 1 reply is sent and the
                                // sum resets. Example: 2 × 30 gives 60, then 1 × 50 gives 110 ≥
                                // 100, so the reply goes out. With userInfo null or state 2 or 3,
                                // the sum keeps growing with no reply, and a count of 0 skips this
                                // entirely.
                                val val6 = count * profile.price + giftScore
                                giftScore = val6
                                if (val6 >= 100 && userInfo != null && userInfo!!.getFriend() != 2 && userInfo!!.getFriend() != 3) {
                                    try {
                                        val s = JSONObject()
                                        s.put("type", 203)

                                        val data = JSONObject()
                                        data.put("text", RcApplication.getStringRes(R.string.j1))
                                        data.put("type", 1)

                                        lastMessage = V2TIMManager.getMessageManager()
                                            .createCustomMessage(
                                                data.toString().toByteArray(),
                                                s.toString(),
                                                null
                                            )
                                        V2TIMManager.getMessageManager()
                                            .sendMessage(
                                                lastMessage,
                                                "" + oppositeUid,
                                                null,
                                                0,
                                                false,
                                                null,
                                                sendCallback
                                            )

                                        // Once this is set, the accumulation block above is
                                        // skipped for every later gift.
                                        greetingSent = true
                                        ReportManager.noop()
                                        giftScore = 0
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
        val popup = giftPopup!!
        // Set on every call, so the popup follows a uid changed by onNewIntent.
        popup.targetUid = oppositeUid
        val context = popup.hostContext
        if (context is Activity && oppositeUid > 0) {
            ReportManager.noop()
            popup.showAtLocation(context.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }

        inputPanel!!.hideEmojiPanel()
        inputPanel!!.hideAttachPanel()
    }

    override fun onNoticeClick() {
        showGiftPopup()
    }

    /**
     * Nothing is handled once the screen is finishing. Each case matches an event type registered
     * in onCreate. A cast that does not fit the event's fields throws, and only the -635 branch
     * catches that.
     */
    override fun onEvent(b1: EventBus.Event) {
        if (isFinishing) {
            return
        }

        when (b1.type) {
            -635 -> try {
                // data carries a uid and extra a level. For this chat's uid, the relation is
                // fetched again and a local type 610 level message is appended.
                if ((b1.data as Int) == oppositeUid) {
                    UserCache.getInstance().getUserInfo(oppositeUid, this, "withRelation")
                    sendLevelMessage(b1.extra as Int)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            -630 -> {
                // The payload is appended as it is and becomes lastMessage.
                lastMessage = b1.payload as V2TIMMessage?
                appendMessage(lastMessage)
            }

            -400 -> {
                // The loading view is hidden on any outcome. Only a successful result reloads, and
                // only if reloadMessages was waiting for it.
                CacheManager.hideLoading()
                if (b1.success && needsRefresh) {
                    needsRefresh = false
                    reloadMessages()
                }
            }

            -180 -> if (b1.success && userInfo != null && Objects.equals(
                    oppositeUid, b1.extra
                )
            ) {
                // Only for this chat's uid: the block flag follows data, and menuState is
                // recomputed so the next more popup offers the matching block item.
                userInfo!!.black = b1.data as Boolean
                updateMenuState()
            }

            108 -> {
                // Accepts only the result of the picker opened by the image button: request 106
                // and a result code equal to that button's id, both set in onClick. A missing,
                // zero or null field ends handling here.
                if ((b1.requestCode as Int) != 106) {
                    return
                }
                if (b1.data == null) return
                if (b1.resultCode == 0) return
                if (findViewById<View>(R.id.gy).id != b1.resultCode) return

                val image1 = b1.data as File?
                if (image1 == null) return

                MessageListener.getInstance()
                val image2 =
                    V2TIMManager.getMessageManager().createImageMessage(image1.absolutePath)
                // The image goes out through sendCallback. It is appended right after the send
                // starts, and then the list scrolls.
                V2TIMManager.getMessageManager().sendMessage(
                    image2,
                    StringUtils.concat("", oppositeUid),
                    null,
                    0,
                    false,
                    null,
                    sendCallback
                )

                lastMessage = image2

                if (image2 != null) {
                    ReportManager.noop()
                    appendMessage(lastMessage)
                    scrollToBottom()
                }
            }

            // For this uid and a success, the follow action shows again unless the other user is
            // this user's CP. The relation state then drops to 0, and an empty custom message is
            // sent through MessageListener.
            3203 -> if ((b1.data as Int) != oppositeUid) {
                return
            } else if (b1.failed) {
                return
            } else {
                if (b1.success) {
                    if (actionTextView != null && userInfo != null) {
                        val cpInfo = userInfo!!.cpInfo
                        if (cpInfo == null || cpInfo.cpUid != RcApplication.getInstance().getUid()) {
                            actionTextView!!.visibility = View.VISIBLE
                        }
                    }
                }
                if (b1.success) {
                    if (userInfo != null) {
                        userInfo!!.setFriend(0)
                    }
                }
                if (b1.success) {
                    MessageListener.getInstance()
                    MessageListener.sendEmptyCustom(oppositeUid, sendCallback)
                }
            }

            3103 -> if ((b1.data as Int) != oppositeUid) {
                return
            } else if (b1.failed) {
                return
            } else {
                if (b1.success) {
                    ToastUtil.showRes(this, R.string.rg)
                    if (userInfo != null) {
                        // Toggles the relation: 1 becomes 2, and any other state becomes 1.
                        // Example: 0 → 1, 1 → 2, 3 → 1.
                        userInfo!!.setFriend(if (userInfo!!.getFriend() == 1) 2 else 1)
                    }
                    if (actionTextView != null) {
                        actionTextView!!.visibility = View.GONE
                    }

                    // 将已有的提示消息标记为已处理
                    try {
                        // The loop runs inside one try, so a description that fails to parse stops
                        // the marking of the remaining messages.
                        for (message in messageAdapter!!.getData()) {
                            if (message.getCustomElem() != null) {
                                val description = JSONObject(
                                    message.getCustomElem().description
                                )
                                if (description.optInt("type") == 203) {
                                    message.setLocalCustomInt(1)
                                    messageAdapter!!.notifyItemChanged(
                                        messageAdapter!!.getData().indexOf(message)
                                    )
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // A subtype 3 reply is then sent; history loading later hides own subtype 3
                    // messages.
                    try {
                        val s = JSONObject()
                        s.put("type", 203)

                        val content = JSONObject()
                        content.put("text", RcApplication.getStringRes(R.string.j4))
                        content.put("type", 3)

                        this.lastMessage = V2TIMManager.getMessageManager()
                            .createCustomMessage(
                                content.toString().toByteArray(),
                                s.toString(), null
                            )
                        V2TIMManager.getMessageManager()
                            .sendMessage(
                                lastMessage,
                                "" + oppositeUid,
                                null,
                                0,
                                false,
                                null,
                                sendCallback
                            )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // Block and unblock events set userInfo.black directly and recompute menuState; with
            // userInfo not loaded, they are ignored.
            3301 -> if (userInfo != null) {
                userInfo!!.black = true
                updateMenuState()
            }

            3302 -> if (userInfo != null) {
                userInfo!!.black = false
                updateMenuState()
            }
        }
    }

    /**
     * Adds the message and refreshes the row before it, or row 0 when the message is first.
     * Example: a message landing at index 5 refreshes row 4.
     */
    fun appendMessage(message: V2TIMMessage?) {
        messageAdapter!!.addItem(message)
        val index = messageAdapter!!.getData().indexOf(message) - 1

        messageAdapter!!.notifyItemChanged(if (index < 0) 0 else index)

    }

    /**
     * With userInfo unknown, the state counts as not blocked.
     */
    fun updateMenuState() {
        menuState = if (userInfo != null && userInfo!!.black) 2 else 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // ImagePicker gets 106 as the request code to accept, before the base class sees the
        // result.
        ImagePicker.onActivityResult(106, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onClick(view: View) {

        // The CP home icon opens CpActivity for this chat's uid.
        if (view.id == R.id.wb) {
            val bg1 = ArrayMap<String, String>()
            try {
                bg1.put("homepage_entrance", "CP私聊顶部小窝图标")
            } catch (e: Exception) {
            }

            CpActivity.start(this, oppositeUid)
        } else if (view.id == R.id.acg) {
            ReportManager.noop()

            // Fast repeat taps on the room entry are dropped. userInfo is loaded at this point,
            // since the entry only becomes clickable in updateUserInfoView. A tap posts event 6601
            // with the room id in a bundle and logs the entrance.
            if (!ClickUtils.isFastClick(view.id)) {
                val bundle = Bundle()
                bundle.putInt("extra_kroom_id", userInfo!!.getRoomId())
                val b = EventBus.Event(6601)
                b.data = bundle
                EventBus.getInstance().post(b)
                val eventParameters = Analytics.AnalyticsEvent("app_room_entrance")
                eventParameters.put("room_entrance", "1V1私聊页对方直播悬浮入口")
                eventParameters.put("room_order", "")
                eventParameters.commit()
                Analytics.flush()
            }
        } else {

            if (view.id == R.id.gy) {
                val eventParameters = EventBuilder.create(
                    "app_message1v1_click",
                    "message1v1_event",
                    "图片"
                )
                eventParameters.put(
                    "click_gender",
                    if (userInfo == null || StringUtils.parseIntOrZero(userInfo!!.sex) != 1) "男性" else "女性"
                )
                eventParameters.put(
                    "relation",
                    if (userInfo == null || StringUtils.parseIntOrZero(userInfo!!.friend) != 2) "未互关" else "互关"
                )
                eventParameters.commit()
                Analytics.flush()

                ReportManager.noop()

                // These two values are exactly what the 108 event branch checks; changing either
                // one stops picked images from being sent.
                ImagePicker.resultCode = view.id
                ImagePicker.requestCode = 106
                ImagePicker.showSourceDialog(this, "", 0.0f, 0, 9, null, null)
            } else if (view.id == R.id.gx) {
                val eventParameters2 = EventBuilder.create(
                    "app_message1v1_click",
                    "message1v1_event",
                    "礼物按钮"
                )
                eventParameters2.put(
                    "click_gender",
                    if (userInfo == null || StringUtils.parseIntOrZero(userInfo!!.sex) != 1) "男性" else "女性"
                )
                eventParameters2.put(
                    "relation",
                    if (userInfo == null || StringUtils.parseIntOrZero(userInfo!!.friend) != 2) "未互关" else "互关"
                )
                eventParameters2.commit()
                Analytics.flush()

                showGiftPopup()
            }
        }
    }

    /**
     * Reads the extras, binds the views, and builds the list and adapter. It then registers with
     * MessageListener and EventBus, which onDestroy undoes. Messages are not loaded here but in
     * onResume.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.cs)
        applyStatusBarStyle()

        val intent = getIntent()
        oppositeUid = intent.getIntExtra("opposite_uid", ZERO_VALUE)
        sendGiftRequest = intent.getIntExtra("extra_send_gift", ZERO_VALUE)

        val view = findViewById<View>(R.id.a3c)
        // Queued on the view so LayoutAdjustTask runs after the current setup work rather than
        // inside onCreate.
        view.post(LayoutAdjustTask(this, view))

        roomEntry = findViewById(R.id.acg)

        (findViewById<View>(R.id.b3_) as TextView).text =
            RcApplication.getStringRes(R.string.ahi)

        findViewById<View>(R.id.gy).setOnClickListener(this)

        loadingView = findViewById(R.id.ci)
        loadingView!!.setOnRefreshListener(this)

        messageList = findViewById(R.id.ch)

        messageList!!.setHasFixedSize(true)
        layoutManager = SafeLinearLayoutManager2(this)
        messageList!!.setLayoutManager(layoutManager)
        messageList!!.addItemDecoration(SpacingDecoration())
        messageList!!.setOnScrollListener(ScrollListener())
        // With no item animator and no extra view cache, row changes apply at once, and rows
        // scrolled back into view are bound again.
        messageList!!.setItemAnimator(null)
        messageList!!.setItemViewCacheSize(ZERO_VALUE)

        inputPanel = findViewById<VoiceInputBar>(R.id.cg)
        inputPanel!!.listener = this
        inputPanel!!.setInputMode(101)
        inputPanel!!.recordingTarget = this
        messageAdapter = ChatMessageAdapter(this, oppositeUid)
        messageAdapter!!.setOnItemChildClickListener(this)
        messageAdapter!!.actionListener = this
        messageList!!.setAdapter(messageAdapter)

        networkBanner = findViewById(R.id.h5)

        // Uids 10000 and 10001 get an empty menu, matching the skip in onCreateOptionsMenu.
        menuView = findViewById<View>(R.id.b5) as ActionMenuView?
        if (oppositeUid == 10000 || oppositeUid == 10001) {
            menuView!!.menu.clear()
        }

        svgaView = findViewById(R.id.ait)
        svgaView!!.callback = ItemClickListener7(this)

        userInfoLoader = SvgaPlayer(this, null)
        findViewById<View>(R.id.gx).setOnClickListener(this)

        homeBackground = findViewById(R.id.wa)
        homepageIcon = findViewById(R.id.wb)
        homepageIcon!!.setOnClickListener(this)

        handler3 = Handler()
        scrollTask = ScrollToBottomTask()

        MessageListener.getInstance().addListener(this)

        EventBus.getInstance().register(
            this,
            -635,
            -630,
            -400,
            108,
            3103,
            3203,
            3301,
            3302,
            -180
        )

        // Starts the block-list check for this uid; its answer is not read in this method.
        UserRelationManager.getInstance().checkInBlackList(oppositeUid)

        // The 10000 chat gets a fixed toolbar title; other chats get the nick in
        // updateUserInfoView.
        if (oppositeUid == 10000) {
            ToolbarHelper.setup(
                toolbar,
                this,
                getString(R.string.ui),
                clickListener
            )
        }
    }

    /**
     * Builds the menu into menuView, not into the menu passed in. invalidateOptionsMenu in
     * updateUserInfoView runs this again, so the visibility rules below track the latest userInfo.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val isGuideUid =
            oppositeUid == 10000 || oppositeUid == 10001
        if (!isGuideUid) {
            menuView!!.menu.clear()
            menuInflater.inflate(R.menu.c, menuView!!.menu)

            menuView!!.menu.findItem(R.id.a5k).actionView!!
                .findViewById<View>(R.id.h3)
                .setOnClickListener {
                    // Four entries, with the block slot at index 2. blockItem and unblockItem are
                    // both built each time so that either one can fill the slot.
                    val menuItems: ArrayList<PopupMenu.ListItem> = ArrayList()
                    menuItems.add(PopupMenu.ListItem(R.string.a16, 0, 0))
                    menuItems.add(PopupMenu.ListItem(R.string.abn, 0, 1))
                    blockItem = PopupMenu.ListItem(R.string.ek, 0, 2)
                    unblockItem = PopupMenu.ListItem(R.string.abf, 0, 2)
                    menuItems.add(blockItem!!)
                    menuItems.add(PopupMenu.ListItem(R.string.i0, -1, 3))

                    this@PrivateChatActivity.menuDialog = PopupMenu.createDialog(
                        this@PrivateChatActivity, menuItems,
                        MenuItemClickListener(this@PrivateChatActivity)
                    )

                    val menuAdapter = menuDialog!!.findViewById<ListView>(
                        R.id.a0o
                    ).adapter as PopupMenu.ItemListAdapter

                    val menuItems2 = menuAdapter.items

                    // menuState 1 puts blockItem in the slot; any other state puts unblockItem
                    // there.
                    when (menuState) {
                        1 -> {
                            menuItems2.removeAt(2)
                            menuItems2.add(2, blockItem!!)
                        }

                        else -> {
                            menuItems2.removeAt(2)
                            menuItems2.add(2, unblockItem!!)
                        }
                    }

                    // The same list view's adapter is fetched again, given the edited list and
                    // redrawn before the dialog shows.
                    val dialog: Dialog = menuDialog!!
                    val menuAdapter2 = dialog
                        .findViewById<ListView>(R.id.a0o)
                        .adapter as PopupMenu.ItemListAdapter
                    menuAdapter2.items = menuItems2
                    menuAdapter2.notifyDataSetChanged()

                    menuDialog!!.show()
                }
            secondaryMenuText = menuView!!.menu.findItem(R.id.a5k)
                .actionView!!.findViewById(R.id.av6)
            secondaryMenuText!!.text = RcApplication.getStringRes(R.string.l8)
            secondaryMenuText!!.setOnClickListener {
                UserProfileActivity.openProfile(this@PrivateChatActivity, oppositeUid)
                ReportManager.noop()
            }

            // Once userInfo exists, the profile link is hidden.
            if (userInfo != null) {
                secondaryMenuText!!.visibility = View.GONE
            }

            actionTextView = menuView!!.menu.findItem(R.id.a5k).actionView!!.findViewById(R.id.awd)
            actionTextView!!.text = RcApplication.getStringRes(R.string.ri)
            actionTextView!!.setOnClickListener {
                ReportManager.noop()
                UserRelationManager.getInstance().requestUserProfile(oppositeUid)
            }

            if (userInfo != null) {
                // Visible only for relation state 0 or 3 when the other user is not this user's
                // CP; updateUserInfoView and the 3203 event apply the same rule. Example: state 3
                // with no CP info → visible; state 1 → gone.
                actionTextView!!.visibility =
                    if (userInfo!!.getFriend() == 0 || userInfo!!.getFriend() == 3) {
                        val cpInfo = userInfo!!.cpInfo
                        if (cpInfo == null || cpInfo.cpUid != RcApplication.getInstance().getUid()) View.VISIBLE else View.GONE
                    } else {
                        View.GONE
                    }
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Pull-to-refresh: the anchor for the older page is the first item, in adapter order, whose
     * element type is 1, 3 or 4, and other items are passed over. With none found the anchor is
     * null, which is the same query reloadMessages makes.
     */
    override fun onRefresh() {
        // Touches on the list are routed to LoadingTouchListener while the history page loads.
        // onSuccess installs ConsumingTouchListener once the page is merged, onError if it fails.
        messageList!!.setOnTouchListener(TouchConsumer())
        val allMessages: MutableList<V2TIMMessage?> = ArrayList<V2TIMMessage?>()
        allMessages.addAll(messageAdapter!!.getData())
        var nearestValidMessage: V2TIMMessage? = null
        for (i in allMessages.indices) {
            val currentMessage = allMessages.get(i)
            if (currentMessage != null) {
                if (currentMessage.getElemType() == 1 || currentMessage.getElemType() == 4 || currentMessage.getElemType() == 3) {
                    nearestValidMessage = currentMessage
                    break
                }
            }
        }
        loadHistory(nearestValidMessage, this)
    }

    /**
     * Handles live messages. Each one that survives the filters is handed to MessagePreviewTask on
     * DownloadExecutors. The list scrolls once at the end if anything was appended or a relation
     * message involved this user.
     */
    override fun onMessages(list: ArrayList<*>, isBatch: Boolean) {
        var needScroll = false
        // The batch is walked from newest to oldest. A message from anyone other than oppositeUid
        // is skipped, except in the uid 10000 chat.
        for (i in list.size - 1 downTo 0) {
            val message = list[i] as V2TIMMessage
            if (message.sender != "" + oppositeUid && oppositeUid != 10000) {
                continue
            }
            var type = 0
            var shouldAppend = true
            if (message.customElem != null) {
                try {
                    type = JSONObject(message.customElem.description).optInt("type")
                    // Type 1200 is shown as a new local type 204 message holding the payload's msg
                    // text. The original is never appended, though the hint checks still run for
                    // it.
                    if (type == 1200) {
                        val text = JSONObject(String(message.customElem.data, Charsets.UTF_8)).optString("msg")
                        val s = JSONObject()
                        s.put("type", 204)
                        val content = JSONObject()
                        content.put("text", text)
                        appendMessage(
                            V2TIMManager.getMessageManager()
                                .createCustomMessage(content.toString().toByteArray(), s.toString(), null)
                        )
                    } else {
                        // In the 10000 chat, types that MessageListener supports are dropped
                        // before any further handling, including the preview task.
                        if (oppositeUid == 10000) {
                            MessageListener.getInstance()
                            if (MessageListener.isSupportedType(type)) {
                                continue
                            }
                        }
                        if (type == 602) {
                            val data = JSONObject(String(message.customElem.data, Charsets.UTF_8))
                            // ret 2 in a type 602 payload only fetches the relation again.
                            if (data.has("ret") && data.optInt("ret") == 2) {
                                UserCache.getInstance().getUserInfo(oppositeUid, this, "withRelation")
                            }
                        } else if (type == 607) {
                            val data = JSONObject(String(message.customElem.data, Charsets.UTF_8))
                            val fromUid = data.optInt("from_uid")
                            val toUid = data.optInt("to_uid")
                            // Types 607 and 606 count only when this user is on either side.
                            if (fromUid == RcApplication.getInstance().getUid() || toUid == RcApplication.getInstance().getUid()) {
                                needScroll = true
                                UserCache.getInstance().getUserInfo(oppositeUid, this, "withRelation")
                            }
                        } else if (type == 606) {
                            val data = JSONObject(String(message.customElem.data, Charsets.UTF_8))
                            val ret = data.optInt("ret")
                            var fromUid = data.optInt("from_uid")
                            val toUid = data.optInt("to_uid")
                            if (fromUid == RcApplication.getInstance().getUid() || toUid == RcApplication.getInstance().getUid()) {
                                needScroll = true
                                if (ret == 1) {
                                    val builder = StringBuilder()
                                    if (fromUid == RcApplication.getInstance().getUid()) {
                                        // senderId is always the other party. Example with self 5:
                                        // from 5 to 9 gives 9, and from 9 to 5 also gives 9.
                                        fromUid = toUid
                                    }
                                    val senderId = builder.append(fromUid).append("").toString()
                                    val s = JSONObject()
                                    s.put("type", 605)
                                    // A local type 605 message attributed to the other party is
                                    // appended, and the CP animation plays once from assets.
                                    val cpMessage = V2TIMManager.getMessageManager()
                                        .createCustomMessage(JSONObject().toString().toByteArray(), s.toString(), null)
                                    // If reflection fails, !! throws; the catch below then skips
                                    // the rest of this branch, while the original message is still
                                    // appended.
                                    unwrapMessage(cpMessage)!!.setSenderUserID(senderId)
                                    appendMessage(cpMessage)
                                    scrollToBottom()
                                    val svga = svgaView!!
                                    svga.loops = 1
                                    svga.setFromAssets("svga/cp/hel_get_cp.svga")
                                    svgaView!!.visibility = View.VISIBLE
                                    svgaView!!.startAnimation()
                                }
                                UserCache.getInstance().getUserInfo(oppositeUid, this, "withRelation")
                            }
                        } else if (type == 201) {
                            // Only a gift with an effect URL plays. Its effect fields are copied
                            // into a fresh GiftRecord for applyUserProfile.
                            val profile = JsonUtils.parseJsonClass(
                                GiftRecord::class.java,
                                JSONObject(String(message.customElem.data, Charset.forName("UTF-8"))).toString()
                            ) as GiftRecord?
                            if (profile != null && !TextUtils.isEmpty(profile.getEffectUrl())) {
                                val info = GiftRecord()
                                info.effectUrl = profile.getEffectUrl()
                                info.giftName = profile.getGiftName()
                                info.effectType = profile.getEffectType()
                                info.effectData = profile.getEffectData()
                                info.effectId = profile.getEffectId()
                                applyUserProfile(info)
                            }
                        } else if (type == 203) {
                            // A subtype 3 reply from the other side upgrades state 1 to 2.
                            if (JSONObject(String(message.customElem.data, Charset.forName("UTF-8"))).optInt("type") == 3) {
                                if (userInfo != null && userInfo!!.getFriend() == 1) {
                                    userInfo!!.setFriend(2)
                                }
                            }
                        } else if (type == 205) {
                            // Type 205 steps the relation back, 2 to 1 or 3 to 0, and is never
                            // shown itself.
                            if (userInfo != null && userInfo!!.getFriend() == 2) {
                                userInfo!!.setFriend(1)
                            } else if (userInfo != null && userInfo!!.getFriend() == 3) {
                                userInfo!!.setFriend(0)
                            }
                            shouldAppend = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A parse failure leaves shouldAppend true, so the message is still appended and
            // counted. Type 1200 was already replaced by its type 204 copy, so it is not appended
            // again.
            if (shouldAppend) {
                if (type != 1200) {
                    appendMessage(message)
                }
                sendWelcomeHint()
                sendMilestoneHint()
                needScroll = true
            }
            DownloadExecutors.getInstance().execute(MessagePreviewTask(this, message))
        }
        if (needScroll) {
            scrollToBottom()
        }
    }

    /**
     * Asks for DEFAULT_MESSAGE_LIMIT messages of this chat with get type 3, starting from lastMsg.
     * The results go to the callback's onSuccess or onError.
     */
    fun loadHistory(lastMsg: V2TIMMessage?, callback: V2TIMValueCallback<List<V2TIMMessage>>?) {
        val option = V2TIMMessageListGetOption()
        option.setUserID("" + oppositeUid)
        option.setCount(DEFAULT_MESSAGE_LIMIT)
        option.setGetType(3)
        option.setLastMsg(lastMsg)
        V2TIMManager.getMessageManager().getHistoryMessageList(option, callback)
    }

    /**
     * Reads the SDK's inner Message through its non-public getMessage method by reflection. Any
     * failure, including a null message, is printed and yields null.
     */
    fun unwrapMessage(message: V2TIMMessage?): Message? {
        try {
            val method = V2TIMMessage::class.java.getDeclaredMethod("getMessage")
            method.setAccessible(true)
            return method.invoke(message) as Message?
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The answer dialog is built once and reused. Each call passes the current card's fields and a
     * CardAnswerCallback for this message.
     */
    override fun onCardAction(
        message: V2TIMMessage?,
        type: Int,
        level: Int,
        status: Int,
        title: String?,
        content: String?,
        extra: String?
    ) {
        if (answerDialog == null) {
            answerDialog = CoupleAnswerDialog()
        }

        answerDialog!!.showDialog(type, level, status, title, content, extra, CardAnswerCallback(type, message, this), supportFragmentManager)
    }

    /**
     * On a history query failure, restores the list's touch listener and stops the spinner; the
     * adapter is left unchanged.
     */
    override fun onError(code: Int, desc: String?) {
        messageList!!.setOnTouchListener(ConsumingTouchListener())
        loadingView!!.isRefreshing = false
    }

    /**
     * Replaces only the uid and the gift flag, then rechecks the block list. The onResume that
     * follows reloads user info and messages for the new uid.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            oppositeUid = intent.getIntExtra("opposite_uid", ZERO_VALUE)
            sendGiftRequest = intent.getIntExtra("extra_send_gift", ZERO_VALUE)

            UserRelationManager.getInstance().checkInBlackList(oppositeUid)
        }
    }

    /**
     * Stops voice playback, then marks the chat read with a callback that ignores the outcome.
     * Finally it updates the stored conversation on a background thread.
     */
    override fun onPause() {
        super.onPause()
        if (messageAdapter != null) {
            messageAdapter!!.stopPlayback()
            messageAdapter!!.audioPlayer?.reset()
        }

        if (!isActive()) {
            userInfoLoader!!.clearAll()
        }

        try {
            V2TIMManager.getMessageManager()
                .markC2CMessageAsRead("" + oppositeUid, EmptyImCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs on DownloadExecutors and reads userInfo, sourceTag and sourceId when it runs, not
        // when it was queued.
        DownloadExecutors.getInstance().execute(Runnable {
            if (oppositeUid == 0) {
                return@Runnable
            }
            ConversationStore.getInstance(RcApplication.getInstance())
            var chatMessageInfo = ConversationStore.find(oppositeUid)
            // A chat with no stored record gets a new one for this uid.
            if (chatMessageInfo == null) {
                chatMessageInfo = ChatMessageInfo()
                chatMessageInfo.userId = oppositeUid
            }
            if (null != userInfo) {
                chatMessageInfo.avatar = userInfo!!.avatar
                chatMessageInfo.nick = userInfo!!.nick
            }
            if (!TextUtils.isEmpty(sourceTag)) {
                chatMessageInfo.body = sourceTag
            }
            if (sourceId > 0) {
                chatMessageInfo.time = sourceId
            }
            ConversationStore.getInstance(RcApplication.getInstance())
                .save(chatMessageInfo, -1)
            ConversationStore.getInstance(RcApplication.getInstance())
                .update(oppositeUid, 0, "", 0)
        })
    }

    /**
     * userInfoLoader is cleared before the base class runs; the MessageListener and EventBus
     * registrations from onCreate are removed after it.
     */
    override fun onDestroy() {
        userInfoLoader!!.clearAll()
        super.onDestroy()
        MessageListener.getInstance().removeListener(this)
        messageAdapter!!.release()
        EventBus.getInstance().unregister(this)
    }

    /**
     * Every resume reloads. A missing uid closes the screen; otherwise user info from UserCache is
     * applied when present, and the list is cleared and loaded again.
     */
    override fun onResume() {
        super.onResume()
        if (oppositeUid == 0) {
            ToastUtil.showRes(
                applicationContext,
                R.string.oa
            )
            finish()
            return
        }
        // A null result skips the view update here; onUserInfo runs it when a lookup delivers.
        userInfo = UserCache.getInstance().getUserInfo(
            oppositeUid, this,
            "withRelation"
        )
        if (userInfo != null) {
            updateUserInfoView()
        }
        reloadMessages()

        // The click is posted so it runs after this pass. Resetting the flag first keeps later
        // resumes from reopening the popup.
        if (sendGiftRequest == 1) {
            sendGiftRequest = 0
            findViewById<View>(R.id.gx).post {
                findViewById<View>(R.id.gx).callOnClick()
            }
        }
    }

    /**
     * Merges one page of history. Status 4 messages are dropped, and hidden types are skipped with
     * continue. Messages whose msgID is new are added, then the whole list is sorted by
     * MessageTimeComparator and redrawn.
     */
    override fun onSuccess(result: List<V2TIMMessage>?) {
        val messages = result!!

        for (currentMessage in messages) {
            if (currentMessage.getStatus() == 4) {
                continue
            }
            if (!currentMessage.isSelf()) {
                try {
                    if (currentMessage.getCustomElem() != null) {
                        val type = JSONObject(
                            currentMessage.getCustomElem().description
                        ).optInt("type")
                        // Received type 1700 messages not yet in state 3 trigger a lookup of their
                        // actId; LocalCustomIntCallback writes the answer into the message.
                        if (type == 1700 && currentMessage.getLocalCustomInt() != 3) {
                            val actId = JSONObject(
                                String(
                                    currentMessage.getCustomElem().data,
                                    Charsets.UTF_8
                                )
                            ).optInt("actId")
                            val params = ApiParams.buildActionParams("Action/RoomAct.getActInfoById")
                            params.put("actId", actId)
                            HttpClient.request(
                                params,
                                LocalCustomIntCallback(
                                    this@PrivateChatActivity,
                                    currentMessage
                                )
                            )
                        } else if (type == 603 || type == 602) {
                            if (currentMessage.getLocalCustomInt() == 0) {

                                // getTimestamp is in seconds, hence the × 1000. Example: a message
                                // received 25 hours ago gives 90,000,000 ≥ 86,400,000, so state 0
                                // becomes 3.
                                if (System.currentTimeMillis() - currentMessage.getTimestamp() * 1000L >= BAN_MESSAGE_DURATION) {
                                    currentMessage.setLocalCustomInt(3)
                                }
                            }
                        } else if (type == 201 && !currentMessage.isRead()) {

                            // Only unread gift messages replay their effect, so loading history
                            // again does not replay gifts already read.
                            val details = JSONObject(
                                String(
                                    currentMessage.getCustomElem().data,
                                    Charset.forName("UTF-8")
                                )
                            )

                            val profile =
                                JsonUtils.parseJsonClass(GiftRecord::class.java, details.toString()) as GiftRecord
                            if (!TextUtils.isEmpty(profile.getEffectUrl())) {
                                val i = GiftRecord()
                                i.effectUrl = profile.getEffectUrl()
                                i.giftName = profile.getGiftName()
                                i.effectType = profile.getEffectType()
                                i.effectData = profile.getEffectData()
                                i.effectId = profile.getEffectId()

                                applyUserProfile(i)
                            }
                        } else {
                            // As in onMessages, the 10000 chat drops types that MessageListener
                            // supports.
                            if (oppositeUid == 10000) {
                                MessageListener.getInstance()
                                if (MessageListener.isSupportedType(type)) {
                                    continue
                                }
                            }
                            // Received types 205 and 1200 never appear in the list from history.
                            if (type == 205 || type == 1200) {
                                continue
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (currentMessage.getCustomElem() != null) {
                try {
                    val type =
                        JSONObject(currentMessage.getCustomElem().description).optInt(
                            "type"
                        )
                    // An own type 203 message sets the matching sent flag; only subtype 0 stays
                    // visible.
                    if (type == 203) {
                        val decodedLen = String(
                            currentMessage.getCustomElem().data, Charset.forName("UTF-8")
                        )
                        val actionT = JSONObject(decodedLen).optInt("type")
                        // 已插入的欢迎提示
                        if (actionT == 0) {
                            introSent = true
                        } else if (actionT == 1) {
                            // 打赏后的回复消息
                            greetingSent = true
                            continue
                        } else if (actionT == 2) {
                            // 消息数达到50条后的提示消息
                            reminderSent = true
                            continue
                        } else if (actionT == 3) {
                            continue
                        }
                    } else if (type == 205) {
                        continue
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var exists = false
            // Deduplication is a linear scan by msgID for each message, so overlapping pages or
            // repeated loads add nothing twice.
            for (i in 0 until messageAdapter!!.getDataCount()) {
                if ((messageAdapter!!.getItem(i) as V2TIMMessage).getMsgID() == currentMessage.getMsgID()) {
                    exists = true
                    break
                }
            }
            if (!exists) {
                messageAdapter!!.addItem(currentMessage)
                messageAdapter!!.notifyItemChanged(messageAdapter!!.getDataCount() - 1)
            }
        }

        // Sorting runs after all additions, so an older page lands in place above the loaded
        // messages.
        Collections.sort(messageAdapter!!.getData(), MessageTimeComparator(this))
        messageAdapter!!.notifyDataSetChanged()
        if (messageAdapter!!.getDataCount() > 0) {
            // While refreshing, which means an older page was loaded, the position is kept;
            // otherwise the list jumps to the newest item.
            if (!loadingView!!.isRefreshing) {
                messageList!!.scrollToPosition(messageAdapter!!.getDataCount() - 1)
            }
        }
        messageList!!.setOnTouchListener(ConsumingTouchListener())
        loadingView!!.isRefreshing = false
    }

    /**
     * Plays a gift effect through userInfoLoader; an empty effectUrl does nothing. Type 10000 with
     * data builds an overlay config, and type 3 with data builds a card payload. The pair's second
     * part becomes the image map and its first part the text map. Other types play the plain
     * effect.
     */
    fun applyUserProfile(i: GiftRecord?) {
        if (i == null) return
        if (!StringUtils.isEmpty(i.effectUrl)) {
            val l = SvgaAnim()
            val pair = if (i.effectType == 10000 && !StringUtils.isEmpty(i.effectData)) {
                StringUtils.parseOverlayConfig(i.effectData)
            } else if (i.effectType == 3 && !StringUtils.isEmpty(i.effectData)) {
                StringUtils.createCardPayload(i.effectId.toString(), i.giftName, i.effectData)
            } else {
                null
            }
            if (pair != null) {
                l.dynamicKey = pair.second as HashMap<String, AnimPlayer.ImageInfo>
                l.dynamicValue = pair.first as HashMap<String, AnimPlayer.TextInfo>
            }
            userInfoLoader!!.loadImage(i.effectUrl, l)
            ReportManager.noop()
        }
    }

    /**
     * Inserts the subtype 0 hint into local storage only, so the other user never receives it. It
     * is appended to the list only when the insert succeeds.
     */
    fun sendWelcomeHint() {
        // 消息数达到10条后插入一条本地提示消息
        if (userInfo == null) {
            return
        }

        // The subtype 0 hint is inserted locally once there are at least 10 messages and no CP
        // relation exists (state 0 or 3). introSent is set before the insert and cleared if it fails.
        if ((userInfo!!.getFriend() == 0 || userInfo!!.getFriend() == 3) && messageAdapter!!.getDataCount() >= 10 && !introSent) {
            try {
                val s = JSONObject()
                s.put("type", 203)
                val d = JSONObject()
                d.put("text", RcApplication.getStringRes(R.string.j0))
                d.put("type", 0)

                lastMessage = V2TIMManager.getMessageManager()
                    .createCustomMessage(
                        d.toString().toByteArray(),
                        s.toString(),
                        null
                    )

                introSent = true
                V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                    lastMessage,
                    "" + oppositeUid,
                    "" + RcApplication.getInstance().getUid(),
                    object : V2TIMValueCallback<V2TIMMessage> {
                        // A failed insert clears the flag, so a later check can try again.
                        override fun onError(code: Int, desc: String?) {
                            introSent = false
                        }

                        override fun onSuccess(result: V2TIMMessage?) {
                            val v2TIMMessage = result
                            // The stored message is appended only here, on success.
                            appendMessage(v2TIMMessage)
                            introSent = true
                            ReportManager.noop()
                        }
                    }
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Needs userInfo to be non-null, and both callers check it first. Updates the follow action,
     * the live-room entry, the CP home icon and background, the toolbar title and the adapter
     * session, then rebuilds the menu.
     */
    fun updateUserInfoView() {
        if (actionTextView != null) {
            actionTextView!!.visibility = if (userInfo!!.getFriend() == 0 || userInfo!!.getFriend() == 3) {
                val cpInfo = userInfo!!.cpInfo
                if (cpInfo == null || cpInfo.cpUid != RcApplication.getInstance().getUid()) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
        }
        // A non-zero room id rebuilds the entry from scratch each time, so repeated updates do not
        // stack entries.
        if (userInfo!!.getRoomId() != 0) {
            roomEntry!!.visibility = View.VISIBLE
            roomEntry!!.removeAllViews()

            val group: ViewGroup = roomEntry!!
            val view =
                LayoutInflater.from(this).inflate(R.layout.private_chat_room_entry, null) as LinearLayout
            val svga = view.findViewById<SvgaPlayerView>(R.id.a4p)
            svga.startAnimation()
            if (userInfo != null) {
                ImageLoader.getInstance().loadInto(
                    userInfo!!.getCoverUrl(),
                    view.findViewById<View>(R.id.aas) as ImageView
                )
                (view.findViewById<View>(R.id.awk) as TextView).text =
                    StringUtils.formatSafe(
                        RcApplication.getStringRes(R.string.s9),
                        userInfo!!.getRoomName()
                    )
            }
            group.addView(view)
            roomEntry!!.setOnClickListener(this)
        } else {
            roomEntry!!.visibility = View.GONE
        }

        if (userInfo != null) {
            val a = userInfo!!.cpInfo
            // The home icon and background show only when this user is the other user's CP.
            if (a != null && a.cpUid == RcApplication.getInstance().getUid()) {
                homepageIcon!!.visibility = View.VISIBLE
                findViewById<View>(R.id.ag0).visibility = View.VISIBLE

                // 加载小窝背景图
                ImageLoader.getInstance().loadAsync(
                    userInfo!!.cpInfo.homepageBackgroundUrl, ImageOptions.ORIGINAL,
                    object : app.callback.Callback<Any?>() {
                        override fun onSuccess(result: Any?) {
                            val bitmap = result as Bitmap
                            super.onSuccess(bitmap)
                            val matrix = Matrix()
                            val width: Float
                            val measuredWidth: Int
                            if (bitmap.width > homeBackground!!.measuredWidth) {
                                width = homeBackground!!.measuredWidth.toFloat()
                                measuredWidth = bitmap.width
                            } else {
                                width = homeBackground!!.measuredWidth.toFloat()
                                measuredWidth = bitmap.width
                            }
                            // The scale is the view width over the bitmap width. For example, a 1080
                            // px bitmap in a 540 px view gives 0.5, and a 540 px bitmap in a 1080
                            // px view gives 2.0.
                            val scale = width / measuredWidth
                            // The same factor on both axes keeps the bitmap's aspect ratio.
                            matrix.setScale(scale, scale)
                            homeBackground!!.imageMatrix = matrix
                            homeBackground!!.setImageBitmap(bitmap)
                        }
                    }
                )
            }
        }
        // The 10000 chat keeps the fixed title set in onCreate.
        if (userInfo != null && oppositeUid != 10000) {
            ToolbarHelper.setup(
                toolbar,
                this,
                userInfo!!.nick,
                clickListener
            )
        }
        val adapter = messageAdapter!!
        val info = userInfo
        adapter.setSession(info!!)
        adapter.notifyDataSetChanged()
        // Runs onCreateOptionsMenu again so that menu visibility follows the new userInfo.
        invalidateOptionsMenu()
    }

    override fun onRefreshAction() {
        CacheManager.showLoading(this)
    }

    /**
     * Clears the list, then either loads the newest page at once or, without an IM login, shows
     * loading, sets needsRefresh and fetches a user signature. In that case the -400 event
     * finishes the reload.
     */
    fun reloadMessages() {
        messageAdapter!!.setItems(null)
        if (MessageListener.getInstance().loggedIn) {
            loadHistory(null, this)
        } else {
            CacheManager.showLoading(this)
            needsRefresh = true
            MessageListener.getInstance().fetchUserSig()
        }
    }

    /**
     * cancel true shows the end state: the text is colored over its full length and the icon
     * shows. The ripple's animation thread is interrupted, and the ripple and progress views are
     * hidden. cancel false restarts the ripple and picks one of two texts by longEnough.
     */
    fun showCancelHint(cancel: Boolean) {
        val banner = networkBanner!!
        banner.finished = cancel
        if (cancel) {
            val text = RcApplication.getStringRes(R.string.ib)
            val hintText = banner.hintText
            val length = text.length
            val color = banner.resources.getColor(R.color.d9)
            val builder = SpannableStringBuilder(text)
            builder.setSpan(ForegroundColorSpan(color), 0, length, 33)
            hintText.text = builder
            banner.iconView.visibility = View.VISIBLE
            val wave = banner.rippleView
            wave.stopped = true
            val thread = wave.animThread
            thread?.interrupt()
            banner.progressView.visibility = View.GONE
            banner.rippleView.visibility = View.GONE
        } else {
            if (banner.longEnough) {
                banner.hintText.text = RcApplication.getStringRes(R.string.r5)
            } else {
                banner.hintText.text = RcApplication.getStringRes(R.string.ia)
            }
            banner.iconView.visibility = View.GONE
            banner.rippleView.startAnimation()
            banner.rippleView.visibility = View.VISIBLE
            banner.progressView.visibility = View.VISIBLE
        }
    }

    fun setNetworkBannerVisible(cancel: Boolean) = showCancelHint(cancel)

    /**
     * Keeps userScrolling and the counts current for scrollToBottom.
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Dragging and settling both count as user scrolling.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                userScrolling = true
            } else {
                userScrolling = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            visibleCount = layoutManager!!.childCount
            totalCount = layoutManager!!.itemCount
            layoutManager!!.findFirstVisibleItemPosition()
        }
    }

    inner class ScrollToBottomTask : Runnable {
        override fun run() {
            if (messageAdapter!!.getDataCount() > 0) {
                messageList!!.scrollToPosition(messageAdapter!!.getDataCount() - 1)
            }
        }
    }

    /**
     * Scrolls to the newest item unless the user is scrolling: at once when near the end,
     * otherwise after SCROLL_DELAY. Example: 8 visible from position 10 of 30 gives 18 < 29, so
     * the scroll is delayed; from position 21 it gives 29 ≥ 29, so it is immediate.
     */
    fun scrollToBottom() {
        visibleCount = layoutManager!!.childCount
        totalCount = layoutManager!!.itemCount
        val visibleItems = layoutManager!!.findFirstVisibleItemPosition()

        if ((visibleCount + visibleItems < totalCount - SCROLL_THRESHOLD_OFFSET) && !userScrolling) {
            handler3!!.postDelayed(scrollTask!!, SCROLL_DELAY.toLong())
        } else if ((visibleCount + visibleItems >= totalCount - SCROLL_THRESHOLD_OFFSET) && !userScrolling) {
            messageList!!.scrollToPosition(messageAdapter!!.getDataCount() - 1)
        }
    }

    /**
     * Builds a type 610 message with the level and appends it locally; it is not sent.
     */
    fun sendLevelMessage(level: Int) {
        try {
            val s = JSONObject()
            s.put("type", 610)

            val data = JSONObject()
            data.put("level", level)

            lastMessage = V2TIMManager.getMessageManager().createCustomMessage(
                data.toString().toByteArray(), s.toString(), null
            )

            appendMessage(lastMessage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * userInfo and m must both be non-null. The message text takes the nick only when the dialog
     * is first built.
     */
    override fun onRelationConfirm(type: Int, m: V2TIMMessage?) {
        val nickname = userInfo!!.getNick()

        // The dialog is built once. Its buttons are rebound on every call to the current
        // message.
        if (confirmDialog == null) {
            confirmDialog = TipDialog(this)
            confirmDialog!!.setGravity(Gravity.CENTER)
            confirmDialog!!.setMessage(
                StringUtils.formatSafe(
                    RcApplication.getStringRes(R.string.fo),
                    nickname
                )
            )

            val title = RcApplication.getStringRes(R.string.aiw)
            confirmDialog!!.setTitle(title)
        }

        // The negative button answers with code 3 through BlockRelationAction, the positive with
        // code 1 through FollowRelationAction. Both capture m's current row index.
        confirmDialog!!.setNegativeButton(
            RcApplication.getStringRes(R.string.ab7),
            BlockRelationAction(messageAdapter!!.getData().indexOf(m!!), m!!, this)
        )
        confirmDialog!!.setPositiveButton(
            RcApplication.getStringRes(R.string.ey),
            FollowRelationAction(messageAdapter!!.getData().indexOf(m!!), m!!, this)
        )

        confirmDialog!!.show()
    }

    /**
     * Unlike the subtype 0 hint, this reminder is sent to the other user. It needs userInfo, a
     * relation state other than 2 or 3, at least 50 messages and no earlier reminder.
     */
    fun sendMilestoneHint() {
        if (userInfo == null) {
            return
        }

        if (userInfo!!.getFriend() != 3 && userInfo!!.getFriend() != 2) {
            if (messageAdapter!!.getDataCount() < 50 || reminderSent) {
                return
            }

            try {
                val s = JSONObject()
                s.put("type", 203)

                val d = JSONObject()
                d.put("text", RcApplication.getStringRes(R.string.j2))
                d.put("type", 2)

                lastMessage = V2TIMManager.getMessageManager()
                    .createCustomMessage(
                        d.toString().toByteArray(),
                        s.toString(),
                        null
                    )
                V2TIMManager.getMessageManager().sendMessage(
                    lastMessage,
                    "" + oppositeUid,
                    null,
                    0,
                    false,
                    null,
                    sendCallback
                )

                ReportManager.noop()
                // Set once the send starts, so a send that fails later is not tried again.
                reminderSent = true
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true for every touch, so a view using it handles no touches itself.
     */
    class BlockTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return true
        }
    }

    /**
     * Ignores both outcomes; it is passed when marking the chat read.
     */
    class EmptyImCallback : V2TIMCallback {
        override fun onError(i: Int, str: String?) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        }

        override fun onSuccess() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        }
    }

    /**
     * Answer to a type 1700 actId lookup. Success with data stores the relation: values of 2 or
     * more as they are, otherwise 1 if followed, else 0. Success without data stores 3, which
     * stops later lookups. Failure changes nothing, so the next load asks again. Example: relation
     * 0 and followed → 1.
     */
    private class LocalCustomIntCallback(
        chatActivity: PrivateChatActivity,
        v2TIMMessage: V2TIMMessage
    ) : ResponseParser<ApiResponse<ShareItem>>() {
        private val chatActivity: PrivateChatActivity
        private val v2TIMMessage: V2TIMMessage

        init {
            this.chatActivity = chatActivity
            this.v2TIMMessage = v2TIMMessage
        }

        override fun onSuccess(data: ApiResponse<ShareItem>?, code: Int, id: Int, extra: Any?) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            @Suppress("UNCHECKED_CAST")
            val response = data as ApiResponse<ShareItem>
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            if (response.isSuccess()) {
                val item = response.data
                if (item != null) {
                    v2TIMMessage.setLocalCustomInt(
                        if (item.getRelation() >= 2) item.getRelation() else if (item.isFollowed()) 1 else 0
                    )
                } else {
                    v2TIMMessage.setLocalCustomInt(3)
                }
                chatActivity.messageAdapter!!.notifyItemChanged(
                    chatActivity.messageAdapter!!.getItems().indexOf(v2TIMMessage)
                )
            }
        }

        override fun onFailure(code: Int, id: Int, extra: Any?, message: String?) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        }
    }

    /**
     * Answers the relation card with code 3. Only a successful result with state 1 records a
     * conversation entry, marks the message state 3, refreshes the row at the captured position
     * and fetches the relation again. Any other outcome just hides loading.
     */
    class BlockRelationAction(
        i: Int,
        v2TIMMessage: V2TIMMessage,
        chatActivity: PrivateChatActivity
    ) : OnSelectionListener {
        private val chatActivity: PrivateChatActivity
        private val v2TIMMessage: V2TIMMessage
        private val position: Int

        init {
            this.chatActivity = chatActivity
            this.v2TIMMessage = v2TIMMessage
            this.position = i
        }

        override fun onSelected(dialog: Dialog3?, i: Int) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            val privateChatActivity = this.chatActivity
            privateChatActivity.activity
            CacheManager.showLoading(privateChatActivity)
            HttpClient.request(MiscUtils.buildCoupleAnswerCancelRequest(privateChatActivity.oppositeUid, 3), object : ResponseParser<ApiResponse<RelationResult>>() {
                override fun onSuccess(data: ApiResponse<RelationResult>?, code: Int, id: Int, extra: Any?) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    @Suppress("UNCHECKED_CAST")
                    val gg = data as ApiResponse<RelationResult>
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    CacheManager.hideLoading()
                    if (gg.isSuccess() && gg.data.state == 1) {
                        val se = ChatMessageInfo()
                        se.time = System.currentTimeMillis()
                        se.body = RcApplication.getStringRes(R.string.aaz)
                        se.userId = chatActivity.oppositeUid
                        se.msgType = 0
                        se.sendStatus = 0
                        se.extra = ""
                        ConversationStore.getInstance(RcApplication.getInstance()).save(se, 0)
                        v2TIMMessage.setLocalCustomInt(3)
                        val activity = chatActivity
                        activity.messageAdapter!!.notifyItemChanged(position)
                        UserCache.getInstance().getUserInfo(activity.oppositeUid, activity, "withRelation")
                        UserCache.getInstance().refresh(null)
                    }
                }

                override fun onFailure(code: Int, id: Int, extra: Any?, message: String?) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    CacheManager.hideLoading()
                }
            })
        }
    }

    /**
     * Same flow as BlockRelationAction, but with answer code 1, a different conversation text and
     * message state 1.
     */
    class FollowRelationAction(
        i: Int,
        v2TIMMessage: V2TIMMessage,
        chatActivity: PrivateChatActivity
    ) : OnSelectionListener {
        private val chatActivity: PrivateChatActivity
        private val v2TIMMessage: V2TIMMessage
        private val position: Int

        init {
            this.chatActivity = chatActivity
            this.v2TIMMessage = v2TIMMessage
            this.position = i
        }

        override fun onSelected(dialog: Dialog3?, i: Int) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            val privateChatActivity = this.chatActivity
            privateChatActivity.activity
            CacheManager.showLoading(privateChatActivity)
            HttpClient.request(MiscUtils.buildCoupleAnswerCancelRequest(privateChatActivity.oppositeUid, 1), object : ResponseParser<ApiResponse<RelationResult>>() {
                override fun onSuccess(data: ApiResponse<RelationResult>?, code: Int, id: Int, extra: Any?) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    @Suppress("UNCHECKED_CAST")
                    val gg = data as ApiResponse<RelationResult>
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    CacheManager.hideLoading()
                    if (gg.isSuccess() && gg.data.state == 1) {
                        val se = ChatMessageInfo()
                        se.time = System.currentTimeMillis()
                        se.body = RcApplication.getStringRes(R.string.ez)
                        se.userId = chatActivity.oppositeUid
                        se.msgType = 0
                        se.sendStatus = 0
                        se.extra = ""
                        ConversationStore.getInstance(RcApplication.getInstance()).save(se, 0)
                        v2TIMMessage.setLocalCustomInt(1)
                        val activity = chatActivity
                        activity.messageAdapter!!.notifyItemChanged(position)
                        UserCache.getInstance().getUserInfo(activity.oppositeUid, activity, "withRelation")
                        UserCache.getInstance().refresh(null)
                    }
                }

                override fun onFailure(code: Int, id: Int, extra: Any?, message: String?) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    CacheManager.hideLoading()
                }
            })
        }
    }
}
