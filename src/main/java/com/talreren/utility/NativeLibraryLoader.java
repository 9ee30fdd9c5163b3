/*
 * Loads the native libraries once, when this class is first initialized; the other classes read
 * initResult in their static blocks only to trigger that loading, and its value is always 0.
 */
package com.talreren.utility;

final class NativeLibraryLoader {
    static public final int initResult;

    static {
        int ret = 0;
        try {
            System.loadLibrary("TalrerenBarcodeReaderJni");
        } catch (UnsatisfiedLinkError e) {
        }

        try {
            System.loadLibrary("TalrerenLabelRecognizerJni");
        } catch (UnsatisfiedLinkError e) {
        }

        try {
            System.loadLibrary("TalrerenDocumentNormalizerJni");
        } catch (UnsatisfiedLinkError e) {
        }

        try {
            System.loadLibrary("TalrerenCodeParserJni");
        } catch (UnsatisfiedLinkError e) {
        }

        // Unlike the four above, a missing library here is not caught, so class initialization
        // fails.
        System.loadLibrary("TalrerenCoreJni");
        System.loadLibrary("TalrerenUtilityJni");
        initResult = ret;
    }
}
