package com.talreren.core.basic_structures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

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
    public ImageTag imageTag;

    // Pixel formats (the SDK's numbering) that toBitmap/fromBitmap handle.
    private static final int FORMAT_GRAYSCALED = 2;
    private static final int FORMAT_NV21 = 3;
    private static final int FORMAT_ABGR_8888 = 10;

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

    /**
     * The pixels as an ARGB bitmap. Grey, NV21 (camera frames) and 4-byte RGBA rows (what
     * fromBitmap makes) are read; any other format is refused with a CoreException.
     */
    public Bitmap toBitmap() throws CoreException {
        if (bytes == null || width <= 0 || height <= 0) {
            throw new CoreException(-10002, "The image data is empty.");
        }
        if (format == FORMAT_NV21) {
            YuvImage yuv = new YuvImage(bytes, ImageFormat.NV21, width, height, new int[]{stride, stride});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out);
            byte[] jpeg = out.toByteArray();
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
        if (format == FORMAT_GRAYSCALED) {
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int v = bytes[y * stride + x] & 0xFF;
                    pixels[y * width + x] = 0xFF000000 | (v << 16) | (v << 8) | v;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        if (format == FORMAT_ABGR_8888) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            byte[] rows = bytes;
            if (stride != width * 4) {
                rows = new byte[width * height * 4];
                for (int y = 0; y < height; y++) {
                    System.arraycopy(bytes, y * stride, rows, y * width * 4, width * 4);
                }
            }
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rows));
            return bitmap;
        }
        throw new CoreException(-10008, "The image pixel format is not supported.");
    }

    /** The bitmap's pixels as 4-byte RGBA rows (its ARGB_8888 copy, as Android lays it out). */
    public static ImageData fromBitmap(Bitmap bitmap) {
        Bitmap argb = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocate(argb.getRowBytes() * argb.getHeight());
        argb.copyPixelsToBuffer(buffer);
        return new ImageData(buffer.array(), argb.getWidth(), argb.getHeight(), argb.getRowBytes(), FORMAT_ABGR_8888, 0);
    }
}
