// Stand-in for the capture-vision SDK's DecodedBarcodesResult (com.talreren.dbr), which no
// registry serves: the barcodes decoded from one image, or the error that stopped the decoding.
package com.talreren.dbr;

public class DecodedBarcodesResult {
    private final BarcodeResultItem[] items;
    private final int errorCode;
    private final String errorMessage;

    public DecodedBarcodesResult(BarcodeResultItem[] items, int errorCode, String errorMessage) {
        this.items = items;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public BarcodeResultItem[] getItems() {
        return items;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
