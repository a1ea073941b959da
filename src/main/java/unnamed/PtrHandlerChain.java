/*
 * Singly linked chain of pull-to-refresh handlers. Each callback starts at this node, walks the
 * next links, and calls each non-null handler in turn, so handlers are notified in chain order.
 * Nodes without a handler only pass the walk along. The next links must end in a node whose next
 * is null; a cycle would keep the walk going for ever.
 */
package unnamed;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class PtrHandlerChain implements PtrHandler {
    /**
     * Optional handler for this node. When it is null, the node is skipped.
     */
    public PtrHandler handler;
    /**
     * Following node in the chain, or null at the end.
     */
    public PtrHandlerChain next;

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Nothing to deliver when this is a lone node without a handler.
        if (handler == null && next == null) {
            return;
        }
        // Example: with nodes A (handler h1), B (no handler) and C (handler h2), h1 is called and
        // then h2.
        PtrHandlerChain nextHandler = this;
        while (true) {
            if (nextHandler.handler != null) {
                nextHandler.handler.onRefreshBegin(ptrFrameLayout);
            }
            if (nextHandler.next != null) {
                nextHandler = nextHandler.next;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onRefreshStart(PtrFrameLayout ptrFrameLayout) {
        // Same walk for the start of a refresh, including the lone node with neither handler nor
        // next.
        PtrHandlerChain h = this;
        while (true) {
            if (h.handler != null) {
                h.handler.onRefreshStart(ptrFrameLayout);
            }
            if (h.next != null) {
                h = h.next;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // Notifies every handler in the chain that the refresh has finished.
        PtrHandlerChain nextHandler = this;
        while (true) {
            if (nextHandler.handler != null) {
                nextHandler.handler.onRefreshComplete(ptrFrameLayout);
            }
            if (nextHandler.next != null) {
                nextHandler = nextHandler.next;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onReset(PtrFrameLayout ptrFrameLayout) {
        // Passes the reset to each handler in order.
        PtrHandlerChain nextHandler = this;
        while (true) {
            if (nextHandler.handler != null) {
                nextHandler.handler.onReset(ptrFrameLayout);
            }
            if (nextHandler.next != null) {
                nextHandler = nextHandler.next;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onUpdatePosition(PtrFrameLayout ptrFrameLayout, boolean z, byte b, PtrIndicator ptrIndicator) {
        // Every handler receives identical arguments, which are forwarded unchanged.
        PtrHandlerChain nextHandler = this;
        while (true) {
            if (nextHandler.handler != null) {
                nextHandler.handler.onUpdatePosition(ptrFrameLayout, z, b, ptrIndicator);
            }
            if (nextHandler.next != null) {
                nextHandler = nextHandler.next;
            } else {
                return;
            }
        }
    }
}
