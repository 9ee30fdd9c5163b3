// Stand-in for CameraX (androidx.camera), which no registry here serves: converts a YUV_420_888 image to NV21 bytes.
package androidx.camera.core.internal.utils;

import androidx.camera.core.ImageProxy;
import java.nio.ByteBuffer;

public final class ImageUtil {
    private ImageUtil() {}

    public static byte[] yuv_420_888toNv21(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];
        byte[] out = new byte[width * height * 3 / 2];
        ByteBuffer y = yPlane.getBuffer().duplicate();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) out[pos++] = y.get(row * yPlane.getRowStride() + col * yPlane.getPixelStride());
        }
        ByteBuffer u = uPlane.getBuffer().duplicate();
        ByteBuffer v = vPlane.getBuffer().duplicate();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                out[pos++] = v.get(row * vPlane.getRowStride() + col * vPlane.getPixelStride());
                out[pos++] = u.get(row * uPlane.getRowStride() + col * uPlane.getPixelStride());
            }
        }
        return out;
    }
}
