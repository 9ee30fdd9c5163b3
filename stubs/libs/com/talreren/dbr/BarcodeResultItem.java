// Stand-in for the capture-vision SDK's BarcodeResultItem (com.talreren.dbr), which no registry
// serves: one decoded barcode: its text, the reader's confidence and where it lies in the image.
package com.talreren.dbr;

import com.talreren.core.basic_structures.Quadrilateral;

public class BarcodeResultItem {
    private final String text;
    private final int confidence;
    private final Quadrilateral location;

    public BarcodeResultItem(String text, int confidence, Quadrilateral location) {
        this.text = text;
        this.confidence = confidence;
        this.location = location;
    }

    public String getText() {
        return text;
    }

    public int getConfidence() {
        return confidence;
    }

    public Quadrilateral getLocation() {
        return location;
    }
}
