/*
 * Answers the check with null when the owner's p() is true, otherwise with the shared
 * CONDITION_FALSE symbol.
 */
package unnamed;

public final class ConditionalResult extends m93.a_2 {
    public final h0 owner;

    public ConditionalResult(qu4 node, h0 job) {
        super(node);
        owner = job;
    }

    @Override
    public final l85 c(Object affected) {
        return this.owner.p() ? null : HtmlSpanHelper.CONDITION_FALSE;
    }
}
