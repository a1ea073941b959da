/*
 * Node whose isTerminal flag is fixed at construction. After attaching to the parent, it follows
 * parent handles upward while they are CancelHandler2 instances, and it becomes terminal if any
 * owner reached that way reports isTerminal. The walk stops at the first handle of another type.
 * Later changes to ancestors do not update the stored flag.
 */
package unnamed;

public class LeafNode extends BaseNode implements TreeMarker {
   public final boolean isTerminal;

   public LeafNode(ParentJob parent) {
      super(true);
      boolean result = false;
      this.attachParent(parent);
      NodeRef handle = this.getParentHandle();
      ContainerNode container = null;
      if(handle instanceof CancelHandler2) {
         container = (CancelHandler2)handle;
      }

      if(container != null) {
         BaseNode current = container.getOwner();
         // walk up the parent chain until a terminal node is found
         while(true) {
            // An ancestor that is itself a LeafNode answers from its own stored flag, so a true
            // result ends the walk at the nearest such ancestor.
            if(current.isTerminal()) {
               result = true;
               break;
            }

            handle = current.getParentHandle();
            container = null;
            if(handle instanceof CancelHandler2) {
               container = (CancelHandler2)handle;
            }

            if(container == null) {
               break;
            }

            current = container.getOwner();
         }
      }

      this.isTerminal = result;
   }

   @Override
   public final boolean isTerminal() {
      return this.isTerminal;
   }

   @Override
   public final boolean completesOnCancel() {
      return true;
   }
}
