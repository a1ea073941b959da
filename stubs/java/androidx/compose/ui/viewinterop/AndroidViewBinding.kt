// Stand-in for androidx.compose.ui:ui-viewbinding, which no registry here serves: AndroidViewBinding inflates
// the binding through the served AndroidView and runs update on it after each recomposition.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(factory: (LayoutInflater, ViewGroup, Boolean) -> T, modifier: Modifier = Modifier, update: T.() -> Unit = {}) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView({ context -> factory(LayoutInflater.from(context), FrameLayout(context), false).also { holder[0] = it }.root }, modifier) {
        @Suppress("UNCHECKED_CAST")
        (holder[0] as T).update()
    }
}
