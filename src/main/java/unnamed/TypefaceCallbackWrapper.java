/*
 * Passes the result of a font load to a consumer unless it has been cancelled. On success the
 * consumer gets the loaded typeface, and on failure it gets the fallback given to the constructor.
 * Either way it receives a value. cancelled starts false, and setting it true stops both callbacks
 * from reaching the consumer.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallbackWrapper extends FontLoadCallback {
    public final TypefaceConsumer consumer;
    public boolean cancelled;
    public final Typeface typeface;

    public TypefaceCallbackWrapper(TypefaceConsumer typefaceConsumer, Typeface typeface) {
        this.typeface = typeface;
        this.consumer = typefaceConsumer;
    }

    @Override
    public final void onLoadFailed(int n) {
        if (!this.cancelled) {
            this.consumer.accept(this.typeface);
        }
    }

    @Override
    public final void onLoaded(Typeface typeface, boolean bl) {
        if (!this.cancelled) {
            this.consumer.accept(typeface);
        }
    }

    public static interface TypefaceConsumer {
        public void accept(Typeface typeface);
    }

}
