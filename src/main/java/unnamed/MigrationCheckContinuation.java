/*
 * Decides whether a set of key names needs work against a TypedStore. It answers true when the set
 * is the shared RegisteredItems.entries object or when any of its names is absent from the store,
 * and false otherwise. invoke builds a fresh instance through create, which keeps the key set and
 * puts the store in prefs, then runs invokeSuspend once without suspending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "androidx.datastore.preferences.SharedPreferencesMigrationKt$getShouldRunMigration$1", f = "SharedPreferencesMigration.kt", l = {}, m = "invokeSuspend")
public final class MigrationCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final Set<String> keys;

    public MigrationCheckContinuation(Set<String> set, Continuation<? super MigrationCheckContinuation> continuation2) {
        super(2, continuation2);
        this.keys = set;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MigrationCheckContinuation) create((TypedStore) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        MigrationCheckContinuation migrationCheckContinuation = new MigrationCheckContinuation(this.keys, continuation2);
        migrationCheckContinuation.prefs = obj;
        return migrationCheckContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is handed to CommonUtils.throwOnFailure before any work is done.
        CommonUtils.throwOnFailure(obj);
        Iterable iterable = ((TypedStore) this.prefs).getAllValues().keySet();
        // Collects the names of the keys now in the store so that they can be looked up by string.
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((TypedStore.Key) it.next()).name);
        }
        Set keys = RegisteredItems.entries;
        Set<String> set = this.keys;
        // This is an identity comparison: only that exact set object returns true here, not an
        // equal copy.
        if (set == keys) {
            return Boolean.TRUE;
        }
        // An empty key set skips the loop and gives false.
        if (!(set instanceof Collection) || !set.isEmpty()) {
            for (String str : set) {
                // Example: keys {a, b} against a store that holds only a return true at b, while
                // keys {a} against the same store give false.
                if (Boolean.valueOf(!arrayList.contains(str)).booleanValue()) {
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }
}
