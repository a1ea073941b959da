/*
 * Gives one interface over rich input content, made of a content URI, its clip description and a
 * link URI. The public constructor picks ContentInfoApi25 on API 25 and above; it delegates to a
 * platform InputContentInfo. Below that it picks ContentInfoLegacy, which only holds the three
 * values. Callers go through impl either way.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper {
    /**
     * Holds either implementation. Code that needs the platform object reads
     * impl.getInputContentInfo, which returns null on the legacy path.
     */
    public final ContentInfoImpl impl;

    public InputContentInfoWrapper(ContentInfoApi25 contentInfoApi25) {
        this.impl = contentInfoApi25;
    }

    /**
     * Branches on SDK 25 because android.view.inputmethod.InputContentInfo was added at that API
     * level.
     */
    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new ContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.impl = new ContentInfoLegacy(uri, clipDescription, uri2);
        }
    }

    public static final class ContentInfoApi25 implements ContentInfoImpl {
        public final InputContentInfo inputContentInfo;

        /**
         * Wraps an object that must already be an InputContentInfo; anything else throws
         * ClassCastException here.
         */
        public ContentInfoApi25(Object obj) {
            this.inputContentInfo = (InputContentInfo) obj;
        }

        public ContentInfoApi25(Uri uri, ClipDescription clipDescription, Uri uri2) {
            InputContentInfoApiCheck.check();
            this.inputContentInfo = InputContentInfoFactory.create(uri, clipDescription, uri2);
        }

        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public Uri getContentUri() {
            return this.inputContentInfo.getContentUri();
        }

        /**
         * Forwards to the platform object, which requests temporary read access to the content
         * URI.
         */
        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public void requestPermission() {
            this.inputContentInfo.requestPermission();
        }

        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public Uri getLinkUri() {
            return this.inputContentInfo.getLinkUri();
        }

        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public ClipDescription getDescription() {
            return this.inputContentInfo.getDescription();
        }

        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public Object getInputContentInfo() {
            return this.inputContentInfo;
        }
    }

    public static final class ContentInfoLegacy implements ContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public ContentInfoLegacy(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public Uri getContentUri() {
            return this.contentUri;
        }

        /**
         * Below API 25 there is no platform permission call, so this does nothing.
         */
        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public void requestPermission() {
        }

        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public ClipDescription getDescription() {
            return this.description;
        }

        /**
         * Null signals that no platform InputContentInfo exists on this path.
         */
        @Override // unnamed.InputContentInfoWrapper.ContentInfoImpl
        public Object getInputContentInfo() {
            return null;
        }
    }

    public interface ContentInfoImpl {
        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();

        Object getInputContentInfo();
    }
}
