package com.tencent.imsdk.message;

/**
 * Stands in for Tencent IM's CustomElement (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the custom-data element of a message's body.
 */
public class CustomElement extends MessageBaseElement {
    final byte[] data;
    final String description;
    final byte[] extension;

    public CustomElement(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}
