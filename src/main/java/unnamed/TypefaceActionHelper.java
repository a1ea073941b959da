/*
 * Bundles unrelated helpers behind one singleton, INSTANCE, which acts as a dialog selection
 * listener, a task continuation and a typeface loader. Both typeface loaders go through
 * createTypeface, which builds an Android Typeface from an optional family name, a Compose
 * FontWeight and a style code. The static request builders start from ApiParams.buildActionParams
 * with an action path and add fields to the returned HashMap. The rest classify key events and
 * HTTP methods and resolve Compose text style defaults.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceActionHelper implements OnSelectionListener, TaskContinuation3, TypefaceLoader {

    public static final TypefaceActionHelper INSTANCE = new TypefaceActionHelper();

    public static final FontResolverImplB fontResolverB = new FontResolverImplB();

    /**
     * Returns the shared Typeface.DEFAULT only when style is 0, the weight equals the normal
     * FontWeight and the family name is null or empty; every other combination creates a new
     * typeface from a base, the weight and an italic flag.
     */
    public static Typeface createTypeface(String familyName, FontWeight fontWeight, int style) {
        Typeface typeface;
        if (style == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
            typeface = Typeface.DEFAULT;
            Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT");
        } else {
            // A null name uses Typeface.DEFAULT as base, any other name, even empty, a NORMAL
            // typeface of that family; only style 1 sets italic. Example: null name, weight 700,
            // style 1 gives DEFAULT at weight 700, italic.
            typeface = Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, Typeface.NORMAL), fontWeight.getWeight(), style == 1);
            Intrinsics.checkNotNullExpressionValue(typeface, "create(\n            fami…ontStyle.Italic\n        )");
        }
        return typeface;
    }

    @Override
    public Typeface loadTypeface(FontWeight fontWeight, int style) {
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        return createTypeface(null, fontWeight, style);
    }

    @Override
    public Typeface loadTypefaceFromFamily(GenericFontFamily fontFamilyName, FontWeight fontWeight, int style) {
        Intrinsics.checkNotNullParameter(fontFamilyName, "name");
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        // Unlike loadTypeface, this passes a family name, so the base is that family rather than
        // Typeface.DEFAULT.
        return createTypeface(fontFamilyName.getName(), fontWeight, style);
    }

    @Override
    public Object continueWith(Task settingsTask) {
        // A failed settings task is only logged with its exception; the result is null either way.
        if (!settingsTask.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", settingsTask.getException());
        }
        return null;
    }

    public static final HashMap buildEffectiveGiftBagRequest(int bagType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        HashMap paramsMap = ApiParams.buildActionParams("Action/ChargeGiftBag.getEffectiveGiftBag");
        paramsMap.put("bagType", Integer.valueOf(bagType));
        return paramsMap;
    }

    public static HashMap buildSendGiftRequest(int rid, String uids, int gid, int source, int autoSendCount, int bid, int lucky_box, int box_type, String drawXY, String drawRatio) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Intrinsics.checkNotNullParameter(uids, "uids");
        HashMap paramsMap = ApiParams.buildActionParams("Action/RoomApi.sendGift");
        paramsMap.put("rid", Integer.valueOf(rid));
        paramsMap.put("uids", uids);
        paramsMap.put("gid", Integer.valueOf(gid));
        // Passes source under key source and autoSendCount under key num in one MapParams.putTwo
        // call.
        MapParams.putTwo(source, paramsMap, "source", autoSendCount, "num");
        // bid is sent only when positive; zero or negative leaves the key out.
        if (bid > 0) paramsMap.put("bid", Integer.valueOf(bid));
        // box_type goes only with a positive lucky_box; otherwise both are omitted.
        if (lucky_box > 0) {
            MapParams.putTwo(lucky_box, paramsMap, "lucky_box", box_type, "box_type");
        }
        // drawRatio is added only with a non-null drawXY, and is stored even when null, which a
        // HashMap allows.
        if (drawXY != null) {
            paramsMap.put("drawRatio", drawRatio);
            paramsMap.put("drawXY", drawXY);
        }
        return paramsMap;
    }

    public static final HashMap buildTriggerChargeGiftBagRequest(int bagType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        HashMap paramsMap = ApiParams.buildActionParams("Action/ChargeGiftBag.triggerChargeGiftBag");
        paramsMap.put("bagType", Integer.valueOf(bagType));
        return paramsMap;
    }

    @Override
    public void onSelected(Dialog3 dialog3, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        dialog3.dismiss();
    }

    // Key down maps to 2, key up to 1, any other action to 0.
    public static final int getKeyEventType(KeyEvent event) {
        int action = event.getAction();
        int type;
        if (action != KeyEvent.ACTION_DOWN) {
            type = 1;
            if (action != KeyEvent.ACTION_UP) {
                type = 0;
            }
        } else {
            type = 2;
        }
        return type;
    }

    public static final boolean isWriteMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // The match is exact and case-sensitive: GET and HEAD give false, while any other string,
        // such as POST, OPTIONS or a lowercase get, gives true.
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

    public static final TextStyle resolveTextStyle(TextStyle textStyle, LayoutDirection layoutDirection) {
        return TextStyleKt.resolveDefaults(textStyle, layoutDirection);
    }
}
