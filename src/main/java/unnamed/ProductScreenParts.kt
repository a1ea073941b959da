package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.anim.RatioImageView
import app.room2.RoomCoverViewModel
import com.ysl.talk.R

/** A size in pixels (Dimens) as Dp. */
@Composable
fun Int.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

fun Context.findFragmentActivity(): FragmentActivity {
    var context = this
    while (context !is FragmentActivity) {
        context = (context as ContextWrapper).baseContext
    }
    return context
}

@Composable
fun AppButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Box(
        modifier
            .background(MaterialTheme.colors.primary, CircleShape)
            .noRippleClickable { onClick() }
    ) {
        Text(
            text,
            Modifier.align(Alignment.Center),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

@Composable
fun LoadingView() {
    Box(Modifier.fillMaxSize()) {
        CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

/** One cell of the product grid: picture, name and price; a tap selects it, which opens ProductDialog. */
@Composable
fun ProductItem(product: MallProduct, viewModel: RoomCoverViewModel) {
    Column(
        Modifier
            .padding(5.dp)
            .noRippleClickable { viewModel.setCoverState(product) }
    ) {
        RemoteImage.show(
            product.url_front,
            "",
            Modifier.fillMaxWidth().aspectRatio(1f).clip(MaterialTheme.shapes.medium),
        )
        Text(
            product.name ?: "",
            Modifier.padding(top = 5.dp),
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2,
        )
        Text(
            stringResource(R.string.ada, product.price ?: "", product.priceUnit ?: ""),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            maxLines = 1,
            style = MaterialTheme.typography.caption,
        )
    }
}

/** Plays a product's effect (url_resource) in the preview; loading turns false once it shows. */
class ProductEffectView(context: Context, product: MallProduct, private val loading: MutableState<Boolean>) :
    FrameLayout(context), Callback5 {
    private val player = RatioImageView(context)

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player.listener = this
        bind(product)
    }

    fun bind(product: MallProduct) {
        player.loadSource(product.url_resource, config)
    }

    override fun onResult(path: String?) {
        loading.value = false
    }

    override fun onCancel() {
    }

    override fun onComplete() {
    }

    override fun onError() {
    }
}
