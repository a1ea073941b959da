/*
 * Coroutine started by LaunchedEffect in NavHostComposable while the graph_start screen is
 * composed. It only launches a DeepLinkNavigationEffect as a child in its own scope and then
 * returns. create stores the CoroutineScope it receives in scope and invokeSuspend reads it, so
 * invokeSuspend must run on an instance produced by create, as invoke does.
 */
package app.nav;

import app.common.ReadTracker;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavHostController;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "bex.GT$AppScaffold$5$1$1$1", f = "GT.kt", l = {}, m = "invokeSuspend")
public final class GraphStartEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public GraphStartEffect(final NavHostController navController, final NavHostActivity activity, final Continuation<? super GraphStartEffect> continuation) {
        super(2, (Continuation) continuation);
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final GraphStartEffect graphStartEffect = new GraphStartEffect(this.navController, this.activity, (Continuation) continuation);
        // Kept for invokeSuspend, which launches the child navigation coroutine into this scope.
        graphStartEffect.scope = obj;
        return (Continuation<Unit>) (Continuation) graphStartEffect;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return ((GraphStartEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ResultKt.throwOnFailure(obj);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The null continuation is fine because launch calls create on this block to get the
        // instance that actually runs.
        DeepLinkNavigationEffect block = new DeepLinkNavigationEffect(this.navController, this.activity, null);
        // With an empty context and DEFAULT start, the child inherits this scope's context and is
        // dispatched rather than run inline. It is cancelled along with the LaunchedEffect when
        // graph_start leaves composition.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }

    // Untyped because create receives the scope as an Object.
    public Object scope;

    public final NavHostController navController;

    public final NavHostActivity activity;
}
