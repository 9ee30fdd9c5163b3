package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;

/**
 * The images of an image param, as the params screen handles them.
 */
public final class ImageParamAdapter {

    private ImageParamAdapter() {
    }

    /** Told when the user asks to add an image to the param or to remove one of its images. */
    public interface ImageListener {

        void onAddAttachmentClicked();

        void onImageRemoved(ImageParamValue.ImageData image);
    }
}
