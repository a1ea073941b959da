/*
 * Reads vector-drawable attributes for one XML parser and collects the configuration-change flags
 * of every TypedArray it touches. Each read helper first fetches the value through
 * TypedArrayReader or the TypedArray. It then ORs that array's getChangingConfigurations into
 * configChanges, so the mask only grows across calls. Equality, hashing and toString all use the
 * parser together with the mask.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidVectorParser {
    public final XmlPullParser xmlParser;
    /**
     * A bitmask that starts at 0 and is built as a union through addConfigChanges. Bits are never
     * cleared.
     */
    public int configChanges;

    public AndroidVectorParser(XmlResourceParser xmlResourceParser) {
        this.xmlParser = xmlResourceParser;
        this.configChanges = 0;
    }

    /**
     * Every read helper follows the same order: it reads the value and then merges the array's
     * flags. Reading the same array more than once does no harm, because OR leaves bits that are
     * already set unchanged.
     */
    public final ComplexValue readComplex(TypedArray typedArray, Resources.Theme theme, String str, int i) {
        ComplexValue complex = TypedArrayReader.getComplex(typedArray, this.xmlParser, theme, str, i);
        addConfigChanges(typedArray.getChangingConfigurations());
        return complex;
    }

    public final float readFloat(TypedArray typedArray, String str, int i, float f) {
        float f2 = TypedArrayReader.getFloat(typedArray, this.xmlParser, str, i, f);
        addConfigChanges(typedArray.getChangingConfigurations());
        return f2;
    }

    public final int readInt(TypedArray typedArray, String str, int i, int i2) {
        int i22 = TypedArrayReader.getInt(typedArray, this.xmlParser, str, i, i2);
        addConfigChanges(typedArray.getChangingConfigurations());
        return i22;
    }

    public final String readString(TypedArray typedArray, int i) {
        String string = typedArray.getString(i);
        addConfigChanges(typedArray.getChangingConfigurations());
        return string;
    }

    public final TypedArray obtainAttributes2(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        TypedArray attributes = TypedArrayReader.obtainAttributes(resources, theme, attributeSet, iArr);
        // The Kotlin intrinsic throws NullPointerException if TypedArrayReader returns null, so
        // callers never get a null array back.
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainAttributes(\n      \u2026          attrs\n        )");
        addConfigChanges(attributes.getChangingConfigurations());
        return attributes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidVectorParser)) {
            return false;
        }
        AndroidVectorParser androidVectorParser = (AndroidVectorParser) obj;
        if (!Intrinsics.areEqual(this.xmlParser, androidVectorParser.xmlParser)) {
            return false;
        }
        return this.configChanges == androidVectorParser.configChanges;
    }

    /**
     * Example: a mask of 0x1 ORed with 0x4 gives 0x5. ORing 0x4 again leaves it at 0x5.
     */
    public final void addConfigChanges(int i) {
        this.configChanges = i | this.configChanges;
    }

    @Override
    public final int hashCode() {
        // The hash is the parser hash times 31 plus the mask, the same two fields equals compares.
        // The hash therefore changes whenever a read adds a new flag bit.
        return this.configChanges + (this.xmlParser.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidVectorParser(xmlParser=").append(this.xmlParser).append(", config=");
        // The mask and a closing ')' are passed to ConstantFormats.appendIntChar to finish the
        // text.
        return ConstantFormats.appendIntChar(sb, this.configChanges, ')');
    }
}
