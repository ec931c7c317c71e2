// Stand-in for Tencent LiteAV's TXVodPlayConfig (com.tencent.rtmp, not served).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private float maxBufferSize;

    public void setMaxBufferSize(float maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public float getMaxBufferSize() {
        return maxBufferSize;
    }
}
