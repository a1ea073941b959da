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
import unnamed.ChatMessage2
import unnamed.ConversationStore
import unnamed.Dialog3
import unnamed.OnSelectionListener
import unnamed.RelationApi
import unnamed.RelationResult
import unnamed.ShareItem
import unnamed.UserCache

/**
 * Holds the listeners and callbacks used by the private chat screen.
 */
class PrivateChatActivity {

    /**
     * Returning true consumes every touch, so views under this listener never receive them.
     */
    class BlockTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return true
        }
    }

    /**
     * Callback for IM calls whose outcome needs no handling; both paths do nothing beyond the
     * counter.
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
     * Stores the relation to the other user in the message's local custom int, then redraws that
     * message's row.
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

        override fun onSuccess(data: Any?, code: Int, id: Int, extra: Any?) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            @Suppress("UNCHECKED_CAST")
            val response = data as ApiResponse<ShareItem>
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            if (response.isSuccess()) {
                val item = response.data
                if (item != null) {
                    // A relation of 2 or more is kept as is; below that, 1 means followed and 0
                    // means not followed.
                    v2TIMMessage.setLocalCustomInt(
                        if (item.getRelation() >= 2) item.getRelation() else if (item.isFollowed()) 1 else 0
                    )
                } else {
                    // A successful response with no data is recorded as 3, the same value the
                    // block action writes.
                    v2TIMMessage.setLocalCustomInt(3)
                }
                // The row is found by identity in the adapter's list; if the message is gone,
                // indexOf gives -1.
                chatActivity.messageAdapter.notifyItemChanged(
                    chatActivity.messageAdapter.messages.indexOf(v2TIMMessage)
                )
            }
        }

        override fun onFailure(code: Int, id: Int, extra: Any?, message: String?) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        }
    }

    /**
     * Sends a relation request with type 3 for the other user and, on status 1, adds a local
     * conversation notice and marks the message with 3.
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
            // The loading indicator shown above is hidden in both onSuccess and onFailure, so it
            // never stays on screen.
            HttpClient.request(RelationApi.relationRequest(privateChatActivity.oppositeUid, 3), object : ResponseParser<ApiResponse<RelationResult>>() {
                override fun onSuccess(data: Any?, code: Int, id: Int, extra: Any?) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    @Suppress("UNCHECKED_CAST")
                    val gg = data as ApiResponse<RelationResult>
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    CacheManager.hideLoading()
                    // The server response counts only when the call succeeded and the status is 1;
                    // any other result changes nothing locally.
                    if (gg.isSuccess() && gg.data.status == 1) {
                        val se = ChatMessage2()
                        se.createTime = System.currentTimeMillis()
                        se.content = RcApplication.getStringRes(R.string.aaz)
                        se.targetUserId = chatActivity.oppositeUid
                        se.otherFace = 0
                        se.otherInfoId = 0
                        se.otherInfo = ""
                        // The notice is a local entry with the face and info fields cleared,
                        // stamped with the current time.
                        ConversationStore.getInstance(RcApplication.getInstance()).insert(se, 0)
                        v2TIMMessage.setLocalCustomInt(3)
                        val activity = chatActivity
                        // The row is refreshed by the position captured when the action was
                        // created, not by looking the message up again.
                        activity.messageAdapter.notifyItemChanged(position)
                        UserCache.getInstance().refresh(activity.oppositeUid, activity, "withRelation")
                        // The cache listener is cleared right after the refresh call, so the
                        // activity passed in is not kept as a listener.
                        UserCache.getInstance().setListener(null)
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
     * Same flow as BlockRelationAction, but with request type 1, a different notice text, and the
     * message marked with 1.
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
            HttpClient.request(RelationApi.relationRequest(privateChatActivity.oppositeUid, 1), object : ResponseParser<ApiResponse<RelationResult>>() {
                override fun onSuccess(data: Any?, code: Int, id: Int, extra: Any?) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    @Suppress("UNCHECKED_CAST")
                    val gg = data as ApiResponse<RelationResult>
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    CacheManager.hideLoading()
                    if (gg.isSuccess() && gg.data.status == 1) {
                        val se = ChatMessage2()
                        se.createTime = System.currentTimeMillis()
                        se.content = RcApplication.getStringRes(R.string.ez)
                        se.targetUserId = chatActivity.oppositeUid
                        se.otherFace = 0
                        se.otherInfoId = 0
                        se.otherInfo = ""
                        ConversationStore.getInstance(RcApplication.getInstance()).insert(se, 0)
                        v2TIMMessage.setLocalCustomInt(1)
                        val activity = chatActivity
                        activity.messageAdapter.notifyItemChanged(position)
                        UserCache.getInstance().refresh(activity.oppositeUid, activity, "withRelation")
                        UserCache.getInstance().setListener(null)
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
