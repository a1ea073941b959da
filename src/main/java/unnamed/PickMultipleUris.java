/*
 * Result contract from a String input to a list of Uris; its companion collects every distinct Uri
 * that a result Intent carries.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PickMultipleUris extends ResultContract<String, List<Uri>> {
    /**
     * Created through the marker constructor, because the no-argument constructor is private.
     */
    public static final PickMultipleUris.Companion companion =
            new PickMultipleUris.Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Collects the intent's data URI and all clip data URIs, without duplicates.
        public final List<Uri> extractUris(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "<this>");
            // LinkedHashSet drops duplicates but keeps insertion order. Data A with clip items [A,
            // B] gives [A, B].
            AbstractCollection collection = new LinkedHashSet<>();
            Uri data = intent.getData();
            if (data != null) {
                collection.add(data);
            }

            ClipData clipData = intent.getClipData();
            if (clipData == null && collection.isEmpty()) {
                // With no data Uri and no clip data, the shared empty list is returned instead of
                // a new ArrayList.
                return ListUtils.emptyList();
            } else {
                if (clipData != null) {
                    int itemCount = clipData.getItemCount();

                    for (int i = 0; i < itemCount; i++) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        // Clip items without a Uri are skipped.
                        if (uri != null) {
                            collection.add(uri);
                        }
                    }
                }

                return new ArrayList<>(collection);
            }
        }

        private Companion() {
        }
    }
}
