/*
 * Coroutine started in a CoroutineScope that launches LanguageApplier as a child in that same
 * scope on the IO dispatcher. It returns right away without waiting for the child. Because the
 * child belongs to the receiver scope, cancelling that scope also cancels the language change.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "ulq.BDOKt$LanguageSetting$1$1$1$1$1", f = "BDO.kt", l = {}, m = "invokeSuspend")
public final class LanguageSettingHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CoroutineScope receiver, stored by create. invokeSuspend needs it to launch the child.
    public Object L$0;
    public final MutableState<Pair<String, String>> $languageState;

    public LanguageSettingHandler(MutableState<Pair<String, String>> stateFlow, Continuation<? super LanguageSettingHandler> continuation) {
        super(2, (Continuation) continuation);
        this.$languageState = stateFlow;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LanguageSettingHandler anonymousClass1 = new LanguageSettingHandler(this.$languageState, (Continuation) continuation);
        anonymousClass1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) anonymousClass1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ReadTracker.readCount = ~(counter / 13);
        // invoke is the entry point: it builds a fresh instance holding the scope, then runs its
        // body once with Unit.
        return ((LanguageSettingHandler) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ResultKt.throwOnFailure(obj);
        // CoroutineStart.DEFAULT schedules the child at once on an IO thread. The null
        // continuation makes LanguageApplier a new, independent coroutine body.
        BuildersKt.launch((CoroutineScope) this.L$0, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LanguageApplier(this.$languageState, null));
        return Unit.INSTANCE;
    }
}
