/*
 * Callback that starts the image fetch for a seat row once a load step finishes. onError goes
 * straight to onComplete, and onResult and onCancel only update the shared ReadCounter.readCount.
 * onComplete releases the holder's loading view. For a valid item, it builds a url from sourceId,
 * key and name, shows it on that view and loads it asynchronously with the adapter's shared
 * options. The result goes to a SpanImageCallback that holds this instance.
 */
package app.rank;

import common.ReadCounter;
import unnamed.Helpers2;

import unnamed.ActionMessage;
import unnamed.Callback5;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.SeatBinder;

public final class ImageFetchCallback implements Callback5 {
   public final ActionMessage item;
   /**
    * SpanImageCallback compares this value with the bound holder's seat uid before posting a chat
    * message.
    */
   public final int kind;
   public final SeatAdapter owner;
   public final int sourceId;
   public final SeatAdapter.SeatViewHolder viewHolder;
   public final SeatAdapter.SeatViewHolder boundHolder;

   public ImageFetchCallback(SeatAdapter owner, SeatAdapter.SeatViewHolder viewHolder, ActionMessage item, int sourceId, SeatAdapter.SeatViewHolder boundHolder, int kind) {
      this.owner = owner;
      this.viewHolder = viewHolder;
      this.item = item;
      this.sourceId = sourceId;
      this.boundHolder = boundHolder;
      this.kind = kind;
   }

   @Override
   public final void onResult(String progress) {
      int count = ReadCounter.readCount;
      ReadCounter.readCount = ~(count / 13);
   }

   @Override
   public final void onCancel() {
      int count = ReadCounter.readCount;
      ReadCounter.readCount = ~(count / 13);
   }

   @Override
   public final void onComplete() {
      int count = ReadCounter.readCount;
      ReadCounter.readCount = ~(count / 13);
      SeatAdapter.SeatViewHolder holder = this.viewHolder;
      holder.seatLoadingView.release();
      ActionMessage message = this.item;
      // Invalid items start no load; the else branch only resets the loading view.
      if (message.valid) {
         int current = ReadCounter.readCount;
         ReadCounter.readCount = ~(current / 13);
         String key = message.key;
         String name = message.name;
         String url = SeatBinder.bind(this.sourceId, key, name);
         holder.seatLoadingView.setLoadingUrl(url);
         SeatAdapter adapter = this.owner;
         // Build the shared image options lazily
         if (adapter.defaultOptions == null) {
            ImageOptions.Builder builder = Helpers2.newBuilder(true);
            int builderCount = ReadCounter.readCount;
            ReadCounter.readCount = ~(builderCount / 13);
            // The built options are cached on the adapter, so this fade applies to every later
            // load from any holder.
            builder.fadeDuration = 50;
            adapter.defaultOptions = builder.build();
         }

         ImageLoader loader = ImageLoader.getInstance();
         ImageOptions options = adapter.defaultOptions;
         // The url also becomes the span text, so the loaded bitmap is drawn over the url string
         // in the posted message.
         SpanImageCallback imageCallback = new SpanImageCallback(this, url);
         loader.loadAsync(url, options, imageCallback);
      } else {
         holder.resetLoadingView();
      }
   }

   @Override
   public final void onError() {
      int count = ReadCounter.readCount;
      ReadCounter.readCount = ~(count / 13);
      // On error the counter is rewritten here and again inside onComplete before the validity
      // check.
      this.onComplete();
   }
}
