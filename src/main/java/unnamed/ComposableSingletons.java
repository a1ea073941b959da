/*
 * Static holder of composable lambda singletons. Three fields are cast from NavScreens values, and
 * lambda1 wraps the Lambda1 singleton through composableLambdaInstance with a fixed key and
 * tracking off. The static block builds instances for the Lambda2 to Lambda4 singletons.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {

    public static final ComposableLambda languageSettingScreen = (ComposableLambda) (Object) NavScreens.languageSetting;
    public static final ComposableLambda memberLabelScreen = (ComposableLambda) (Object) NavScreens.memberLabel;
    public static final ComposableLambda membershipUserScreen = (ComposableLambda) (Object) NavScreens.membershipUser;

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(997835932, false, ComposableSingletons$Lambda1.INSTANCE);

    static {
        // Runs after every field initializer above, because static initializers execute in textual
        // order.
        ComposableLambdaKt.composableLambdaInstance(2105616367, false, ComposableSingletons$Lambda2.INSTANCE);
        ComposableLambdaKt.composableLambdaInstance(434140383, false, ComposableSingletons$Lambda3.INSTANCE);
        ComposableLambdaKt.composableLambdaInstance(-34833998, false, ComposableSingletons$Lambda4.INSTANCE);
    }
}
