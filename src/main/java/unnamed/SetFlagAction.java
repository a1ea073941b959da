/*
 * Resolver that, given a value, returns a child of the stored DependencyContainer with the key
 * bound locally to that value and marked true in the child's lockedNames.
 */
package unnamed;

import java.util.Map;

public final class SetFlagAction implements Resolver {
    public final Object key;

    public final Object target;

    public SetFlagAction(DependencyContainer container, String string) {
        this.target = container;
        this.key = string;
    }

    @Override
    public final DependencyContainer resolve(JsValue jsValue) {
        Object nested1DC = target;
        DependencyContainer nested1DCDC = (DependencyContainer) nested1DC;
        DependencyContainer secondCont = nested1DCDC.createChild();
        Object key = this.key;
        String keyStringed = (String) key;
        secondCont.setLocal(keyStringed, jsValue);
        Map<String, Boolean> mapped = (Map<String, Boolean>) secondCont.lockedNames;

        mapped.put(keyStringed, Boolean.TRUE);

        return secondCont;
    }

    public SetFlagAction(FlagTarget target, ResetStateAction2 local) {
        this.target = target;
        this.key = local;
    }
}
