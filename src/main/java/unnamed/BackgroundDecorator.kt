/*
 * Builds and edits the background of one Android View through a chainable API in which each method
 * returns the same decorator. An instance comes from create, which stores the view in mView. The
 * solid, stroked and gradient setters then replace the view's background with a new
 * GradientDrawable. To stack backgrounds, call addBackgroundLayer after each one is set, then
 * applyLayers to install them as a single LayerDrawable; only after that does setLayerInset take
 * effect.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import app.runtime.CallCounter

class BackgroundDecorator
{
    // Must be assigned before any other method is used, which create does; reading it earlier
    // throws UninitializedPropertyAccessException.
    lateinit var mView: View
    // Holds the captured backgrounds in capture order, with index 0 drawn at the bottom; it is
    // never cleared, so a later applyLayers call includes all earlier captures.
    @JvmField val layers = ArrayList<Drawable>()
    // Stays null until applyLayers runs, and setLayerInset does nothing while it is null.
    @JvmField var layerDrawable: LayerDrawable? = null

    fun addBackgroundLayer(): BackgroundDecorator {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Captures whatever background is currently set, which may be null if the view has none.
        layers.add(mView.background)

        return this
    }

    fun applyLayers(): BackgroundDecorator {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The array is a snapshot, so layers added afterwards appear only after applyLayers is
        // called again.
        layerDrawable = LayerDrawable(layers.toTypedArray())
        mView.background = layerDrawable
        return this
    }

    fun setColorWithRadius(colorIntArray: Int, cornerRadius: Float): BackgroundDecorator {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return this.setColorWithRadiusAndStroke(colorIntArray, cornerRadius, 0, 0)
    }

    fun setGlow(colorIntArray: Int, cornerRadius: Float, strokeWidth: Int, strokeColor: Int) = setColorWithRadiusAndStroke(colorIntArray, cornerRadius, strokeWidth, strokeColor)

    fun setColorWithRadiusAndStroke(colorIntArray: Int, cornerRadius: Float, strokeWidth: Int, strokeColor: Int): BackgroundDecorator {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Null gradient colors send setGradientBackground down the solid-color branch, and a
        // stroke width of 0 draws no border.
        return this.setGradientBackground(null, null, colorIntArray, cornerRadius, strokeWidth, strokeColor);
    }

    fun setGradientBackground(gradientColorIntArray: IntArray?, orientation: GradientDrawable.Orientation?, fallBackColorIntArray: Int, cornerRadius: Float, strokeWidth: Int, strokeColor: Int): BackgroundDecorator {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val drawable = GradientDrawable()

        //Set background...
        if (gradientColorIntArray == null)
            drawable.setColor(fallBackColorIntArray)
        else {
            drawable.setOrientation(orientation)
            drawable.setColors(gradientColorIntArray)
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        }

        //Set the same corner radius for every corner
        drawable.cornerRadius = cornerRadius

        //Set border and border width...
        drawable.setStroke(strokeWidth, strokeColor)

        // This replaces any existing background, including a LayerDrawable from applyLayers, so
        // capture it with addBackgroundLayer first if it must be kept.
        mView.background = drawable

        return this
    }

    fun setLayerInset(layerIndex: Int, insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int): BackgroundDecorator {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The insets are relative, so left and right act as start and end and follow the layout
        // direction.
        layerDrawable?.setLayerInsetRelative(layerIndex, insetLeft, insetTop, insetRight, insetBottom)
        return this
    }

    fun setCornerRadii2(tl: Float, tr: Float, bl: Float, br: Float): BackgroundDecorator {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // This cast fails unless the current background is a GradientDrawable, so a color setter
        // must run first, and not applyLayers.
        val drawable = mView.background as GradientDrawable

        // GradientDrawable reads x and y radius pairs clockwise from top-left, so bl and br are
        // swapped into that order; for example, (4, 8, 0, 2) becomes [4, 4, 8, 8, 2, 2, 0, 0].
        drawable.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        return this
    }

    fun setCorners(tl: Float, tr: Float, bl: Float, br: Float): BackgroundDecorator = setCornerRadii2(tl, tr, bl, br)
    fun setCornerRadii(tl: Float, tr: Float, bl: Float, br: Float): BackgroundDecorator = setCornerRadii2(tl, tr, bl, br)

    fun setRadii(tl: Float, tr: Float, bl: Float, br: Float): BackgroundDecorator = setCornerRadii2(tl, tr, bl, br)

    // Version B's names (unnamed.ProfileDialog)
    fun stroke(color: Int, cornerRadius: Float): BackgroundDecorator = setColorWithRadius(color, cornerRadius)

    fun corners(tl: Float, tr: Float, bl: Float, br: Float): BackgroundDecorator = setCornerRadii2(tl, tr, bl, br)

    fun build(): BackgroundDecorator = addBackgroundLayer()

    fun apply(): BackgroundDecorator = applyLayers()

    fun inset(layerIndex: Int, insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int): BackgroundDecorator =
        setLayerInset(layerIndex, insetLeft, insetTop, insetRight, insetBottom)

    companion object Factory
    {
        /** Version B's handle of this factory (factory.create(view), factory.from(view)). */
        @JvmField
        val factory: Factory = this

        /** Version B's name of create. */
        @JvmStatic
        fun from(view: View): BackgroundDecorator = create(view)

        @JvmStatic
        fun create(view: View): BackgroundDecorator {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            val r = BackgroundDecorator()
            r.mView = view
            return r
        }
    }
}
