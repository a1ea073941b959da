package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;

/**
 * Stands in for Tencent IM's V2TIMCustomElem (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): a custom-data element, backed by the inner message's CustomElement.
 */
public class V2TIMCustomElem extends V2TIMElem {
    private final CustomElement element;

    V2TIMCustomElem(CustomElement element) {
        this.element = element;
    }

    public byte[] getData() {
        return element.getData();
    }

    public String getDescription() {
        return element.getDescription();
    }

    public byte[] getExtension() {
        return element.getExtension();
    }
}
