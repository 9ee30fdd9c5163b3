package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;

import javax.inject.Inject;

/**
 * Sits between the image param's views and the params screen: holds the param's current image
 * value and passes the views' picker and remove clicks to the screen's listener.
 */
public class ImageParamMediator {

    private ImageParamValue paramValue;
    private ImageParamAdapter.ImageListener listener;

    @Inject
    public ImageParamMediator() {
    }

    /** The screen that handles the clicks; null while no screen is attached. */
    public void setListener(ImageParamAdapter.ImageListener listener) {
        this.listener = listener;
    }

    public ImageParamValue paramValue() {
        return paramValue;
    }

    public void setParamValue(ImageParamValue paramValue) {
        this.paramValue = paramValue;
    }

    /** The image value the screen adds picked images to or removes them from. */
    public ImageParamValue getImageValue() {
        return paramValue;
    }

    /** Asks the screen to offer the image sources. */
    public void openPicker() {
        if (listener != null) {
            listener.onAddAttachmentClicked();
        }
    }

    /** The remove control of an image was clicked. */
    public void onImageClicked(ImageParamValue.ImageData image) {
        if (listener != null) {
            listener.onImageRemoved(image);
        }
    }

    /**
     * An image pick that was pending when the screen was rebuilt is started again, so the
     * picker opens as it would have.
     */
    public void restorePendingState() {
        openPicker();
    }
}
