package unnamed

import android.app.Activity
import android.content.res.Resources
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import app.config.ConfigManager
import com.ysl.talk.R
import java.util.Locale

/**
 * The screens of the compose navigation graph (NavGraphSetup), by route.
 */
object NavScreens {
    @JvmField
    val languageSetting: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { LanguageSettingScreen() }

    @JvmField
    val memberLabel: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MemberLabelScreen() }

    @JvmField
    val membershipUser: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        MembershipUserScreen(entry.arguments?.getString("touid").orEmpty())
    }
}

/**
 * The system language and English; the chosen one is stored as "locale_language" and the screen
 * is shown again in it.
 */
@Composable
fun LanguageSettingScreen() {
    val activity = LocalContext.current as Activity
    val languages = remember { listOf(Resources.getSystem().configuration.locales[0], Locale.ENGLISH).distinctBy { it.language } }
    var selected by remember { mutableStateOf(ConfigManager.localeLanguage) }
    Column(Modifier.fillMaxSize()) {
        languages.forEach { locale ->
            Row(Modifier.fillMaxWidth().clickable {
                selected = locale.language
                ConfigManager.localeLanguage = locale.language
                GlobalConfigStore.getInstance().putString("locale_language", locale.language)
                activity.recreate()
            }.padding(16.dp)) {
                Text(locale.getDisplayLanguage(locale), Modifier.weight(1f), fontSize = 16.sp)
                RadioButton(selected == locale.language, onClick = null)
            }
        }
    }
}

@Composable
fun MemberLabelScreen() {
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
