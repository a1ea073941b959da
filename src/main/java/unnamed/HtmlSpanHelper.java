package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import com.ysl.talk.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.xml.sax.Attributes;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.unit.Density;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.internal.Symbol;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import androidx.compose.ui.text.TextLayoutResult;

public class HtmlSpanHelper implements OnSelectionListener, AnalyticsEventLogger {

    public static final Symbol EMPTY = new Symbol("EMPTY");
    public static final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");
    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");
    public static final Symbol POLL_FAILED = new Symbol("POLL_FAILED");
    public static final Symbol ENQUEUE_FAILED = new Symbol("ENQUEUE_FAILED");
    public static final Symbol ON_CLOSE_HANDLER_INVOKED = new Symbol(
            "ON_CLOSE_HANDLER_INVOKED");
    public static final Symbol CONDITION_FALSE = new Symbol("CONDITION_FALSE");
    public static final HtmlSpanHelper INSTANCE = new HtmlSpanHelper();

    public HtmlSpanHelper() {
    }

    public static final long packOffset(float x2, float y2) {
        long xBits = Float.floatToIntBits(x2);
        long packed = Float.floatToIntBits(y2) & 0xFFFFFFFFL | xBits << 32;
        int marker = Offset.NONE;
        return packed;
    }

    public static final Rect computeIndicatorRect(
            Density density,
            int offset,
            TransformedText transformedText,
            TextLayoutResult textLayout,
            boolean rtl,
            int fieldWidth
    ) {
        Rect cursorRect;
        if (textLayout != null) {
            cursorRect = textLayout.getCursorRect(transformedText.getOffsetMapping().originalToTransformed(offset));
        } else {
            cursorRect = Rect.Companion.getZero();
        }
        int cursorWidth = LayoutValues.roundToPx(density, 2.0F);
        float left = cursorRect.getLeft();
        float newLeft = rtl ? fieldWidth - left - cursorWidth : left;
        float newRight = rtl ? fieldWidth - left : cursorWidth + left;
        return new Rect(newLeft, cursorRect.getTop(), newRight, cursorRect.getBottom());
    }

    public static final Rect getLayoutBounds(LayoutCoordinates node) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        LayoutCoordinates parent = node.getParentLayoutCoordinates();
        if (parent != null) {
            return parent.localBoundingBoxOf(node, true);
        }
        long size = LayoutValues.size(node);
        return new Rect(0.0F, 0.0F, (int) (size >> 32), LayoutValues.intSizeHeight(size));
    }

    public static final Rect getRootBounds(LayoutCoordinates coordinates) {
        return findRoot(coordinates).localBoundingBoxOf(coordinates, true);
    }

    public static final Rect getClippedBounds(LayoutCoordinates coordinates) {
        LayoutCoordinates root = findRoot(coordinates);
        Rect bounds = findRoot(coordinates).localBoundingBoxOf(coordinates, true);
        float width = (int) (LayoutValues.size(root) >> 32);
        float height = LayoutValues.intSizeHeight(LayoutValues.size(root));
        float left = RangesKt.coerceIn(bounds.getLeft(), 0.0F, width);
        float top = RangesKt.coerceIn(bounds.getTop(), 0.0F, height);
        float right = RangesKt.coerceIn(bounds.getRight(), 0.0F, width);
        float bottom = RangesKt.coerceIn(bounds.getBottom(), 0.0F, height);
        if ((left == right) || (top == bottom)) {
            return Rect.Companion.getZero();
        }
        long topLeft = LayoutValues.localToWindow(root, packOffset(left, top));
        long topRight = LayoutValues.localToWindow(root, packOffset(right, top));
        long bottomRight = LayoutValues.localToWindow(root, packOffset(right, bottom));
        long bottomLeft = LayoutValues.localToWindow(root, packOffset(left, bottom));
        float left2 = Math.min(Math.min(Math.min(Offset.getX(topLeft), Offset.getX(topRight)),
                Offset.getX(bottomLeft)),
                Offset.getX(bottomRight));
        float top2 = Math.min(Math.min(Math.min(Offset.getY(topLeft), Offset.getY(topRight)),
                Offset.getY(bottomLeft)),
                Offset.getY(bottomRight));
        float right2 = Math.max(Math.max(Math.max(Offset.getX(topLeft), Offset.getX(topRight)),
                Offset.getX(bottomLeft)),
                Offset.getX(bottomRight));
        float bottom2 = Math.max(Math.max(Math.max(Offset.getY(topLeft), Offset.getY(topRight)),
                Offset.getY(bottomLeft)),
                Offset.getY(bottomRight));
        return new Rect(left2, top2, right2, bottom2);
    }

    public static final boolean isTailPredecessor(PointerInputChange change) {
        Intrinsics.checkNotNullParameter(change, "<this>");
        return !change.getPreviousPressed() && change.getPressed();
    }

    public static final boolean isEndHandleOnly(PointerInputChange change) {
        Intrinsics.checkNotNullParameter(change, "<this>");
        return change.getPreviousPressed() && !change.getPressed();
    }

    public static String decodeChunk(StringBuilder stringBuilder) {
        int max = stringBuilder.length();
        int length = max - 0;

        if (length == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        int value = (stringBuilder.charAt(0) << 18)
                + ((length >= 2 ? stringBuilder.charAt(1) : '\u0000') << 12)
                + ((length >= 3 ? stringBuilder.charAt(2) : '\u0000') << 6)
                + (length >= 4 ? stringBuilder.charAt(3) : '\u0000');
        char first = (char) (value >> 16 & 255);
        char second = (char) (value >> 8 & 255);
        char third = (char) (value & 255);
        StringBuilder result = new StringBuilder(3);
        result.append(first);
        if (length >= 2) {
            result.append(second);
        }

        if (length >= 3) {
            result.append(third);
        }
        return result.toString();
    }

    /** Walks up to the outermost coordinates, then follows the wrapped chain to its end. */
    public static final LayoutCoordinates findRoot(LayoutCoordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        LayoutCoordinates current = coordinates;
        LayoutCoordinates parent = coordinates.getParentLayoutCoordinates();
        while (parent != null) {
            current = parent;
            parent = parent.getParentLayoutCoordinates();
        }
        return LayoutCoordinatesKt.findRootCoordinates(current);
    }

    public static final int getSynthesis(FontWeight fontWeight, int style) {
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        boolean bold = fontWeight.compareTo(FontWeight.Companion.getW600()) >= 0;
        boolean italic = style == 1;
        int synthesis = 0;
        if (italic && bold) {
            synthesis = 3;
        } else if (bold) {
            synthesis = 1;
        } else if (italic) {
            synthesis = 2;
        }
        return synthesis;
    }

    public static boolean handleCustomTag(boolean opening, String tag, Editable output, Attributes attributes) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (opening) {
            if (tag.equalsIgnoreCase("fontsize")) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int size = StringUtils.parseInt(attributes.getValue("", "size"));
                if (size > 0) {
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, true);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int length = output.length();
                    output.setSpan(span, length, length, 17);
                }
                return true;
            }
            if ("lineSpacing".equalsIgnoreCase(tag)) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int height = Dimens.dpToPx(StringUtils.parseInt(attributes.getValue("", "size")));
                if (height > 0) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(0);
                    drawable.setBounds(0, 0, 1, height);
                    drawable.setColor(RcApplication.getAppValue(R.color.gn));
                    int start = output.length();
                    output.append("lineSpacing");
                    output.setSpan(new ImageSpan(drawable), start, output.length(), 33);
                }
                return true;
            }
        } else {
            if (tag.equalsIgnoreCase("fontsize")) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                Object[] spans = output.getSpans(0, output.length(), AbsoluteSizeSpan.class);
                Object last = null;
                AbsoluteSizeSpan span = (AbsoluteSizeSpan) (spans.length == 0 ? null : spans[spans.length - 1]);
                if (span != null) {
                    Object[] replacement = {new AbsoluteSizeSpan(span.getSize(), span.getDip())};
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    Object[] currentSpans = output.getSpans(0, output.length(), AbsoluteSizeSpan.class);
                    if (currentSpans.length != 0) {
                        last = currentSpans[currentSpans.length - 1];
                    }
                    int spanStart = output.getSpanStart(last);
                    int end = output.length();
                    output.removeSpan(last);
                    if (spanStart != end) {
                        output.setSpan(replacement[0], spanStart, end, 33);
                    }
                }
                return true;
            }
            if ("lineSpacing".equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isValidSize(long offset) {
        float x = Offset.getX(offset);
        if (!Float.isInfinite(x) && !Float.isNaN(x)) {
            float y = Offset.getY(offset);
            if (!Float.isInfinite(y) && !Float.isNaN(y)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isOutOfBounds(PointerInputChange change, long size) {
        Intrinsics.checkNotNullParameter(change, "$this$isOutOfBounds");
        long position = LayoutValues.position(change);
        float x = Offset.getX(position);
        float y = Offset.getY(position);
        int height = LayoutValues.intSizeHeight(size);
        return x < 0.0F || x > (int) (size >> 32) || y < 0.0F || y > height;
    }

    public static final boolean isOutOfBoundsWithPadding(PointerInputChange change, long size, long padding) {
        Intrinsics.checkNotNullParameter(change, "$this$isOutOfBounds");
        if (!LayoutValues.isTouch(change)) {
            return isOutOfBounds(change, size);
        }
        long position = LayoutValues.position(change);
        float x = Offset.getX(position);
        float y = Offset.getY(position);
        float minX = -LayoutValues.sizeWidth(padding);
        float maxX = LayoutValues.sizeWidth(padding) + (int) (size >> 32);
        float minY = -LayoutValues.sizeHeight(padding);
        float height = LayoutValues.intSizeHeight(size);
        float maxY = LayoutValues.sizeHeight(padding) + height;
        return x < minX || x > maxX || y < minY || y > maxY;
    }

    public static final boolean isUnspecifiedOffset(long offset) {
        int marker = Offset.NONE;
        return offset != Offset.UNSPECIFIED;
    }

    public static final long getHandlePosition(PointerInputChange position, boolean ignoreConsumed) {
        long previous = LayoutValues.previousPosition(position);
        long change = Offset.minus(LayoutValues.position(position), previous);
        if (!ignoreConsumed && position.isConsumed()) {
            int marker = Offset.NONE;
            change = Offset.ZERO;
        }
        return change;
    }

    public static final long getCenter(LayoutCoordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        int marker = Offset.NONE;
        return LayoutCoordinatesKt.positionInRoot(coordinates);
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
