package com.talreren.utility;

import com.talreren.core.basic_structures.ImageSourceAdapter;

/**
 * Subclasses must set mISAInstance before the fetch-interval methods are used, because both pass
 * it to native code.
 */
public abstract class ProactiveImageSourceAdapter extends ImageSourceAdapter {

    /**
     * Sets the image fetch interval.
     *
     * @param interval The image fetch interval.
     */
    public void setImageFetchInterval(int interval) {
        // Stored in the native instance, so getImageFetchInterval reports it from there.
        nativeSetImageFetchInterval(mISAInstance, interval);
    }

    /**
     * Gets the image fetch interval.
     *
     * @return The image fetch interval.
     */
    public int getImageFetchInterval() {
        return nativeGetImageFetchInterval(mISAInstance);
    }

    //============================= Native Methods =============================

    private native void nativeSetImageFetchInterval(long instance, int frequency);

    private native int nativeGetImageFetchInterval(long instance);
}
