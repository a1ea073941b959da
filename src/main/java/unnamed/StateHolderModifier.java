/*
 * Body of a composed modifier. It remembers a DefaultParentNode built around the responder from
 * CapacityUtil.rememberResponder, makes a new node whenever that responder changes, and returns
 * the node as its result. When the held action is an EffectAction, it is also registered through
 * ComposeEffectUtils.updateEffect together with that node.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class StateHolderModifier extends Lambda implements Function3 {
    public final SuspendAction state;

    public StateHolderModifier(SuspendAction suspendAction) {
        super(3);
        this.state = suspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier2 modifier2 = (Modifier2) obj;
        ComposerHandle composer = (ComposerHandle) obj2;
        ComposeHelper.startComposed((Number) obj3, modifier2, "$this$composed", composer, -992853993);
        ComposerConstants.Companion companion = ComposerConstants.companion;
        ViewBringIntoViewResponder rememberResponder = CapacityUtil.rememberResponder(composer);
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(rememberResponder);
        Object rememberedValue = composer.rememberedValue();
        // The node is rebuilt when the responder changed or nothing has been stored yet, so it
        // always wraps the current responder.
        if (changed || rememberedValue == ComposerHandle.Empty.INSTANCE) {
            rememberedValue = new DefaultParentNode(rememberResponder);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        DefaultParentNode defaultParentNode = (DefaultParentNode) rememberedValue;
        SuspendAction action = this.state;
        // Only an EffectAction gets an effect registration; any other SuspendAction is held but
        // not passed on.
        if (action instanceof EffectAction) {
            ComposeEffectUtils.updateEffect(action, new DisposableRegistration(action, defaultParentNode), composer);
        }
        composer.endReplaceableGroup();
        return defaultParentNode;
    }
}
