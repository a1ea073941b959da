/*
 * Reads text styling from a style resource and applies it to a TextPaint, resolving the typeface
 * either at once or through an asynchronous font load. The constructor copies size, colors, font
 * reference, style, shadow and letter spacing into fields. a() fills in a fallback typeface, b()
 * resolves the font resource in the calling thread, and c() starts a load that reports to a
 * BaseTaskExecutor. The fontLoaded flag is shared by these paths: once it is set, b() returns the
 * cached typeface and c() reports at once. f() and e() combine them for a paint, and g() does the
 * final paint setup.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
    public float textSize;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColor;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final int fontResId;
    public final String fontFamily;
    public final int textStyle;
    public final int typefaceIndex;
    public boolean fontLoaded = false;
    public Typeface typeface;
    public ColorStateList textColor;

    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, de4.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(de4.TextAppearance_android_textSize, 0.0f);
        this.textColor = ThemeResources.getColorStateList(context, obtainStyledAttributes, de4.TextAppearance_android_textColor);
        ThemeResources.getColorStateList(context, obtainStyledAttributes, de4.TextAppearance_android_textColorHint);
        ThemeResources.getColorStateList(context, obtainStyledAttributes, de4.TextAppearance_android_textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(de4.TextAppearance_android_textStyle, 0);
        this.typefaceIndex = obtainStyledAttributes.getInt(de4.TextAppearance_android_typeface, 1);
        // The app-namespace fontFamily wins when present, otherwise android:fontFamily is used;
        // the same index yields both the resource id and the family name.
        int i2 = de4.TextAppearance_fontFamily;
        if (!obtainStyledAttributes.hasValue(i2)) {
            i2 = de4.TextAppearance_android_fontFamily;
        }
        this.fontResId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamily = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(de4.TextAppearance_textAllCaps, false);
        this.shadowColor = ThemeResources.getColorStateList(context, obtainStyledAttributes, de4.TextAppearance_android_shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(de4.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(de4.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(de4.TextAppearance_android_shadowRadius, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, de4.MaterialTextAppearance);
        int i3 = de4.MaterialTextAppearance_android_letterSpacing;
        // hasLetterSpacing separates an unset attribute from an explicit 0, so g() only overrides
        // the paint's spacing when the style sets one.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(i3);
        this.letterSpacing = obtainStyledAttributes2.getFloat(i3, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    public final void a() {
        Typeface typeface = this.typeface;
        int i = this.textStyle;
        String str;
        if (typeface == null && (str = this.fontFamily) != null) {
            this.typeface = Typeface.create(str, i);
        }
        // If the family name gave no typeface, typefaceIndex picks a platform family: 1
        // sans-serif, 2 serif, 3 monospace, anything else the default; textStyle is then applied
        // to it.
        if (this.typeface == null) {
            int i2 = this.typefaceIndex;
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(this.typeface, i);
        }
    }

    public final Typeface b(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        // A restricted context skips loading and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface loaded = gk4.b(context, this.fontResId);
                this.typeface = loaded;
                if (loaded != null) {
                    this.typeface = Typeface.create(loaded, this.textStyle);
                }
            } catch (Resources.NotFoundException | UnsupportedOperationException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        // a() runs even after a successful load but only changes the typeface when it is still
        // null, such as when the lookup returned null or threw.
        a();
        // Marking the font loaded here makes later calls return this typeface without retrying,
        // even when it is only the fallback.
        this.fontLoaded = true;
        return this.typeface;
    }

    public final void c(Context context, BaseTaskExecutor baseTaskExecutor) {
        if (d(context)) {
            b(context);
        } else {
            a();
        }
        int i = this.fontResId;
        // Without a font resource there is nothing to load, so the listener is told at once with
        // the current typeface.
        if (i == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            baseTaskExecutor.onReady(this.typeface, true);
            return;
        }
        try {
            gk4.e fontCallback = new gk4.e() {
                @Override
                public final void c(int reason) {
                    // Failure also sets fontLoaded, so later calls do not retry.
                    TextAppearance.this.fontLoaded = true;
                    baseTaskExecutor.onFailed(reason);
                }

                @Override
                public final void d(Typeface loadedTypeface) {
                    TextAppearance textAppearance = TextAppearance.this;
                    // The loaded face is re-created with textStyle so the requested style carries
                    // over.
                    textAppearance.typeface = Typeface.create(loadedTypeface, textAppearance.textStyle);
                    textAppearance.fontLoaded = true;
                    Typeface typeface = textAppearance.typeface;
                    baseTaskExecutor.onReady(typeface, false);
                }
            };
            ThreadLocal<TypedValue> threadLocal = gk4.a;
            // A restricted context is reported to the callback with a fixed code instead of
            // starting a load.
            if (context.isRestricted()) {
                fontCallback.a(-4);
            } else {
                gk4.c(context, i, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // Both failure paths mark the font as loaded so it is not retried, and report distinct
            // codes to the listener.
            this.fontLoaded = true;
            baseTaskExecutor.onFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontLoaded = true;
            baseTaskExecutor.onFailed(-3);
        }
    }

    public final boolean d(Context context) {
        int i = this.fontResId;
        if (i != 0) {
            ThreadLocal<TypedValue> threadLocal = gk4.a;
            if (!context.isRestricted()) {
                // True only when a font resource is set, the context is unrestricted and the
                // lookup made without a callback returns a typeface.
                return gk4.c(context, i, new TypedValue(), 0, null, false, true) != null;
            }
        }
        return false;
    }

    public final void e(Context context, TextPaint textPaint, BaseTaskExecutor baseTaskExecutor) {
        f(context, textPaint, baseTaskExecutor);
        ColorStateList colorStateList = this.textColor;
        // Text and shadow colors are picked for the paint's drawableState, falling back to each
        // list's default color; without a list, the text gets a fixed color and the shadow gets 0.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        int colorForState = colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorForState);
    }

    public final void f(Context context, TextPaint textPaint, BaseTaskExecutor baseTaskExecutor) {
        // When the font is available now, the paint gets it directly; otherwise the paint gets the
        // fallback first and a FontCallbackDelegate is passed to c() to follow up once the load
        // ends.
        if (d(context)) {
            g(context, textPaint, b(context));
            return;
        }
        a();
        g(context, textPaint, this.typeface);
        c(context, new FontCallbackDelegate(this, context, textPaint, baseTaskExecutor));
    }

    public final void g(Context context, TextPaint textPaint, Typeface typeface) {
        // A non-null result from dl5.a for the current configuration replaces the typeface; null
        // keeps the original.
        Typeface adjusted = dl5.a(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // Styles requested but not provided by the typeface are simulated
        int i = (~typeface.getStyle()) & this.textStyle;
        // Bit 1 is bold and bit 2 italic. Example: a bold-only typeface with textStyle 3 leaves 2,
        // so there is no fake bold but a -0.25 skew for italic.
        textPaint.setFakeBoldText((i & 1) != 0);
        textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
