package com.talreren.utility;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.cvr.CapturedResultFilter;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.DetectedQuadsResult;
import com.talreren.ddn.NormalizedImagesResult;
import com.talreren.dlr.RecognizedTextLinesResult;

/**
 * Multi-frame result cross-filter.
 */
public class MultiFrameResultCrossFilter implements CapturedResultFilter {

    static {
        // Loads the native libraries through NativeLibraryLoader before the constructor calls
        // nativeCreateFilterInstance.
        int result = NativeLibraryLoader.initResult;
    }

    /**
     * Create an instance of the multi-frame result cross-filter.
     */
    public MultiFrameResultCrossFilter() {
        // This object is passed to native code as the callback target for the result hooks
        // declared below.
        mFilterInstance = nativeCreateFilterInstance(this);
    }

    /**
     * Zero means no native instance. Some methods check for it and return 0 or false, or do
     * nothing; others pass the handle to native code unchecked.
     */
    private long mFilterInstance = 0;

    // ========================================= Protected Methods =========================================

    @Override
    protected void finalize() throws Throwable {

        super.finalize();
        // The native filter is released during finalization, after super.finalize.
        nativeDestroyFilterInstance(mFilterInstance);

    }

    // ========================================= Public Methods ===========================================

    /**
     * Get the maximum number of overlapping frames.
     *
     * @param type The result type.
     * @return The maximum number of overlapping frames.
     */
    public int getMaxOverlappingFrames(int type) {
        // Unlike getDuplicateForgetTime, this does not guard against a zero handle.
        return nativeGetMaxOverlappingFrames(mFilterInstance, type);
    }

    /**
     * Get the duplicate forget time.
     *
     * @param type The result type.
     * @return The duplicate forget time, or 0 if the filter has no native instance.
     */
    public int getDuplicateForgetTime(int type) {
        // With no native instance this returns 0 instead of calling native code.
        if (0 != mFilterInstance) {
            return nativeGetDuplicateForgetTime(mFilterInstance, type);
        }
        return 0;
    }

    /**
     * Get whether latest overlapping is enabled.
     *
     * @param type The result type.
     * @return Whether latest overlapping is enabled.
     */
    public boolean isLatestOverlappingEnabled(int type) {
        // Not guarded: a zero handle is passed to native code as is.
        return nativeIsLatestOverlappingEnabled(mFilterInstance, type);
    }

    /**
     * Get whether the cross-verification of results is enabled.
     *
     * @param type The result type.
     * @return Whether the cross-verification of results is enabled.
     */
    public boolean isResultCrossVerificationEnabled(int type) {
        // Without a native instance this reports false.
        if (0 != mFilterInstance) {
            return nativeIsResultCrossVerificationEnabled(mFilterInstance, type);
        }
        return false;
    }

    /**
     * Get whether the deduplication of results is enabled.
     *
     * @param type The result type.
     * @return Whether the deduplication of results is enabled.
     */
    public boolean isResultDeduplicationEnabled(int type) {
        // Without a native instance this reports false.
        if (0 != mFilterInstance) {
            return nativeIsResultDeduplicationEnabled(mFilterInstance, type);
        }
        return false;
    }

    /**
     * Enable or disable latest overlapping.
     *
     * @param type   The result type.
     * @param enable Whether to enable latest overlapping.
     */
    public void enableLatestOverlapping(int type, boolean enable) {
        // Not guarded against a zero handle, unlike the other enable methods.
        nativeEnableLatestOverlapping(mFilterInstance, type, enable);
    }

    /**
     * Whether to enable the cross-verification of results.
     *
     * @param type   The result type.
     * @param filter Whether to enable result cross-verification.
     */
    public void enableResultCrossVerification(int type, boolean filter) {
        // Silently ignored when there is no native instance.
        if (0 != mFilterInstance) {
            nativeEnableResultCrossVerification(mFilterInstance, type, filter);
        }
    }

    /**
     * Whether to enable the deduplication of results.
     *
     * @param type   The result type.
     * @param filter Whether to enable the deduplication of results.
     */
    public void enableResultDeduplication(int type, boolean filter) {
        // Silently ignored when there is no native instance.
        if (0 != mFilterInstance) {
            nativeEnableResultDeduplication(mFilterInstance, type, filter);
        }
    }

    /**
     * Specify the maximum number of overlapping frames.
     *
     * @param type   The result type.
     * @param frames An int value to specify the maximum number of overlapping frames.
     */
    public void setMaxOverlappingFrames(int type, int frames) {
        // Passes the handle to native code without the zero check used by setDuplicateForgetTime.
        nativeSetMaxOverlappingFrames(mFilterInstance, type, frames);
    }

    /**
     * Specify the duplicate forget time for result deduplication.
     *
     * @param type    The result type.
     * @param seconds The duplicate forget time.
     */
    public void setDuplicateForgetTime(int type, int seconds) {
        // Silently ignored when there is no native instance; the value is given in seconds.
        if (0 != mFilterInstance) {
            nativeSetDuplicateForgetTime(mFilterInstance, type, seconds);
        }
    }

    // ========================================= Native Methods And Callbacks ===========================================

    private native long nativeCreateFilterInstance(MultiFrameResultCrossFilter objCallback);

    private native void nativeDestroyFilterInstance(long instance);

    private native int nativeGetMaxOverlappingFrames(long instance, int type);

    private native int nativeGetDuplicateForgetTime(long instance, int type);

    private native boolean nativeIsLatestOverlappingEnabled(long instance, int type);

    private native boolean nativeIsResultCrossVerificationEnabled(long instance, int type);

    private native boolean nativeIsResultDeduplicationEnabled(long instance, int type);

    private native void nativeEnableLatestOverlapping(long instance, int type, boolean enable);

    private native void nativeEnableResultCrossVerification(long instance, int type, boolean enable);

    private native void nativeEnableResultDeduplication(long instance, int type, boolean enable);

    private native void nativeSetMaxOverlappingFrames(long instance, int type, int frames);

    private native void nativeSetDuplicateForgetTime(long instance, int type, int seconds);

    //============================= override methods in parent class =============================

    /**
     * Called when receiving original image results.
     *
     * @param result The result instance.
     */
    @Override
    public void onOriginalImageResultReceived(OriginalImageResultItem result) {
    }

    /**
     * Called when receiving detected quadrilateral results.
     *
     * @param result The result instance.
     */
    @Override
    public void onDetectedQuadsReceived(DetectedQuadsResult result) {
    }

    /**
     * Called when receiving normalized image results.
     *
     * @param result The result instance.
     */
    @Override
    public void onNormalizedImagesReceived(NormalizedImagesResult result) {
    }

    /**
     * Called when receiving decoded barcode results.
     *
     * @param result The result instance.
     */
    @Override
    public void onDecodedBarcodesReceived(DecodedBarcodesResult result) {
    }

    /**
     * Called when receiving recognized text line results.
     *
     * @param result The result instance.
     */
    @Override
    public void onRecognizedTextLinesReceived(RecognizedTextLinesResult result) {
    }

    /**
     * Called when receiving parsed results.
     *
     * @param result The result instance.
     */
    @Override
    public void onParsedResultsReceived(ParsedResult result) {
    }

}
