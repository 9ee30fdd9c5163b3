package com.talreren.core.basic_structures;

/**
 * Raw image pixels as the native side reads and writes them: bytes row after row, stride bytes a
 * row, in the given pixel format and orientation (degrees).
 */
public class ImageData {
    public byte[] bytes;
    public int width;
    public int height;
    public int stride;
    public int format;
    public int orientation;

    public ImageData() {
    }

    public ImageData(byte[] bytes, int width, int height, int stride, int format, int orientation) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.format = format;
        this.orientation = orientation;
    }
}
