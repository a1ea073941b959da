/*
 * Coroutine body that applies a chosen language and restarts the app on it. It reads the language
 * code from the first element of the shared pair state and saves it under "locale_language". It
 * then applies the language with the current country to the application, reloads the image engine
 * on a background runner and resets ConfigManager. Next it sends a user.updateLang request with
 * afterLang set, and finally relaunches MainActivity. LanguageSettingHandler starts it on the IO
 * dispatcher. It has no suspension points, so one invokeSuspend call does all of this.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import app.config.ConfigManager;

@DebugMetadata(c = "ulq.BDOKt$LanguageSetting$1$1$1$1$1$1", f = "BDO.kt", l = {}, m = "invokeSuspend")
public final class LanguageApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Pair<String, String>> $languageState;

    public LanguageApplier(MutableState<Pair<String, String>> stateFlow, Continuation<? super LanguageApplier> continuation) {
        super(2, (Continuation) continuation);
        this.$languageState = stateFlow;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each start gets a fresh instance tied to the given continuation. The receiver scope is
        // not kept, because the body does not use it.
        return (Continuation<Unit>) (Continuation) new LanguageApplier(this.$languageState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ReadTracker.readCount = ~(counter / 13);
        return ((LanguageApplier) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Rethrows if the resumed value is a failure instead of continuing.
        ResultKt.throwOnFailure(obj);
        String language = this.$languageState.getValue().getFirst();
        // an empty stored value means "follow the system language"
        String storedLanguage = Intrinsics.areEqual(LocaleUtils.getLanguageLocale().getLanguage(), language) ? "" : language;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GlobalConfigStore.getInstance().putString("locale_language", storedLanguage);
        LocaleUtil.applyLocale(RcApplication.getInstance(), language, LocaleUtils.getCountryLocale());
        ImageLoader imageLoader = ImageLoader.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GlideLoader engine = imageLoader.loader;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundRunner.run(new ImageEngineTask(engine));
        ConfigManager.reset();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("user.updateLang");
        params.put("afterLang", language);
        HttpClient.post(params, null);
        Intent intent = new Intent(RcApplication.getInstance(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity of the existing task and starts
        // MainActivity as the root of a new one. No screen then survives with the old language.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        JumpUtils.safeStartActivity(RcApplication.getInstance(), intent);
        return Unit.INSTANCE;
    }
}
