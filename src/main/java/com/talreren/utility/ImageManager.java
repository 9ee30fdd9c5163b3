package com.talreren.utility;

import com.talreren.core.basic_structures.Contour;
import com.talreren.core.basic_structures.CoreException;
import com.talreren.core.basic_structures.Corner;
import com.talreren.core.basic_structures.Edge;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.LineSegment;
import com.talreren.core.basic_structures.Quadrilateral;

import java.io.IOException;

/**
 * The ImageManager class provides utility methods for drawing objects onto an image,
 * and saving an image to a specified location.
 */
public class ImageManager {

    static {
        // Reading initResult forces the native libraries to load before
        // nativeCreateImageManagerInstance is called.
        int result = NativeLibraryLoader.initResult;
    }

    /**
     * The native ImageManager instance's handler.
     */
    private long mInstance = 0;

    /**
     * Create an ImageManager instance.
     */
    public ImageManager() {
        // Every drawing and saving call passes this handle; it is released only in finalize.
        mInstance = nativeCreateImageManagerInstance();
    }

    /**
     * Draw the given object and color index on the image with the specified line width.
     *
     * @param image         The image to draw on.
     * @param quads         Results that contain the corner points (x,y) of the detected quad region.
     * @param colorIndex    The color index to represent the quad or line.
     * @param lineWidth     The width of the line to draw.
     * @return The new image with the drawn object.
     */
    public ImageData drawOnImage(ImageData image, Quadrilateral[] quads, int colorIndex, int lineWidth) {
        // Each drawOnImage overload returns the ImageData produced by native code; the return
        // value, not the argument, is the result to use.
        return nativeDrawQuadsOnImage(mInstance, image, quads, colorIndex, lineWidth);
    }

    /**
     * Draw the given object and color index on the image with the specified line width.
     *
     * @param image         The image to draw on.
     * @param lines         A set of coordinate points for the line segment.
     * @param colorIndex    The color index to represent the quad or line.
     * @param lineWidth     The width of the line to draw.
     * @return The new image with the drawn object.
     */
    public ImageData drawOnImage(ImageData image, LineSegment[] lines, int colorIndex, int lineWidth) {
        return nativeDrawLinesOnImage(mInstance, image, lines, colorIndex, lineWidth);
    }

    /**
     * Draw the given object and color index on the image with the specified line width.
     *
     * @param image         The image to draw on.
     * @param contours      Results that contain the contour region.
     * @param colorIndex    The color index to represent the quad or line.
     * @param lineWidth     The width of the line to draw.
     * @return The new image with the drawn object.
     */
    public ImageData drawOnImage(ImageData image, Contour[] contours, int colorIndex, int lineWidth) {
        return nativeDrawContoursOnImage(mInstance, image, contours, colorIndex, lineWidth);
    }

    /**
     * Draw the given object and color index on the image with the specified line width.
     *
     * @param image         The image to draw on.
     * @param corners       Corner objects that define the location of each corner.
     * @param colorIndex    The color index to represent the quad or line.
     * @param lineWidth     The width of the line to draw.
     * @return The new image with the drawn object.
     */
    public ImageData drawOnImage(ImageData image, Corner[] corners, int colorIndex, int lineWidth) {
        return nativeDrawCornersOnImage(mInstance, image, corners, colorIndex, lineWidth);
    }

    /**
     * Draw the given object and color index on the image with the specified line width.
     *
     * @param image         The image to draw on.
     * @param edges         Edge objects that define the location of each side edge.
     * @param colorIndex    The color index to represent the quad or line.
     * @param lineWidth     The width of the line to draw.
     * @return The new image with the drawn object.
     */
    public ImageData drawOnImage(ImageData image, Edge[] edges, int colorIndex, int lineWidth) {
        return nativeDrawEdgesOnImage(mInstance, image, edges, colorIndex, lineWidth);
    }

    public void saveToFile(ImageData image, String filePath, boolean overwrite) throws UtilityException, CoreException, IOException {
        // Only the exact suffixes ".pdf" and ".PDF" take this branch; a mixed-case name such as
        // ".Pdf" goes to the native writer. The PDF path ignores overwrite and appends the image
        // as a new page when the file already exists.
        if (filePath.endsWith(".pdf") || filePath.endsWith(".PDF")) {
            PdfExporter.savePdf(image, filePath);
            return;
        }
        // Non-PDF paths are written by native code, which receives the overwrite flag.
        nativeSaveToFile(mInstance, image, filePath, overwrite);
    }

    /**
     * Release the memory and resources.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Called after super.finalize, so the native instance is released whenever the garbage
        // collector finalizes this object.
        nativeDestroyImageManagerInstance(mInstance);
    }

    private native long nativeCreateImageManagerInstance();

    private native void nativeDestroyImageManagerInstance(long instance);

    private native ImageData nativeDrawQuadsOnImage(long instance, ImageData image, Quadrilateral[] quads, int colorIndex, int lineWidth);

    private native ImageData nativeDrawLinesOnImage(long instance, ImageData image, LineSegment[] lines, int colorIndex, int lineWidth);

    private native ImageData nativeDrawContoursOnImage(long instance, ImageData image, Contour[] contours, int colorIndex, int lineWidth);

    private native ImageData nativeDrawCornersOnImage(long instance, ImageData image, Corner[] corners, int colorIndex, int lineWidth);

    private native ImageData nativeDrawEdgesOnImage(long instance, ImageData image, Edge[] edges, int colorIndex, int lineWidth);

    private native void nativeSaveToFile(long instance, ImageData image, String filePath, boolean overwrite) throws UtilityException;
}
