/*
 * Turns a loaded bitmap into an inline emoji chat message for the radio room. On success it
 * schedules the owner's nextRunnable, wraps a mutable copy of the bitmap in a span that covers the
 * whole text, and posts the resulting ChatMessage through RadioRoomPresenter. On error it only
 * schedules nextRunnable, so the owner's next step runs 1500 ms later whether the image loads or
 * not.
 */
package app.gift;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;

import app.callback.Callback;
import app.radio.RadioRoomPresenter;

import unnamed.AccountState;
import unnamed.ChatMessage;
import unnamed.Dimens;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ReportController;
import unnamed.ScaledDrawableSpan;

public final class FaceAniShowCallback extends Callback {

    public final ReportController owner;
    public final String text;
    public final AccountState target;

    public FaceAniShowCallback(ReportController owner, String text, AccountState target) {
        this.owner = owner;
        this.text = text;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object t) {
        Bitmap bitmap = (Bitmap) t;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        super.onSuccess(bitmap);
        owner.handler.postDelayed(owner.nextRunnable, 1500L);

        // copy(config, true) gives the drawable its own mutable bitmap instead of reusing the one
        // handed to this callback.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        BitmapDrawable drawable = new BitmapDrawable(null, copy);
        int size = Dimens.emojiSize;
        // The bounds make an emojiSize square whatever the bitmap's pixel size, which keeps every
        // face icon the same height in the chat line.
        drawable.setBounds(0, 0, size, size);

        // 创建表情
        String faceText = text;
        SpannableString spannableText = SpannableString.valueOf(faceText);
        ScaledDrawableSpan span = new ScaledDrawableSpan(drawable);

        spannableText.setSpan(span, 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ChatMessage message = new ChatMessage(target, null, spannableText, 13);

        RadioRoomPresenter.getInstance().postMessage(message);
    }

    @Override
    public final void onError() {
        super.onError();
        owner.handler.postDelayed(owner.nextRunnable, 1500L);
    }

}
