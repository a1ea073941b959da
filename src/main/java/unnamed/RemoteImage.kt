/*
 * Hosts a classic ImageView inside Compose and hands the image loading to Glide.
 */
package unnamed

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide

object RemoteImage {
    @Composable
    @JvmStatic
    fun show(url: String?, contentDescription: String?, modifier: Modifier) =
        AndroidView(factory = { ImageView(it) }, modifier = modifier) {
            // The update block runs after creation and again on recomposition, so new arguments
            // reload into the same view.
            it.contentDescription = contentDescription
            Glide.with(it).load(url).into(it)
        }
}
