/*
 * Turns a loaded bitmap into an inline emoji chat message on behalf of a ChatRoomFragment.
 * onLoaded schedules the fragment's nextRunnable after 1500 ms, sizes a mutable copy of the bitmap
 * to emojiSize, spans it over the whole text, and posts the ChatMessage through
 * RadioRoomPresenter. onError only schedules nextRunnable, so the fragment's next step runs on the
 * same delay either way.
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
import unnamed.ScaledDrawableSpan;

public final class GiftFaceAniShowCallback extends Callback {

    public final ChatRoomFragment owner;
    public final String text;
    public final AccountState target;

    public GiftFaceAniShowCallback(ChatRoomFragment owner, String text, AccountState target) {
        this.owner = owner;
        this.text = text;
        this.target = target;
    }

    @Override
    public final void onLoaded(Object t) {
        Bitmap bitmap = (Bitmap) t;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        super.onLoaded(bitmap);
        // Scheduling comes before the message is built, so the 1500 ms count starts as soon as the
        // load finishes.
        owner.handler.postDelayed(owner.nextRunnable, 1500L);

        // copy(config, true) produces a separate mutable bitmap owned by the drawable.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        BitmapDrawable drawable = new BitmapDrawable(null, copy);
        int size = Dimens.emojiSize;
        drawable.setBounds(0, 0, size, size);

        // 创建表情
        String faceText = text;
        SpannableString spannableText = SpannableString.valueOf(faceText);
        ScaledDrawableSpan span = new ScaledDrawableSpan(drawable);

        // The span covers every character of text, so the image is drawn in place of the whole
        // string.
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
