package com.tencent.imsdk.message;

/**
 * Stands in for Tencent IM's MessageBaseElement (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): one element of a message's body.
 */
public class MessageBaseElement {
}
