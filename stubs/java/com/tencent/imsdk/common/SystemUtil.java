package com.tencent.imsdk.common;

/**
 * Stands in for Tencent IM's SystemUtil (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the check that the IM library is loaded; this stand-in is plain Java, always loaded.
 */
public class SystemUtil {
    public static boolean isLibraryLoaded() {
        return true;
    }
}
