/*
 * Shows a pull-to-refresh grid of products from RoomCoverViewModel, with two columns, and a
 * full-width dialog for the selected product. The view model holds the shared state. Its
 * coverSource list fills the grid, and its coverState holds the selected product. A positive id
 * there opens ProductDialog, and dismissing the dialog writes a fresh MallProduct back. The dialog
 * draws the current room's cover under an animated preview of the product's resource, and its
 * buttons depend on type, days, count and useStatus. Buying opens a balance dialog whose callback
 * refreshes the view model, and using calls useCover, with a spinner shown while useCoverFlag is
 * true.
 */
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.fragment.app.FragmentActivity
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import app.anim.RatioImageView
import app.radio.RadioRoomPresenter
import app.svga.ImageLoader as SvgaLoader
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anim.AnimPlayer
import app.bottle.StringUtils
import com.ysl.talk.R
import app.common.ReadTracker
import unnamed.MallProduct
import app.room2.RoomCoverViewModel
import app.ui.BaseActivity

/**
 * Playback configuration shared by every product preview. As a top-level val it is built once on
 * first access, so the mirror flag keeps the value StringUtils.isRtlLayout() returned at that
 * moment, even if the layout direction changes later.
 */
val config = run { val builder = Helpers2.newBuilder(true)
        builder.mirror(StringUtils.isRtlLayout())
        val options = builder.build()
        val showInfo = AnimPlayer.ShowInfo(options, null, false)
        AnimPlayer.PlayDynamicInfo(showInfo) }

/**
 * The typeId and categoryId only matter the first time the view model is created in this owner's
 * scope. Afterwards, viewModel returns the existing instance, so passing other ids on
 * recomposition does not reload the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductsScreen(typeId: Int, categoryId: Int) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

    val viewModel: RoomCoverViewModel = viewModel {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
       RoomCoverViewModel(typeId, categoryId)
    }
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // The loading flag is read as a plain value, so the refresh state and the indicator below both
    // get the current flag on each recomposition.
    val loading = viewModel.loading.collectAsState().value
    // Pulling past the threshold calls viewModel.refresh(). The indicator keeps spinning for as
    // long as loading stays true.
    val refreshState = rememberPullRefreshState(loading, {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        viewModel.refresh()
    })
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

    val products by viewModel.coverSource.collectAsState()
    // Dimens.horizontalMargin is a pixel value, converted with the current density so the grid and
    // the dialog use the same margin in dp.
    val margin = with(LocalDensity.current) { Dimens.horizontalMargin.toDp() }
    val selectedProduct by viewModel.coverState.collectAsState()
    Box(Modifier.pullRefresh(refreshState)) {
        // Only a product with a positive id counts as selected. Dismissing replaces the selection
        // with a new MallProduct(), and the dialog closes once that value's id is not above zero.
        if (selectedProduct.id > 0) {
            ProductDialog(
                selectedProduct,
                viewModel,
            ) { ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                viewModel.setCoverState(MallProduct())
            }
        }
        // The grid comes after the dialog in code, but Dialog opens its own window, so the dialog
        // still appears above the grid.
        LazyVerticalGrid(
            // Two columns, as in ShopFragment's product grid
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize().padding(start = margin, end = margin),
        ) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Both the item count and each index lookup use this one captured list, so an index
            // always belongs to the list its size came from.
            val productList = products
            items(productList.size) { index ->
                ProductItem(productList[index], viewModel)
            }
        }
        // Placed last in the Box so it draws over the grid, pinned to the top centre.
        PullRefreshIndicator(
            loading,
            refreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colors.primary,
        )
    }
}
/**
 * A pill-shaped tappable label, used in ProductDialog where a plain label replaces a primary
 * button. The default onClick does nothing, and the background tint is a faint onSurface whatever
 * text colour is passed.
 */
@Composable
fun HintText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface,
    onClick: () -> Unit = {},
) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    Box(
        modifier
            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.08f), CircleShape)
            .padding(start = 10.dp, end = 10.dp)
            .clickable(remember { MutableInteractionSource() }, null) { onClick() }
    ) {
        Text(
            text,
            Modifier.align(Alignment.Center),
            color = color,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}
/**
 * The activity must be a BaseActivity, otherwise the cast throws. The product's price string is
 * turned into a number by StringUtils.parsePrice. The callback ignores both of its arguments and
 * only refreshes the view model, so the list reloads after the balance dialog reports back.
 */
fun launchPurchase(
    activity : FragmentActivity,
    product: MallProduct, viewModel : RoomCoverViewModel
) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    BalanceDialog.Launcher.newInstance(
        activity as BaseActivity,
        2,
        StringUtils.parsePrice(product.price),
    ) { _: Any?, _: Any? ->
        viewModel.refresh()
    }
}


/**
 * Selected-product dialog. It renders a name, a price line, a preview and an action row chosen by
 * type, days, count and useStatus. onDismiss is the only way the dialog closes itself.
 */
@Composable
fun ProductDialog(
    product: MallProduct, viewModel: RoomCoverViewModel,
    onDismiss : () -> Unit = {},
) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val dialogAlphaView = LocalView.current
        val viewParent = dialogAlphaView.parent
        // Inside a Compose Dialog, the parent of the composed view provides the dialog window.
        // That window is used to darken the backdrop to 0.9, and the dim amount is set again on
        // each recomposition.
        val window = (viewParent as DialogWindowProvider).window
        window?.setDimAmount(0.9f)
        val margin = with(LocalDensity.current) { Dimens.horizontalMargin.toDp() }
        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = margin, end = margin, bottom = 30.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                val str = product.name ?: ""
                Text(
                    str,
                    Modifier.padding(start = margin, end = margin),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1,
                )
                Row(
                    Modifier
                        .padding(top = 10.dp)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                ) {
                    // For type 1, only the text is shown. For any other type, the icon is emitted
                    // as a side effect inside this branch, so it lands in the Row before the Text.
                    // The price and unit then fill the formatted resource: for example, price
                    // "100" and a null unit give the resource formatted with "100" and "".
                    val string = if (product.type == 1) {
                        stringResource(R.string.ef)
                    } else {
                        Image(
                            painterResource(R.drawable.nm),
                            "",
                            Modifier.padding(end = 2.5.dp).size(13.dp),
                        )
                        stringResource(R.string.ada, product.price ?: "", product.priceUnit ?: "")
                    }
                    Text(
                        string,
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                        maxLines = 1,
                        style = MaterialTheme.typography.caption,
                    )
                }
                // A 180dp square that stacks the room cover, inset by 5dp, under the product's
                // animated preview.
                Box(Modifier.padding(top = 20.dp).size(180.dp)) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    // The room's own cover, with the product's effect played over it
                    RemoteImage.show(
                        RadioRoomPresenter.getInstance().room?.cover,
                        "",
                        Modifier.padding(5.dp).fillMaxSize().clip(MaterialTheme.shapes.medium),
                    )
                    // The preview starts as loading. The AndroidView factory flips it to false, so
                    // the scale animates from 0.5 up to 1.0 once the native view exists.
                    val previewLoading = remember { mutableStateOf(true) }
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    val previewScale = animateFloatAsState(if (previewLoading.value) 0.5f else 1.0f)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    AndroidView(
                        factory = { context -> previewLoading.value = false; RatioImageView(context) },
                        modifier = Modifier.scale(previewScale.value).fillMaxSize(),
                        update = { view -> product.url_resource?.let { view.play(it, SvgaLoader.resolveType(it), config) } },
                    )
                }
                // For type 1 products, days and count both at zero or below give a disabled label
                // whose click does nothing. useStatus 1 gives a label whose tap still calls
                // useCover, and anything else gives a primary button for useCover. For example,
                // days 0, count 3 and useStatus 0 lead to the primary button.
                if (product.type == 1) {
                    if (product.days <= 0 && product.count <= 0) {
                        HintText(
                            stringResource(R.string.a6s),
                            Modifier.padding(top = 30.dp).size(180.dp, 44.dp),
                            MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                            onClick = {},
                        )
                    } else if (product.useStatus == 1) {
                        HintText(
                            stringResource(R.string.ic),
                            Modifier.padding(top = 30.dp).size(180.dp, 44.dp),
                            onClick = { viewModel.useCover() },
                        )
                    } else {
                        DialogButtons.PrimaryButton(
                            stringResource(R.string.ale),
                            Modifier.padding(top = 30.dp).size(180.dp, 44.dp),
                            onClick = { viewModel.useCover() },
                        )
                    }
                } else {
                    val context = LocalView.current.context
                    // Walks the ContextWrapper chain until it reaches a FragmentActivity. The
                    // sequence ends at the first context that is not a wrapper, and first throws
                    // if no FragmentActivity was found on the way.
                    val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.first { it is FragmentActivity } as FragmentActivity
                    // For other types, a product with neither days nor count left shows only the
                    // purchase button. Otherwise a purchase button sits beside a use control.
                    if (product.days <= 0 && product.count <= 0) {
                        DialogButtons.PrimaryButton(
                            stringResource(R.string.hj),
                            Modifier.padding(top = 30.dp).size(180.dp, 44.dp),
                            onClick = { launchPurchase(activity, product, viewModel) },
                        )
                    } else {
                        Row(
                            Modifier.wrapContentWidth().wrapContentHeight().padding(top = 30.dp),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // The end padding is applied inside the 165dp size, so the button's
                            // visible content is 153dp wide and the 12dp becomes the gap before
                            // the use control.
                            DialogButtons.PrimaryButton(
                                stringResource(R.string.abi),
                                Modifier.size(165.dp, 44.dp).padding(end = 12.dp),
                                onClick = { launchPurchase(activity, product, viewModel) },
                            )
                            if (product.useStatus == 1) {
                                HintText(
                                    stringResource(R.string.ic),
                                    Modifier.size(165.dp, 44.dp),
                                    onClick = { viewModel.useCover() },
                                )
                            } else {
                                DialogButtons.PrimaryButton(
                                    stringResource(R.string.ale),
                                    Modifier.size(165.dp, 44.dp),
                                    onClick = { viewModel.useCover() },
                                )
                            }
                        }
                    }
                }
            }

            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

            // Collected inside the dialog, so while useCover is in progress the spinner appears
            // centred over the dialog's content.
            if (viewModel.useCoverFlag.collectAsState().value)
            {
                CircularProgressIndicator()
            }
        }
    }
}

/** Grid cell: front image, name and price; a click selects the product, which opens ProductDialog. */
@Composable
fun ProductItem(product: MallProduct, viewModel: RoomCoverViewModel) {
    Column(
        Modifier.padding(6.dp).clickable { viewModel.setCoverState(product) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The grid cell always shows the formatted price, whatever the product's type, unlike the
        // dialog's type 1 branch.
        RemoteImage.show(product.url_front, "", Modifier.size(120.dp).clip(MaterialTheme.shapes.medium))
        Text(product.name ?: "", color = MaterialTheme.colors.onSurface, maxLines = 1, style = MaterialTheme.typography.subtitle2)
        Text(
            stringResource(R.string.ada, product.price ?: "", product.priceUnit ?: ""),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            maxLines = 1,
            style = MaterialTheme.typography.caption,
        )
    }
}
