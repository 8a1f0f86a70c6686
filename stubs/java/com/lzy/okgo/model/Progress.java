// Stand-in for OkGo 3 (not served here): bytes transferred so far.

package com.lzy.okgo.model;

public class Progress {
    public final long currentSize;
    /** -1 when the length is unknown */
    public final long totalSize;
    public final float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize + "}";
    }
}
