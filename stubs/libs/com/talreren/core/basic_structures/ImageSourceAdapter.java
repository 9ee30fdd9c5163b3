// Stand-in for the capture-vision SDK's ImageSourceAdapter (com.talreren.core.basic_structures),
// which no registry serves. The SDK keeps the image buffer in native code; here it is a plain Java
// queue, which takes a source's images while it is fetching and holds at most 10 of them.
// mISAInstance is the handle that the natively backed sources (file/directory fetchers) keep.
package com.talreren.core.basic_structures;

import java.util.ArrayDeque;

public abstract class ImageSourceAdapter {
    /** When the buffer is full: keep the buffered images and drop the new one. */
    public static final int BOPM_BLOCK = 0;
    /** When the buffer is full: drop the oldest image to take the new one. */
    public static final int BOPM_UPDATE = 1;

    protected long mISAInstance;

    private final ArrayDeque<ImageData> buffer = new ArrayDeque<>();
    private final int maxImageCount = 10;
    private int bufferOverflowProtectionMode = BOPM_BLOCK;
    private volatile boolean fetching;

    public abstract boolean hasNextImageToFetch();

    public void addImageToBuffer(ImageData imageData) {
        if (imageData == null || !fetching) {
            return;
        }
        synchronized (buffer) {
            if (buffer.size() >= maxImageCount) {
                if (bufferOverflowProtectionMode != BOPM_UPDATE) {
                    return;
                }
                buffer.pollFirst();
            }
            buffer.addLast(imageData);
        }
    }

    public void clearBuffer() {
        synchronized (buffer) {
            buffer.clear();
        }
    }

    public void setBufferOverflowProtectionMode(int mode) {
        bufferOverflowProtectionMode = mode;
    }

    public void startFetching() {
        fetching = true;
    }

    public void stopFetching() {
        fetching = false;
    }

    protected void destroy() {
        clearBuffer();
    }
}
