/*
 * Builds and maintains the shape drawables behind a MaterialCardView. The constructor creates the
 * card shape from the view's attributes and styles. When the CardView cardCornerRadius attribute
 * is set, it applies that corner size. It then pushes the resulting appearance model to each shape
 * through setShapeAppearanceModel. getMaxInset derives extra padding from the model's corner
 * treatments, and wrapWithInsets combines it with the card's elevation to inset content.
 * buildCheckedLayer lazily creates a ripple and a three-layer drawable, and from then on
 * setShapeAppearanceModel also updates the ripple's shape.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import androidx.compose.foundation.shape.RoundedCornerShape;

public final class CardViewHelper 
{
    public final MaterialCardView card;

    public ColorStateList rippleColor;

    public LayerDrawable layerDrawable;

    public RippleDrawable rippleDrawable;

    public ee3 rippleShape;

    public final Rect bounds = new Rect();
    public ColorStateList checkedIconTint;

    public Drawable checkedIcon;

    public sw4 shapeAppearanceModel;
    public boolean isChecked = false;

    public ColorStateList strokeColor;

    public boolean isCheckable;
    public Drawable foregroundDrawable;



    public final ee3 cardShape;

    public int insetLeft;

    public int insetTop;

    public int insetRight;

    public int insetBottom;


    public final ee3 backgroundShape;

    /**
     * Cosine of 45 degrees.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45));

    /**
     * Created only on API 28 and below; on newer versions the field is null.
     */
    public static final ColorDrawable transparentDrawable = Build.VERSION.SDK_INT <= 28 ?
             new ColorDrawable() : null;

     public CardViewHelper(MaterialCardView card,
                          AttributeSet attrs,
                          int defStyleAttr) 
        {
        int defStyleRes =  MaterialCardView.m;
        this.card = card;

        cardShape = new ee3(card.getContext(), attrs, defStyleAttr, defStyleRes);
        cardShape.l(card.getContext());

        cardShape.r();

        sw4.a_2 shapeAppearanceModelBuilder = new sw4.a_2(cardShape.a.a);

        TypedArray typedArray =
                card.getContext()
                        .obtainStyledAttributes(
                                attrs, de4.CardView, defStyleAttr, yd4.CardView);

           // The corner size is overridden only when the attribute is present; otherwise the
           // builder's initial corners are kept.
           if (typedArray.hasValue(de4.CardView_cardCornerRadius)) {
            shapeAppearanceModelBuilder.c(
                    typedArray.getDimension(de4.CardView_cardCornerRadius, 0));
        }

        // backgroundShape exists before setShapeAppearanceModel runs, so the call below reaches
        // it; rippleShape is still null at this point and is skipped.
        backgroundShape = new ee3();

        setShapeAppearanceModel(new sw4(shapeAppearanceModelBuilder));
        // Recycled only after the last read from the array.
        typedArray.recycle();
    }


    /**
     * Returns how far a corner cuts into the card for its treatment. A rounded corner gives (1 −
     * cos45°) × size, so a 16px corner gives about 0.293 × 16 ≈ 4.69. An arc treatment gives half
     * the size, 8 for 16. Any other treatment, including null (instanceof is false for null),
     * gives 0.
     */
    public static float getEdgeCompensation(
              kj1 edgeTreatment, float cornerSize) 
      {
                     if (edgeTreatment instanceof RoundedCornerShape) 
             {
            return (float) ((1 - cos45) * cornerSize);

                     } else if (edgeTreatment instanceof ArcEdgeShape) 
                         {
            return cornerSize / 2;
                        }

        return 0;
    }

    public final float getMaxInset() 
    {
        ee3 drawable = cardShape;

        sw4 shapeAppearanceModel= this.shapeAppearanceModel;

        kj1 topEdge = shapeAppearanceModel.a;

        kj1 rightEdge =  shapeAppearanceModel.b;

        kj1 bottomEdge =  shapeAppearanceModel.c;

        kj1 leftEdge = shapeAppearanceModel.d;

        float topCompensation = getEdgeCompensation(topEdge, drawable.k());

        float rightCompensation = getEdgeCompensation(rightEdge, drawable.a.a.f.a(drawable.i()));

                float bottomCompensation = getEdgeCompensation(bottomEdge, drawable.a.a.g.a(drawable.i()));

        float leftCompensation = getEdgeCompensation(leftEdge, drawable.a.a.h.a(drawable.i()));

        // The largest of the four compensations wins, so the deepest corner decides the padding;
        // if no corner treatment is recognised the result is 0.
        return Math.max(
                topCompensation,
                Math.max(rightCompensation, Math.max(bottomCompensation, leftCompensation)));
    }
    /**
     * Both drawables are built once and cached; later calls return the same LayerDrawable even if
     * rippleColor or checkedIcon have changed since.
     */
    public final LayerDrawable buildCheckedLayer()
    {
        if (rippleDrawable == null) 
        {

                    int[] rippleChecked = RippleStates.stateSet;

            rippleShape = new ee3(shapeAppearanceModel);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }

        if (layerDrawable == null)
         {
            // The ripple is the bottom layer and the checked icon the top one; setId(2, …) tags
            // the layer at index 2, the checked icon, with the checked-layer id.
            layerDrawable = new LayerDrawable(new Drawable[] {rippleDrawable, backgroundShape, checkedIcon});
            layerDrawable.setId(2, rc4.mtrl_card_checked_layer_id);
        }

        return layerDrawable;
    }


    /**
     * Insets are symmetric. Top and bottom use 1.5 × elevation and left and right use the
     * elevation itself, each plus getMaxInset when needsCompatPadding holds, then rounded up. For
     * example, elevation 4 with a 4.69 corner compensation gives top and bottom ceil(10.69) = 11
     * and left and right ceil(8.69) = 9.
     */
    public final InsetDrawableWrapper wrapWithInsets(Drawable contentDrawable
    ) {
        CardView cardView = card;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
         // All four insets stay 0 unless cardView.a is set.
         if (cardView.a) {
            top =
                    (int)
                            Math.ceil(
                                    (((RoundRectBackground) cardView.e_3.a).elevation * 1.5F
                                            + (needsCompatPadding() ? getMaxInset() : 0))
                            );

            right =
                    (int)
                            Math.ceil(
                                    ((((RoundRectBackground) cardView.e_3.a).elevation)
                                            + (needsCompatPadding() ? getMaxInset() : 0))
                            );

            bottom = top;
            left = right;
        } else {
            top = bottom = right = left = 0;
        }

        return new InsetDrawableWrapper(
                contentDrawable, left, top, right, bottom);
    }

    /**
     * Applies the model to every shape that currently exists; rippleShape stays null until
     * buildCheckedLayer has run.
     */
    public final void setShapeAppearanceModel(sw4 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        cardShape.e(shapeAppearanceModel);
        cardShape.v = !cardShape.m();
        if (backgroundShape != null) {
            backgroundShape.e(shapeAppearanceModel);
        }
        if (rippleShape != null) {
            rippleShape.e(shapeAppearanceModel);
        }
    }

    /**
     * True only when all three conditions hold; wrapWithInsets evaluates it separately for the
     * vertical and the horizontal insets.
     */
    public final boolean needsCompatPadding() {
        CardView cardView = card;
        return cardView.b_10 && cardShape.m() && cardView.a;
    }
}
