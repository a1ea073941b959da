package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMTextElem (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): a text element.
 */
public class V2TIMTextElem extends V2TIMElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
