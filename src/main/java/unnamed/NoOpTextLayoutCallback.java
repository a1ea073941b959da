package unnamed;

/**
 * Shared one-argument callback that ignores its input and returns en5.a. It is used as the default
 * onTextLayout.
 */
public final class NoOpTextLayoutCallback extends jz2 implements ib2 {
   public static final NoOpTextLayoutCallback INSTANCE = new NoOpTextLayoutCallback();

   public NoOpTextLayoutCallback() {
      super(1);
   }

   @Override
   public final Object invoke(Object p1) {
      return en5.a;
   }
}
