/*
 * Receives the result of the image load that ImageFetchCallback starts. Both success and error
 * schedule the holder's refreshTask on the seat loading view after 1500 ms. On success, a copy of
 * the bitmap is drawn as a square span over the whole url text. That text is posted as a
 * ChatMessage to the RadioRoomPresenter singleton only while the bound holder's seat uid equals
 * the fetch callback's kind.
 */
package app.rank;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;

import common.ReadCounter;

import app.callback.Callback;

import app.radio.RadioRoomPresenter;

import unnamed.AccountState;
import unnamed.ChatMessage;
import unnamed.Dimens;
import unnamed.PackedMath;
import unnamed.ScaledDrawableSpan;

class SpanImageCallback extends Callback {
   public final ImageFetchCallback callback;
   public final String text;
   public SpanImageCallback(ImageFetchCallback callback, String text) {
      super();
      this.callback = callback;
      this.text = text;
   }

   @Override
   public final void onSuccess(Object obj) {
      // The counter is transformed twice before the super call: once inline here, and again below
      // from the already updated value.
      int count = ReadCounter.readCount = ~(ReadCounter.readCount / 13);
      Bitmap bitmap = (Bitmap)obj;
      ReadCounter.readCount = ~(count / 13);
      super.onSuccess(bitmap);
      ImageFetchCallback fetchCallback = this.callback;
      SeatAdapter.SeatViewHolder viewHolder = fetchCallback.viewHolder;
      int current = ReadCounter.readCount;
      ReadCounter.readCount = ~(current / 13);
      viewHolder.seatLoadingView.postDelayed(viewHolder.refreshTask, 1500L);
      // Show the loaded bitmap as an image span over the whole text
      Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
      BitmapDrawable drawable = new BitmapDrawable(null, copy);
      int size = Dimens.size;
      // The drawable is square with Dimens.size on each side, whatever the bitmap's aspect ratio.
      drawable.setBounds(0, 0, size, size);
      SpannableString spannable = SpannableString.valueOf(this.text);
      int length = spannable.length();
      ScaledDrawableSpan span = new ScaledDrawableSpan(drawable);
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the range 0..length makes the image
      // replace the whole text.
      spannable.setSpan(span, 0, length, 33);
      AccountState seat = fetchCallback.boundHolder.seat;
      // If the seat is null or its uid differs, the span is built but nothing is posted.
      if (seat != null && seat.getUid() == fetchCallback.kind) {
         AccountState sender = PackedMath.fromKind(fetchCallback.kind);
         // If fromKind gives no account, the bound seat becomes the sender.
         if (sender == null) {
            sender = seat;
         }

         ChatMessage message = new ChatMessage(sender, null, spannable, 13);
         RadioRoomPresenter.getInstance().postMessage(message);
      }
   }

   @Override
   public final void onError() {
      int count = ReadCounter.readCount;
      ReadCounter.readCount = ~(count / 13);
      super.onError();
      SeatAdapter.SeatViewHolder viewHolder = this.callback.viewHolder;
      int current = ReadCounter.readCount;
      ReadCounter.readCount = ~(current / 13);
      // Failure schedules the same delayed refresh as success.
      viewHolder.seatLoadingView.postDelayed(viewHolder.refreshTask, 1500L);
   }
}
