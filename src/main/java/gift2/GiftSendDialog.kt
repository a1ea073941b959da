/*
 * Shows the inherited gift panel with its tabs hidden and sends the chosen gift to the single
 * recipient in userId through one gift.sendPrivateGift request. A click on the send view hands the
 * current selection to the inherited sendGift. sendSingleGift swaps in a selected sub-gift when
 * one exists, stamps the count on the item and posts the request. On success it may lower the
 * parent's remaining group count, copies the two extra fields from the response onto the sent
 * item, publishes it through itemUpdates and closes the dialog.
 */
package gift2

import android.app.Activity
import android.view.View
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import app.core.HttpClient
import app.core.ResponseParser
import app.gift.panel.GiftPanelDialog
import com.ysl.talk.R
import unnamed.AccountState
import unnamed.ApiParams
import unnamed.ApiResponse
import unnamed.ChannelItem
import unnamed.FlagHolder
import unnamed.GiftSendResult
import unnamed.LiveDataBase
import unnamed.LiveItem
import unnamed.LuckyBoxData
import unnamed.ValueHolder
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 固定发送该好友的礼物，发完即结束
 */
class GiftSendDialog(activity: Activity) : GiftPanelDialog(activity) {
    /**
     * Fixes kind and type for this dialog and hides the tab container.
     */
    init {
        setKindAndType(0, 5)
        tabContainer.visibility = View.GONE
    }

    /**
     * Recipient id; it stays 0 until set, and any value at or below 0 makes sendSingleGift close
     * the dialog without a request.
     */
    var userId: Int = 0
    /**
     * 送礼成功后通知发出的礼物项
     */
    val itemUpdates = LiveDataBase<LiveItem>()

    override fun prepareRecharge() {
        // 只更新计数
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    }

    override fun defaultTabs(): ArrayList<ChannelItem> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The list holds a single tab built from the xd string resource.
        val tabs = ArrayList<ChannelItem>()
        tabs.add(ChannelItem(RcApplication.getStringRes(R.string.xd), 0, true))
        return tabs
    }

    override fun onClick(view: View) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Only the f7 view sends; every other click falls through to the panel's own handling.
        if (view.id == R.id.f7) {
            sendGift(null, selectedGift, selectedBundle, quantity, LinkedHashMap()) //送礼走这里
        } else {
            super.onClick(view)
        }
    }


    override fun sendSingleGift(memberInfo: AccountState?, sendGiftItem: LiveItem, luckyBox: LuckyBoxData?, count: Int, map: Map<String, Any>?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The holder lets the success callback read the gift finally chosen below, which may be a
        // sub-gift rather than sendGiftItem.
        val target = ValueHolder<LiveItem>()
        target.value = sendGiftItem
        val keyMatched = FlagHolder()
        val list = sendGiftItem.subGifts
        // 有子礼物时，改送选中的子礼物
        if (sendGiftItem.id > 0 && list != null && list.isNotEmpty()) {
            // Takes the first sub-gift with groupSelect set; keyMatched is true only if that
            // sub-gift's parentId string equals the parent id, e.g. parent 12 with parentId "12".
            for (subItem in list) {
                if (subItem.groupSelect) {
                    target.value = subItem
                    keyMatched.matched = subItem.parentId == sendGiftItem.id.toString()
                    break
                }
            }
        }
        // Writes the count onto whichever item will be sent, so the item published later carries
        // it.
        target.value.num = count

        if (userId > 0) {
            val apiParams = LinkedHashMap<String, Any?>()
            apiParams["uid"] = userId
            apiParams["gid"] = target.value.id
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Request params carry recipient, bundle id, gift id and count; the separate uid and
            // gid map goes to post as its third argument.
            val params = ApiParams.buildActionParams("gift.sendPrivateGift")
            params["touid"] = userId
            params["bid"] = target.value.bid
            params["gid"] = target.value.id
            params["num"] = count
            HttpClient.post(
                params, object : ResponseParser<ApiResponse<GiftSendResult?>?>() {
                    override fun onSuccess(result: ApiResponse<GiftSendResult?>?, code: Int, extraCode: Int, tag: Any?) {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        val response = result
                        ReportManager.noop()
                        val data = response?.data
                        val gid = data?.giftId
                        // The remaining-count update applies only when the server echoes the
                        // parent's id, not a sub-gift's id.
                        if (gid != null && gid != 0 && sendGiftItem != null && sendGiftItem.id == gid) {
                            if (!(response?.data?.isFull as Boolean) && keyMatched.matched) {
                                val sentCount = response?.data?.sentCount
                                // groupCurNums is a decimal string: "10" with sentCount 3 becomes
                                // "7"; with sentCount 10 the result 0 is not stored, so "10"
                                // stays.
                                val remaining = sendGiftItem.groupCurNums.toInt() - (sentCount as Int)
                                if (remaining > 0) sendGiftItem.groupCurNums = remaining.toString()
                            }
                        }
                        if (response?.data != null) {
                            val item = target.value
                            item.extraFirst = response.data?.extraFirst
                            item.extraSecond = response.data?.extraSecond
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            // Observers get the sent item, which is the sub-gift when one was
                            // chosen, only when the response has data.
                            itemUpdates.setValue(target.value)
                        }
                        // The dialog closes after any successful response, whether or not data
                        // came back.
                        dismiss()
                        sendGiftItem.bid
                    }

                    // On failure the dialog stays open, and the item keeps the num written before
                    // the request.
                    override fun onFailure(code: Int, extraCode: Int, tag: Any?, message: String?) {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    }
                }, apiParams
            )
        } else {
            dismiss()
        }
    }


}
