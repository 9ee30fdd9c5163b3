/*
 * Receives a still-capture result and passes its bytes to a PhotoListener, then posts the
 * enhancer's return to video streaming mode on the main handler. Errors are reported as an empty
 * byte array.
 */
package com.talreren.dce;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

final class PhotoCaptureCallback extends ImageCapture.OnImageCapturedCallback {

    final PhotoListener listener;
    final CameraEnhancer enhancer;

    PhotoCaptureCallback(PhotoListener listener, CameraEnhancer context) {
        super();
        this.listener = listener;
        this.enhancer = context;

    }

    @Override
    public final void onCaptureSuccess(ImageProxy image) {
        super.onCaptureSuccess(image);
        try {
            if (null != this.listener) {
                // Copies the whole first plane, up to the buffer's capacity, into a new array. The
                // image is closed in finally even if the listener throws.
                ByteBuffer dataBuffer = image.getPlanes()[0].getBuffer();
                byte[] imageData = new byte[dataBuffer.capacity()];
                dataBuffer.get(imageData, 0, dataBuffer.capacity());
                this.listener.photoOutputCallback(imageData);
            }
        } finally {
            image.close();
        }
        // 恢复视频流模式
        MainHandler.handler.post(enhancer.mReturnVideoStreamMode);
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        super.onError(exception);
        if (null != this.listener) {
            // Listeners tell a failure from a photo by the zero length of the array.
            this.listener.photoOutputCallback(new byte[0]);
        }
        // 恢复视频流模式
        MainHandler.handler.post(enhancer.mReturnVideoStreamMode);
    }
}
