/*
 * Holds content that a keyboard commits (a content URI, its ClipDescription and a link URI) behind
 * one Impl interface. On API 25 and later every call delegates to a framework InputContentInfo.
 * Below that, BaseImpl keeps the three values in fields, returns null for the framework object and
 * does nothing in requestPermission. wrap turns an existing framework object back into an
 * InputContent, and getInputContentInfo hands that object out again.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContent {
    public final Impl impl;

    /**
     * Returns null for a null argument and below API 25. Otherwise the argument is cast to
     * InputContentInfo, so an object of any other type throws ClassCastException.
     */
    public static InputContent wrap(Object inputContentInfo) {
        if (inputContentInfo == null) {
            return null;
        }
        return Build.VERSION.SDK_INT < 25 ? null : new InputContent(new Api25Impl(inputContentInfo));
    }

    /**
     * The SDK check picks the Impl once, at construction; later calls never check again.
     */
    public InputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            this.impl = new BaseImpl(contentUri, description, linkUri);
        }
    }

    private InputContent(Impl impl2) {
        this.impl = impl2;
    }

    public Uri getContentUri() {
        return this.impl.getContentUri();
    }

    public ClipDescription getDescription() {
        return this.impl.getDescription();
    }

    public Uri getLinkUri() {
        return this.impl.getLinkUri();
    }

    public void requestPermission() {
        this.impl.requestPermission();
    }

    public Object getInputContentInfo() {
        return this.impl.getInputContentInfo();
    }

    public interface Impl {
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    public static final class BaseImpl implements Impl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public BaseImpl(Uri contentUri2, ClipDescription description2, Uri linkUri2) {
            this.contentUri = contentUri2;
            this.description = description2;
            this.linkUri = linkUri2;
        }

        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        /**
         * With no framework object to ask, this does nothing.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Object getInputContentInfo() {
            return null;
        }
    }

    public static final class Api25Impl implements Impl {
        /**
         * Every getter reads from this object, so results always come from the object given or
         * created at construction.
         */
        public final InputContentInfo info;

        public Api25Impl(Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }

        public Api25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
            InputContentInfos.prepare();
            this.info = InputContentInfos.create(contentUri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public Object getInputContentInfo() {
            return this.info;
        }
    }
}
