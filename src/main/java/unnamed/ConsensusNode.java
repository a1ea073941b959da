/*
 * Decides one value per node. The first call to transform computes a proposal and publishes it
 * with a compare-and-set on a volatile field. Any call that loses the race, or comes later, gets
 * the stored winner instead. Each call then passes its argument and the decision to onDecided.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusNode<T> extends ValueConverter {
   /**
    * newUpdater finds the field by name and needs it volatile, so renaming _consensus or removing
    * volatile fails at class initialization.
    */
   public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConsensusNode.class, Object.class, "_consensus");
   private volatile Object _consensus;

   public ConsensusNode() {
      this._consensus = ReadCallback.UNDECIDED;
   }

   public abstract BracketedText propose(Object affected);

   public abstract void onDecided(T affected, Object decision);

   @Override
   public final Object transform(Object affected) {
      Object decision = this._consensus;
      BracketedText undecided = ReadCallback.UNDECIDED;
      if (decision == undecided) {
         BracketedText proposal = this.propose(affected);
         // Read again after propose, because another thread may have decided while this one was
         // computing; its proposal is then discarded.
         decision = this._consensus;
         if (decision == undecided) {
            AtomicReferenceFieldUpdater updater = CONSENSUS_UPDATER;

            // Only the first proposal is stored; a loser reads the stored one.
            boolean success;
            do {
               if (updater.compareAndSet(this, undecided, proposal)) {
                  success = true;
                  break;
               }

               if (updater.get(this) != undecided) {
                  success = false;
                  break;
               }
            } while(true);

            if (success) {
               decision = proposal;
            } else {
               decision = this._consensus;
            }
         }
      }

      this.onDecided((T) affected, decision);
      return decision;
   }
}
