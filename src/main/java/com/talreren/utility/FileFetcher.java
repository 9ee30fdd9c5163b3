package com.talreren.utility;

import android.graphics.Bitmap;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.ImageSourceAdapter;
import com.talreren.core.basic_structures.PDFReadingParameter;

public class FileFetcher extends ImageSourceAdapter {
    static {
        // Touching initResult triggers NativeLibraryLoader's static block, loading the native
        // libraries before this class's native methods run.
        int result = NativeLibraryLoader.initResult;
    }

    /**
     * Sets the file to fetch images from.
     *
     * @param path The path of the file.
     */
    public void setFile(String path) throws UtilityException {
        // Each setFile overload hands the source to the same native instance, so the most recent
        // call decides what is fetched.
        nativeSetFile(mISAInstance, path);
    }

    public void setFile(byte[] fileBytes) throws UtilityException {
        nativeSetFile(mISAInstance, fileBytes);
    }

    public void setFile(ImageData imageData) throws UtilityException {
        nativeSetFile(mISAInstance, imageData);
    }

    public void setFile(Bitmap bitmap) throws UtilityException {
        // The bitmap is converted through ImageData.fromBitmap and then follows the same path as
        // the ImageData overload.
        nativeSetFile(mISAInstance, ImageData.fromBitmap(bitmap));
    }

    /**
     * The constructor.
     */
    public FileFetcher() {
        // The native handle created here is used by every other method; destroy overwrites it with
        // the native destroy's return value.
        mISAInstance = nativeCreateInstance();
    }

    //============================= override methods in parent class =============================

    /**
     * Release the native ImageSourceAdapter instance.
     */
    @Override
    protected void destroy() {
        mISAInstance = nativeDestroyInstance(mISAInstance);
    }

    /**
     * Check if there is a next image to fetch.
     *
     * @return True if there is a next image to fetch, false otherwise.
     */
    @Override
    public boolean hasNextImageToFetch() {
        return nativeHasNextImageToFetch(mISAInstance);
    }

    /**
     * Sets a PDFReadingParameter object to specify various attributes related to the loading and reading of PDF files.
     *
     * @param readingParameter The PDF reading parameter structure instance.
     */
    public void setPDFReadingParameter(PDFReadingParameter readingParameter) throws UtilityException {
        nativeSetPDFReadingParameter(mISAInstance, readingParameter);
    }

    /**
     * Sets the pages to read from a PDF file.
     *
     * @param pages The pages to read from a PDF file.
     */
    public void setPages(int[] pages) throws UtilityException {
        nativeSetPages(mISAInstance, pages);
    }

    //============================= Native Methods =============================

    private native long nativeCreateInstance();

    private native long nativeDestroyInstance(long instance);

    private native boolean nativeHasNextImageToFetch(long instance);

    private native void nativeSetFile(long instance, String path) throws UtilityException;

    private native void nativeSetFile(long instance, byte[] fileBytes) throws UtilityException;

    private native void nativeSetFile(long instance, ImageData imageData) throws UtilityException;

    private native void nativeSetPDFReadingParameter(long instance, PDFReadingParameter readingParameter) throws UtilityException;

    private native void nativeSetPages(long instance, int[] pages) throws UtilityException;
}
