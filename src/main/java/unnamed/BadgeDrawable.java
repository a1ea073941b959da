/*
 * Draws a badge (a filled rounded shape with optional centered number text) placed over an edge of
 * an anchor view. attachToAnchor stores weak references to the anchor and an optional FrameLayout.
 * updateBadgeBounds then works out the center, radii and bounds from the anchor's drawing rect and
 * the offsets held in state. draw paints shapeDrawable, then the text from getBadgeText at that
 * center. setAlpha and setBadgeVisible write into both state.a and state.b, and textDrawer reports
 * changes back through onInvalidate. Bounds follow the anchor only when updateBadgeBounds runs, so
 * text appearance or anchor geometry changes need that call before drawing.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.WeakHashMap;

public final class BadgeDrawable extends Drawable implements TextDrawer.Callback {
    /**
     * Corner size pushed into shapeDrawable's shape model; each full pass of updateBadgeBounds
     * sets it equal to badgeRadius.
     */
    public float cornerRadius;

    /**
     * Weak so the badge does not keep the anchor alive; null until attachToAnchor, and while null
     * updateBadgeBounds and updateAnchorLayout return without work.
     */
    public WeakReference<View> anchorViewRef;

    public WeakReference<FrameLayout> anchorLayoutRef;

    public final MaterialShapeDrawable shapeDrawable;

    public final TextDrawer textDrawer;

    /**
     * Half the badge's width: the radius for a round badge, or half the text width plus padding
     * for a wide one.
     */
    public float halfTextWidth;

    /**
     * Badge center in the anchor layout's coordinates, or the anchor's own when no layout is set;
     * draw also uses it as the text position.
     */
    public float centerX;

    public float centerY;

    public float badgeRadius;

    /**
     * Largest number shown as is, set in the constructor to 10^(state.b.f - 1) - 1, so a state.b.f
     * of 3 gives 99.
     */
    public int maxCharacterCount;

    public final BadgeState state;

    public final WeakReference<Context> contextRef;

    public static final int DEFAULT_STYLE_RES = R.style.Widget_MaterialComponents_Badge;

    public static final int DEFAULT_STYLE_ATTR = R.attr.badgeStyle;

    /**
     * Badge rectangle from the last updateBadgeBounds; the intrinsic width and height report its
     * size, so both are 0 before an anchor is attached.
     */
    public final Rect bounds;

    @Override // unnamed.TextDrawer.Callback
    public final void onInvalidate() {
        invalidateSelf();
    }

    /**
     * With maxCharacterCount 99, 42 is formatted for locale state.b.g, while 150 goes through the
     * exceed-suffix resource with 99 and "+"; that branch yields "" if the context was collected.
     */
    public final String getBadgeText() {
        int number = getNumber();
        int max = this.maxCharacterCount;
        BadgeState state = this.state;
        if (number <= max) {
            NumberFormat format = NumberFormat.getInstance(state.b.g);
            return format.format((long) getNumber());
        }
        Context context = contextRef.get();
        if (context == null) {
            return "";
        }
        return String.format(state.b.g, context.getString(R.string.mtrl_exceed_max_badge_number_suffix), Integer.valueOf(maxCharacterCount), "+");
    }

    /**
     * Checks run in order: a hidden badge gives null, a badge without a number gives state.b.h, a
     * zero state.b.i gives null, then a plural resource covers numbers within maxCharacterCount
     * and the state.b.j string with the max covers larger ones.
     */
    public final CharSequence getContentDescription() {
        if (!isVisible()) {
            return null;
        }
        if (!hasNumber()) {
            return state.b.h;
        }
        if (state.b.i == 0)
            return null;

        Context context = contextRef.get();
        if (context == null)
            return null;
        if (getNumber() <= maxCharacterCount)
            return context.getResources().getQuantityString(state.b.i, getNumber(), Integer.valueOf(getNumber()));
        return context.getString(state.b.j, Integer.valueOf(maxCharacterCount));
    }

    public final FrameLayout getAnchorLayout() {
        WeakReference<FrameLayout> ref = this.anchorLayoutRef;
        return ref != null ? ref.get() : null;
    }


    @Override
    public final void draw(Canvas canvas) {
        // Skips drawing when the drawable's own bounds are empty, alpha is 0 or the badge is
        // hidden.
        if (getBounds().isEmpty() || getAlpha() == 0 || !isVisible())
            return;

        shapeDrawable.draw(canvas);
        if (hasNumber()) {
            Rect textBounds = new Rect();
            String badgeText = getBadgeText();
            TextDrawer textDrawer = this.textDrawer;

            // drawText puts the baseline at y, so adding half the measured text height (integer
            // division) moves the glyphs down to sit centered on centerY; horizontal centering
            // comes from Align.CENTER set in the constructor.
            textDrawer.textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
            canvas.drawText(badgeText, centerX, centerY + (float) (textBounds.height() / 2), textDrawer.textPaint);
        }
    }

    @Override
    public final boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    /**
     * Returns 0 for a badge without a number, so the getNumber() <= 9 check in updateBadgeBounds
     * treats such a badge as round.
     */
    public final int getNumber() {
        return hasNumber() ? state.b.e : 0;
    }

    /**
     * A state.b.e of -1 marks a badge with no number.
     */
    public final boolean hasNumber() {
        return state.b.e != -1;
    }

    public final void updateFillColor() {
        ColorStateList colorStateList = ColorStateList.valueOf(state.b.b);
        MaterialShapeDrawable shapeDrawable = this.shapeDrawable;

        // The fill is replaced and the badge invalidated only when the new list is not the same
        // object as the current fill; the check is by reference.
        if (shapeDrawable.drawableState.fillColor != colorStateList) {
            shapeDrawable.setFillColor(colorStateList);
            invalidateSelf();
        }
    }

    @Override
    public final int getAlpha() {
        return state.b.d;
    }

    @Override
    public final int getIntrinsicHeight() {
        return bounds.height();
    }

    @Override
    public final int getIntrinsicWidth() {
        return bounds.width();
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean isStateful() {
        return false;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Both states get the value so they stay in step; getAlpha reads state.b, and the text
        // paint follows it.
        state.a.d = alpha;
        state.b.d = alpha;
        textDrawer.textPaint.setAlpha(getAlpha());
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // нет кастомных эффектов
    }

    /**
     * Re-runs attachToAnchor with the current anchor and layout, which also turns clipping off on
     * the anchor's parent again; returns when no anchor is set or it was collected.
     */
    public final void updateAnchorLayout() {
        View cheker = null;
        if (anchorViewRef != null) {
            cheker = anchorViewRef.get();
        }
        if (anchorViewRef == null || cheker == null)
            return;

        View anchorView = anchorViewRef.get();
        FrameLayout anchorLayout = anchorLayoutRef != null ? anchorLayoutRef.get() : null;
        attachToAnchor(anchorView, anchorLayout);
    }

    /**
     * Returns without work if the context was collected; otherwise passes a newly built
     * TextAppearance to textDrawer and recomputes bounds. The constructor calls this before state
     * is assigned, which works because updateBadgeBounds returns early while anchorViewRef is
     * null.
     */
    public final void setTextAppearance(int styleRes) {
        Context context;
        Context contextFromRef = contextRef.get();
        if (contextFromRef == null)
            return;
        else {
            TextAppearance textAppearance = new TextAppearance(contextFromRef, styleRes);
            TextDrawer textDrawer = this.textDrawer;
            if (textDrawer.textAppearance == textAppearance)
                return;
            else {
                context = contextRef.get();
                if (context != null) {
                    textDrawer.updateTextAppearance(textAppearance, context);
                    updateBadgeBounds();
                }
            }
        }
    }

    public final void setBadgeVisible(boolean visible) {
        state.a.l = visible;
        state.b.l = visible;
        // Applies the flag through Drawable.setVisible with restart false.
        setVisible(state.b.l, false);
    }

    /**
     * Precondition: anchorView must have a ViewGroup parent, since the parent is cast and changed
     * without checks. Clipping is turned off on that parent so a badge placed past the anchor's
     * edge stays visible; anchorLayout may be null.
     */
    public final void attachToAnchor(View anchorView, FrameLayout anchorLayout) {
        this.anchorViewRef = new WeakReference<>(anchorView);
        this.anchorLayoutRef = new WeakReference<>(anchorLayout);

        ViewGroup parent = (ViewGroup) anchorView.getParent();
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        updateBadgeBounds();
        invalidateSelf();
    }

    public final void updateBadgeBounds() {
        Context context = contextRef.get();
        View anchorView = null;
        if (anchorViewRef != null) {
            anchorView = anchorViewRef.get();
        }
        // Nothing is computed until both a live context and a live anchor exist.
        if (context == null || anchorViewRef == null || anchorView == null)
            return;

        Rect previousBadgeBounds = new Rect();
        previousBadgeBounds.set(bounds);

        Rect anchorRect = new Rect();

        // The rect starts in the anchor's own coordinates; with an anchor layout set it is moved
        // into that layout's coordinates, where centerX and centerY then live.
        anchorView.getDrawingRect(anchorRect);

        FrameLayout anchorLayout = anchorLayoutRef != null ? anchorLayoutRef.get() : null;
        if (anchorLayout != null)
            anchorLayout.offsetDescendantRectToMyCoords(anchorView, anchorRect);

        // Number badges and badges without a number take separate vertical offsets, both plus the
        // state.b.r inset.
        int verticalOffset = hasNumber() ? state.b.p : state.b.n;
        int verticalInset = verticalOffset + state.b.r;

        // For the two state.b.k values tested here the center goes verticalInset above the
        // anchor's bottom edge; for any other value it goes verticalInset below the top edge.
        if (state.b.k == 8388691 || state.b.k == 8388693) {
            centerY = anchorRect.bottom - verticalInset;
        } else {
            centerY = anchorRect.top + verticalInset;
        }

        // Badges with no number or a number up to 9 are round, half width equal to the radius;
        // state.c is used when there is no number, state.d when there is one.
        if (getNumber() <= 9) {
            float dotRadius = !hasNumber() ? state.c : state.d;
            this.cornerRadius = dotRadius;
            this.badgeRadius = dotRadius;
            this.halfTextWidth = dotRadius;
        } else {
            float numberRadius = state.d;
            this.cornerRadius = numberRadius;
            this.badgeRadius = numberRadius;
            String badgeText = getBadgeText();

            TextDrawer textDrawer = this.textDrawer;
            // Above 9 the height stays at state.d but the width follows the text: text 14 px wide
            // with state.e of 4 gives halfTextWidth 7 + 4 = 11.
            this.halfTextWidth = (textDrawer.measureText(badgeText) / 2.0f) + state.e;
        }

        // The edge offset comes from one of two dimension resources, chosen by whether a number is
        // shown.
        int horizontalEdgeOffset = context.getResources().getDimensionPixelSize(hasNumber() ? R.dimen.mtrl_badge_text_horizontal_edge_offset : R.dimen.mtrl_badge_horizontal_edge_offset);

        int horizontalOffset = hasNumber() ? state.b.o : state.b.m;
        int horizontalInset = horizontalOffset + state.b.q;

        // For the two state.b.k values tested here the center sits off the anchor's left edge in
        // layout direction 0 and off the right edge otherwise; other values mirror this. Example
        // for the left case: left 0, halfTextWidth 11, edge offset 4, inset 2 give centerX = 0 -
        // 11 + 4 + 2 = -5.
        if (state.b.k == 8388659 || state.b.k == 8388691) {
            this.centerX = ViewCompat.getLayoutDirection(anchorView) == 0 ? ((anchorRect.left - halfTextWidth) + horizontalEdgeOffset) + horizontalInset : ((anchorRect.right + halfTextWidth) - horizontalEdgeOffset) - horizontalInset;
        } else {
            this.centerX = ViewCompat.getLayoutDirection(anchorView) == 0 ? ((anchorRect.right + halfTextWidth) - horizontalEdgeOffset) - horizontalInset : ((anchorRect.left - halfTextWidth) + horizontalEdgeOffset) + horizontalInset;
        }

        float x = centerX;
        float y = centerY;
        float halfBadgeWidth = halfTextWidth;
        float halfBadgeHeight = badgeRadius;
        // The casts truncate toward zero: center (100.5, 20) with half sizes 11 and 8 gives (89,
        // 12, 111, 28).
        this.bounds.set((int) (x - halfBadgeWidth), (int) (y - halfBadgeHeight), (int) (x + halfBadgeWidth), (int) (y + halfBadgeHeight));
        float radius = cornerRadius;
        MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
        ShapeAppearanceModel shapeAppearanceModel = shapeDrawable.drawableState.shapeAppearanceModel;
        // The shape model is rebuilt with every corner set to cornerRadius on each call, even when
        // the bounds come out unchanged.
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        builder.setAllCornerSizes(radius);
        shapeDrawable.setShapeAppearanceModel(new ShapeAppearanceModel(builder));

        // shapeDrawable receives new bounds only when they differ from the previous ones.
        if (previousBadgeBounds.equals(this.bounds))
            return;

        shapeDrawable.setBounds(this.bounds);
    }

    /**
     * Order matters: textDrawer exists before setTextAppearance, and state is built before the
     * alpha, color and bounds steps that read it. With no anchor yet, the updateBadgeBounds and
     * updateAnchorLayout calls return early, so bounds stay empty until attachToAnchor.
     */
    public BadgeDrawable(Context context, BadgeState.State defaultState) {
        this.contextRef = new WeakReference<>(context);
        ThemeEnforcement.checkTheme(context, ThemeEnforcement.b, "Theme.MaterialComponents");
        this.bounds = new Rect();
        this.shapeDrawable = new MaterialShapeDrawable();
        this.textDrawer = new TextDrawer(this);
        Paint textPaint = this.textDrawer.textPaint;

        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextAppearance(R.style.TextAppearance_MaterialComponents_Badge);
        state = new BadgeState(context, defaultState);
        BadgeState.State currentState = state.b;
        maxCharacterCount = (int) Math.pow(10.0d, currentState.f - 1.0d) - 1;
        this.textDrawer.needsLayout = true;

        updateBadgeBounds();
        invalidateSelf();
        this.textDrawer.needsLayout = true;
        updateBadgeBounds();
        invalidateSelf();
        textPaint.setAlpha(getAlpha());
        invalidateSelf();
        updateFillColor();
        textPaint.setColor(currentState.c.intValue());
        invalidateSelf();
        updateAnchorLayout();
        updateBadgeBounds();
        setVisible(currentState.l, false);
    }
}
