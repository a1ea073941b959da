package unnamed;

public final class ScopeState {
   public final long timeoutMs;
   /**
    * Defaults to the shared consumer, which always returns en5.a.
    */
   public ib2<? super ScopeItem, en5> onChange = EmptyConsumer.INSTANCE;
   public ScopeOwner owner;
   public long startTime;
   public rz2 currentItemSession;
   public ScopeItem currentItem;
   public final z04 flowA;
   public final z04 flowB;

   public ScopeState(ScopeOwner owner, long timeoutMs) {
      this.timeoutMs = timeoutMs;
      this.owner = owner;
      this.startTime = tt3.b;
      int color = Color2.DEFAULT;
      en5 unit = en5.a;
      StatePolicy policy = StatePolicy.INSTANCE;
      // Both flows start from en5.a under the same StatePolicy.
      this.flowA = AbstractScopeVisitor.newState(unit, policy);
      this.flowB = AbstractScopeVisitor.newState(unit, policy);
   }
}
