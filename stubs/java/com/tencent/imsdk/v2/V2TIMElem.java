package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMElem (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the base of a message element, and a download's progress.
 */
public class V2TIMElem {
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
