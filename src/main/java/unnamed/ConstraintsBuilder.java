/*
 * Collects chain definitions and folds each one into a running hash that changes whenever a chain
 * is added. addChain gives each chain an id counting up from 1000 and records it with its elements
 * and style. The nested anchor classes are value types compared by id, and the two indexed ones
 * also by index.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintsBuilder {
    /**
     * Chains in the order they were added; each entry holds the id, the elements and the style.
     */
    public final ArrayList chains;
    /**
     * Starts at 0 and is updated by addChain.
     */
    public int hash;
    public final int startIndex;
    /**
     * Next chain id; it starts equal to startIndex and grows by one per addChain call.
     */
    public int nextIndex;

    public ConstraintsBuilder() {
        this.chains = new ArrayList<>();
        this.startIndex = 1000;
        this.nextIndex = 1000;
    }

    /**
     * The hash mixes a fixed 17 for the call, then each element's hashCode in order, then the
     * style's, each step computing hash * 1009 + value modulo 1000000007. Example: from hash 0 the
     * first step gives 0 * 1009 + 17 = 17, and an element with hash code 5 then gives 17 * 1009 +
     * 5 = 17158. The first chain gets id 1000, the next 1001.
     */
    public final void addChain(ItemActions[] elements, DialogStyle chainStyle) {
        Intrinsics.checkNotNullParameter(chainStyle, "chainStyle");
        int id = this.nextIndex;
        this.nextIndex = id + 1;
        this.chains.add(new OperatorSpec(id, elements, chainStyle));
        this.hash = (this.hash * 1009 + 17) % 1000000007;
        for (ItemActions element : elements) {
            int hashCode = element.hashCode();
            this.hash = (this.hash * 1009 + hashCode) % 1000000007;
        }
        int hashCode = chainStyle.hashCode();
        this.hash = (this.hash * 1009 + hashCode) % 1000000007;
        new ChainIdentifier(Integer.valueOf(id));
    }

    /**
     * Anchor identified by id alone; equality and hashCode both use only the id.
     */
    public static final class BaselineAnchor {
        public final Object id;

        public BaselineAnchor(Integer id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BaselineAnchor)) {
                return false;
            }
            BaselineAnchor anchor = (BaselineAnchor) other;
            if (!Intrinsics.areEqual(this.id, anchor.id)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public final String toString() {
            return StringBuilders.finish(new StringBuilder("BaselineAnchor(id="), this.id, ')');
        }
    }

    /**
     * Equal only when both the id and the index match; the hash is id.hashCode() * 31 + index, so
     * anchors with the same id and different indexes hash differently.
     */
    public static final class HorizontalAnchor {
        public final Object id;
        public final int index;

        public HorizontalAnchor(Integer id, int index) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.index = index;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HorizontalAnchor)) {
                return false;
            }
            HorizontalAnchor anchor = (HorizontalAnchor) other;
            Object otherId = anchor.id;
            if (!Intrinsics.areEqual(this.id, otherId)) {
                return false;
            }
            return this.index == anchor.index;
        }

        @Override
        public final int hashCode() {
            return this.id.hashCode() * 31 + this.index;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendClosing(new StringBuilder("HorizontalAnchor(id=").append(this.id).append(", index="), this.index, ')');
        }
    }

    /**
     * Same value rules as HorizontalAnchor, but as a separate type: a VerticalAnchor never equals
     * a HorizontalAnchor with the same id and index, because equals checks the exact anchor type.
     */
    public static final class VerticalAnchor {
        public final Object id;
        public final int index;

        public VerticalAnchor(Integer id, int index) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.index = index;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VerticalAnchor)) {
                return false;
            }
            VerticalAnchor anchor = (VerticalAnchor) other;
            Object otherId = anchor.id;
            if (!Intrinsics.areEqual(this.id, otherId)) {
                return false;
            }
            return this.index == anchor.index;
        }

        @Override
        public final int hashCode() {
            return this.id.hashCode() * 31 + this.index;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendClosing(new StringBuilder("VerticalAnchor(id=").append(this.id).append(", index="), this.index, ')');
        }
    }
}
