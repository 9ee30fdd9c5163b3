package com.talreren.utility;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.PDFReadingParameter;

public class DirectoryFetcher extends ProactiveImageSourceAdapter {
    static {
        // Reading this field forces NativeLibraryLoader's static initializer to run, so the native
        // libraries are loaded before any native method of this class is called.
        int result = NativeLibraryLoader.initResult;
    }

    /**
     * The constructor.
     */
    public DirectoryFetcher() {
        // The returned handle is stored in mISAInstance, which every setter and
        // hasNextImageToFetch pass to native code; it is only set here.
        mISAInstance = nativeCreateInstance();
    }

    /**
     * Sets the directory to fetch images from.
     *
     * @param directory  A string specifying the directory path.
     * @param pattern    A string specifying the file pattern to match.
     * @param includeSubdirectory A boolean value indicating whether to include subdirectories.
     */
    public void setDirectory(String directory, String pattern, boolean includeSubdirectory) throws UtilityException {
        nativeSetDirectory(mISAInstance, directory, pattern, includeSubdirectory);
    }

    /**
     * Sets the PDF reading parameter structure instance.
     *
     * @param pdfReadingParameter The PDF reading parameter structure instance.
     */
    public void setPDFReadingParameter(PDFReadingParameter pdfReadingParameter) throws UtilityException {
        nativeSetPDFReadingParameter(mISAInstance, pdfReadingParameter);
    }

    /**
     * Sets the pages to read from a PDF file.
     *
     * @param pages The pages to read from a PDF file.
     */
    public void setPages(int[] pages) throws UtilityException {
        nativeSetPages(mISAInstance, pages);
    }

    /**
     * Destroys the ImageSourceAdapter instance.
     */
    @Override
    protected void destroy() {
        // The handle is replaced by whatever the native destroy returns, so later calls see that
        // value rather than the freed handle.
        mISAInstance = nativeDestroyInstance(mISAInstance);
    }

    //============================= Native Methods =============================

    private native long nativeCreateInstance();

    private native long nativeDestroyInstance(long instance);

    private native void nativeSetDirectory(long instance, String directory, String pattern, boolean includeSubdirectory) throws UtilityException;
    private native boolean nativeHasNextImageToFetch(long instance);

    private native void nativeSetPDFReadingParameter(long instance, PDFReadingParameter pdfReadingParameter) throws UtilityException;

    private native void nativeSetPages(long instance, int[] pages) throws UtilityException;

    //============================= override methods in parent class =============================

    /**
     * Does nothing; images are fetched from the directory.
     *
     * @param imageData The image data.
     */
    @Override
    public void addImageToBuffer(ImageData imageData) {
        // Deliberately a no-op: this adapter pulls images from the directory itself, so images
        // pushed by the caller are dropped.
        return;
    }

    /**
     * Check if there is a next image to fetch.
     *
     * @return True if there is a next image to fetch, false otherwise.
     */
    @Override
    public final boolean hasNextImageToFetch() {
        // Final, so subclasses cannot change how the end of the directory is detected.
        return nativeHasNextImageToFetch(mISAInstance);
    }
}
