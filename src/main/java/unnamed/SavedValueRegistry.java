/*
 * Keeps values across a state save and restore. restored holds lists of earlier values by key,
 * handed out front first by consumeRestored; registered holds, per key, providers whose current
 * values saveState collects. saveState starts from what remains in restored and overwrites each
 * registered key with fresh values, checking every non-null value with the canBeSaved predicate.
 * Keys must not be blank.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.bottle.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SavedValueRegistry implements ValueRegistry {
    public final UnaryCallback<Object, Boolean> canBeSaved;
    public final LinkedHashMap restored;
    public final LinkedHashMap registered;

    public SavedValueRegistry(Map<String, ? extends List<? extends Object>> map, UnaryCallback<Object, Boolean> canBeSaved) {
        Intrinsics.checkNotNullParameter(canBeSaved, "canBeSaved");
        this.canBeSaved = canBeSaved;
        // A null map gives an empty LinkedHashMap.
        this.restored = map != null ? (LinkedHashMap) CollectionUtil.toMutableMap(map) : new LinkedHashMap();
        this.registered = new LinkedHashMap();
    }

    @Override
    public final boolean canSave(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "value");
        return ((Boolean) this.canBeSaved.invoke(obj)).booleanValue();
    }

    @Override
    public final ValueRegistry.Entry registerProvider(final String key, final Producer<? extends Object> provider) {
        Intrinsics.checkNotNullParameter(key, "key");
        boolean z = false;
        // Keys StringUtils.isBlank reports as blank throw IllegalArgumentException before anything
        // is stored.
        if (!(!StringUtils.isBlank(key))) {
            z = true;
        }
        if (z) {
            throw new IllegalArgumentException("Registered key is empty or blank".toString());
        }
        LinkedHashMap linkedHashMap = this.registered;
        // Providers for one key pile up in registration order; the same provider may be added
        // twice.
        Object obj = linkedHashMap.get(key);
        if (obj == null) {
            obj = new ArrayList();
            linkedHashMap.put(key, obj);
        }
        ((List) obj).add(provider);
        // unregister removes this provider from its key and drops the key once no providers
        // remain.
        return new ValueRegistry.Entry() {
            @Override
            public final void unregister() {
                SavedValueRegistry registry = SavedValueRegistry.this;
                Map map = registry.registered;
                // The key is removed, then put back only if providers remain: with [a, b],
                // unregistering a leaves [b]; unregistering b then removes the key. list.remove
                // drops only the first equal provider.
                List list = (List) map.remove(key);
                if (list != null) {
                    list.remove(provider);
                }
                if (list != null && !list.isEmpty()) {
                    registry.registered.put(key, list);
                }
            }
        };
    }

    @Override
    public final Map<String, List<Object>> saveState() {
        // Unconsumed restored values are carried over, so values never claimed survive a further
        // save.
        Map map = (Map) CollectionUtil.toMutableMap(this.restored);
        for (Map.Entry entry : (Set<Map.Entry>) this.registered.entrySet()) {
            String key = (String) entry.getKey();
            List list = (List) entry.getValue();
            boolean z = true;
            int i = 0;
            // One provider: a null value stores nothing, keeping any carried-over entry for the
            // key. Several providers: every value, null included, keeps its provider's index so
            // restore order matches registration order.
            if (list.size() == 1) {
                Object invoke = ((Producer) list.get(0)).invoke();
                if (invoke != null) {
                    // A value canBeSaved rejects throws IllegalStateException and aborts the whole
                    // save.
                    if (!canSave(invoke)) {
                        z = false;
                    }
                    if (!z) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    map.put(key, ListUtil.listOf(invoke));
                }
            } else {
                ArrayList arrayList = new ArrayList(list.size());
                int size = list.size();
                while (i < size) {
                    Object invoke2 = ((Producer) list.get(i)).invoke();
                    if (invoke2 != null) {
                        if (!canSave(invoke2)) {
                            z = false;
                        }
                        if (!z) {
                            throw new IllegalStateException("Check failed.".toString());
                        }
                    }
                    arrayList.add(invoke2);
                    i++;
                }
                map.put(key, arrayList);
            }
        }
        return map;
    }

    @Override
    public final Object consumeRestored(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Each call takes the first remaining value: {k: [x, y]} gives x and leaves [y]; the next
        // gives y and removes k; later calls, and an empty list, give null.
        List list = (List) this.restored.remove(key);
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1) {
                this.restored.put(key, list.subList(1, list.size()));
            }
            return list.get(0);
        }
        return null;
    }
}
