package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for Tencent IM's V2TIMImageElem (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): an image element; its one image is the file it was made from.
 */
public class V2TIMImageElem extends V2TIMElem {
    private final List<V2TIMImage> imageList;

    V2TIMImageElem(String path) {
        imageList = Collections.singletonList(new V2TIMImage(path));
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String url;

        V2TIMImage(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
