/*
 * Gives the compose navigation graph one content lambda per route, plus the composables those
 * lambdas show. Each lambda has the AnimatedContentScope receiver and NavBackStackEntry argument
 * that a navigation destination's content takes. Only membershipUser reads anything from the back
 * stack entry. The two member screens are plain columns of text.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import com.ysl.talk.R

/**
 * The screens of the compose navigation graph (NavGraphSetup), by route.
 */
object NavScreens {
    /**
     * JvmField exposes each lambda to Java as a static field of NavScreens rather than through a
     * getter.
     */
    @JvmField
    val languageSetting: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { LanguageSetting() }

    @JvmField
    val memberLabel: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MemberLabelScreen() }

    /**
     * A missing argument bundle or a missing touid both become an empty string, so the screen is
     * always given a non-null id.
     */
    @JvmField
    val membershipUser: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        MembershipUserScreen(entry.arguments?.getString("touid").orEmpty())
    }
}

/**
 * The languages the app offers (its hel_language_* strings) on the program's page frame; a choice runs PickerClick,
 * then LanguageSettingHandler and LanguageApplier.
 */
@Composable
fun LanguageSetting() {
    // Pairs of a language code with its label, in this display order.
    val options = listOf("ar" to stringResource(R.string.hel_language_ar), "en" to stringResource(R.string.hel_language_en),
        "in" to stringResource(R.string.hel_language_in), "tr" to stringResource(R.string.hel_language_tr),
        "vi" to stringResource(R.string.hel_language_vi), "zh" to stringResource(R.string.hel_language_zh))
    // The initial choice is the current locale's language code, with an empty second part. It is
    // remembered, so recomposition keeps the user's change.
    val selected = remember { mutableStateOf(LocaleUtils.getLanguageLocale().language to "") }
    // The cast gives the picker the function type of a composable lambda taking PaddingValues,
    // which is the form ContentBlock takes for its body.
    val body = PickerListContent(selected, remember { mutableStateOf(options) }) as (PaddingValues, Composer, Int) -> Unit
    // Shows the picker as the body under the language-setting title; the composer and numeric
    // arguments are passed straight through to ContentBlock.
    ContentKt.ContentBlock(stringResource(R.string.hel_setting_language), null, true, 0, null, body, currentComposer, 0, 30)
}

@Composable
fun MemberLabelScreen() {
    // Fills the screen with a 16 dp margin; only the label string is shown.
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.hel_room_member_label), fontSize = 17.sp)
    }
}

@Composable
fun MembershipUserScreen(touid: String) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.hel_num_membership), fontSize = 17.sp)
        Text(touid, fontSize = 14.sp)
    }
}
