/*
 * Handles the result of sending a text message. On error it shows the ag4 toast. On success it
 * finishes the top activity, saves a ChatMessageInfo holding the sent text, and shows the agb
 * toast. Each callback first rewrites ReadTracker.readCount.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class SendCallbackImpl implements V2TIMSendCallback {
   public final StateChangeCallback callback;
   public final String text;

   public SendCallbackImpl(StateChangeCallback callback, String text) {
      this.callback = callback;
      this.text = text;
   }

   @Override
   public final void onError(int code, String desc) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ag4));
   }

   @Override
   public final void onProgress(int progress) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
   }

   @Override
   public final void onSuccess(Object data) {
      int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      V2TIMMessage result = (V2TIMMessage)data;
      ReadTracker.readCount = ~(count / 13);
      if (JumpUtils.getTopActivity() != null && !JumpUtils.getTopActivity().isFinishing()) {
         JumpUtils.getTopActivity().finish();
      }

      ChatMessageInfo m = new ChatMessageInfo();
      ChatPanel source = this.callback.listener.holder.panel;
      int sceneType = ChatPanel.sceneType;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);

      // The record takes its user id from the panel reached through
      // callback.listener.holder.panel, the current time in milliseconds, and the text given to
      // the constructor.
      m.userId = source.userId;
      m.time = System.currentTimeMillis();
      m.body = this.text;
      // With a userId of 0, nothing is stored, but the success toast is still shown.
      if (m.userId != 0) {
         ConversationStore manager = ConversationStore.getInstance(RcApplication.getInstance());
         manager.save(m, 0);
      }

      ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.agb));
   }
}
