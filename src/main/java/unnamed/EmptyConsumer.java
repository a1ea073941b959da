package unnamed;

/**
 * Shared, stateless consumer whose invoke casts its argument to ScopeItem and always returns
 * en5.a.
 */
public final class EmptyConsumer extends jz2 implements ib2 {
   public static final EmptyConsumer INSTANCE = new EmptyConsumer();

   public EmptyConsumer() {
      super(1);
   }

   @Override
   public final Object invoke(Object item) {
      ku2.f((ScopeItem) item, "it");
      return en5.a;
   }
}
